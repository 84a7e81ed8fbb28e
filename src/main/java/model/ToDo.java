package model;

/**
 * One task of a note. The id stays 0 until addToDo stores the database id.
 */
public class ToDo {

    private int id;
    private String content;
    private boolean done;

    public ToDo(String content) {
        this(0, content, false);
    }

    public ToDo(int id, String content, boolean done) {
        this.id = id;
        this.content = content;
        this.done = done;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * The done state as the database's done column holds it.
     */
    public int isDoneInt() {
        return done ? 1 : 0;
    }

    public void toggleDone() {
        done = !done;
    }
}
