/*
 * Holds one note: database id, title, content, creation time with a cached display string, and its
 * task list. The no-argument constructor stamps the current time and empty content for an unsaved
 * note; the other fills a note from stored values.
 */
package model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class Note {

    /**
     * Stays 0 for a new note until the database connector assigns the inserted row's id.
     */
    private int id;
    private String title, content;
    private Date created;
    private String formattedDate;
    private LinkedList<ToDo> toDos=new LinkedList<ToDo>();

    public Note() {
        setCreated(new Date());
        setContent("");
    }

    public Note(int id, String title, String content, Date created, LinkedList<ToDo> toDos) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.created = created;
        this.toDos = toDos;
    }

    // --------------- Getter/Setter ---------------------

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Recomputes formattedDate so the two fields stay in step.
     */
    public void setCreated(Date created) {
        this.created = created;
        setFormattedDate();
    }

    public Date getCreated() {
        return created;
    }

    public void setFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = dateFormat.format(created);
    }


    public String getFormattedDate() {
        return formattedDate;
    }


    // --------------- To dos -------------------------


    public void addToDo(ToDo task){
        toDos.add(task);
    }

    public void removeToDo(ToDo task) {
        toDos.remove(task);
    }

    /**
     * Returns the live list, so changes made by callers alter this note's tasks.
     */
    public LinkedList<ToDo> getToDos(){
        return toDos;
    }


}
