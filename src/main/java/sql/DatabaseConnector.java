package sql;

import constants.SessionVariable;

import org.mindrot.jbcrypt.BCrypt;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.JOptionPane;

import model.Note;
import model.ToDo;
import model.User;

/**
 * Every caller shares one JDBC connection, opened on the first getInstance call. A failed connect
 * ends the program, so no instance exists without a connection attempt.
 */
public class DatabaseConnector {

    private static DatabaseConnector INSTANCE = null;
    private Connection connection;

    /**
     * the Singleton Pattern.
     * Returns the instance of the DatabaseConnector.
     * Returns a new if there didn't exist one else returns the old one.
     * @return DatabaseConnector object
     */
    public static DatabaseConnector getInstance(){
        if(INSTANCE==null){
            INSTANCE = new DatabaseConnector();
        }
        return INSTANCE;
    }

    private DatabaseConnector(){
        mysql_connect();
    }

    /**
     * connects to mysql database
     */
    private void mysql_connect(){
        try {
            // Loads the MySQL JDBC driver class so DriverManager can find it. If the driver is
            // absent, the program exits.
            Class.forName("com.mysql.jdbc.Driver");
            System.out.println("Driver loaded");

            String url = System.getProperty("db.url", "jdbc:mysql://sql2.freemysqlhosting.net/YOUR_DATABASE");
            String user = System.getProperty("db.user", "YOUR_DB_USER");
            String password = System.getProperty("db.password", "YOUR_DB_PASSWORD");
            connection = DriverManager.getConnection(url, user, password);
            System.out.println("Database Connected");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Couldn't connect to Database");

            // connect did not work - exit the application now
            System.exit(0);
        } catch (ClassNotFoundException e) {
            System.out.println("Class does not exist!");
            System.exit(0);
        }
    }

    /**
     * executes the incoming query on the database and throws out the result of the query
     * @param query
     * @param params values bound to the query's placeholders in order
     * @return
     */
    private ResultSet executeQuery(String query, Object... params){
        ResultSet resultset = null;

        PreparedStatement statement;
        try {
            statement = connection.prepareStatement(query);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            resultset = statement.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultset;
    }

    /**
     * updates on the database with the given string
     * see the executeQuery methods
     * @param query
     * @param params values bound to the query's placeholders in order
     * @return false when the statement failed
     */
    private boolean updateQuery(String query, Object... params){
        PreparedStatement stmt;
        try {
            stmt = connection.prepareStatement(query);
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    /**
     * gets user info to existing user
     * returns user id_user and password
     * @param username
     * @return
     */
    private ResultSet getUserInfo(String username){
        String query = new StringBuilder()
                .append("SELECT id_user, password from user where ")
                .append("username=?")
                .toString();
        return executeQuery(query, username);
    }

    /**
     * returns the users id if the entered username
     * and password was correct. if not it returns 0
     * @param username
     * @param password
     * @return
     */
    public int getUserID(String username, String password){
        ResultSet result = getUserInfo(username);

        try {
            if(result != null && result.next()){
                String id = result.getString(1);
                String hashed_pw = result.getString(2);
                // The stored BCrypt hash carries its own salt and cost, so no separate salt lookup
                // is needed.
                if(BCrypt.checkpw(password,hashed_pw)){
                    return Integer.parseInt(id);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * checks if the given username is used by a user in the database
     * @param username
     * @return
     */
    public boolean doesUsernameExist(String username){
        ResultSet result = getUserInfo(username);
        try {
            if(result != null && result.next()){
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * creates a new user object in the database
     * @param user
     * @return
     */
    public boolean createUser(User user){
        String query = new StringBuilder()
                .append("INSERT INTO `user`(`username`, `firstname`, `name`, `password`, `address`, `plz`)")
                .append("VALUES(?,?,?,?,?,?)")
                .toString();
        return updateQuery(query,
                user.getUsername(),
                user.getFirstname(),
                user.getName(),
                user.getPassword(),
                user.getAddress(),
                Integer.toString(user.getPlz()));
    }

    /**
     * deletes an existing user from the database
     * @param user
     * @return
     */
    public boolean deleteUser(User user){
        String query = "DELETE FROM `user` WHERE username=?";
        return updateQuery(query, user.getUsername());
    }


    /**
     * replaces an existing note with the given new note
     * @param note
     * @return
     */
    public boolean replaceNote(Note note){
        String query = new StringBuilder()
                .append("UPDATE `notes` SET `content`=")
                .append("?,`title`=?,`user_fk`=? WHERE id_note = ?")
                .toString();
        boolean replaced = updateQuery(query,
                note.getContent(),
                note.getTitle(),
                SessionVariable.myID.getValue(),
                Integer.toString(note.getId()));
        for(ToDo todo : note.getToDos()){
            query = "UPDATE `todo` SET `notes_fk`=?,`content`=?,`done`=? WHERE id_todo = ?";
            replaced &= updateQuery(query,
                    note.getId(),
                    todo.getContent(),
                    todo.isDoneInt(),
                    todo.getId());
        }
        return replaced;
    }

    /**
     * creates a note to given user_fk in the database
     * sets the DB value to the note object as id
     * @param note
     * @return
     */
    public boolean createNote(Note note){
        String query = "INSERT INTO `notes`(`content`, `title`, `user_fk`) VALUES (?,?,?)";
        boolean created = updateQuery(query,
                note.getContent(),
                note.getTitle(),
                SessionVariable.myID.getValue());

        //write in DB and set the id of the inserted row to note DB id
        if(created){
            note.setId(getLatestNoteID());
        }

        return created;
    }

    /**
     * reads out the id of the row that this connection inserted last, so a note that another
     * client inserts meanwhile is not taken
     * @return
     */
    public int getLatestNoteID(){
        String query = "select LAST_INSERT_ID() as id_note";
        ResultSet result = executeQuery(query);
        try {
            if(result != null && result.next()){
                return result.getInt("id_note");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * deletes a note with given note out of the database
     * @param note
     * @return
     */
    public boolean deleteNote(Note note){
        boolean deleted = true;
        for(ToDo todo: note.getToDos()){
            deleted &= deleteToDo(todo);
        }
        String query = String.format("DELETE FROM `notes` WHERE id_note=%d",note.getId());
        return updateQuery(query) && deleted;
    }

    /**
     * adds a given task object to a given note in the database
     * @param task
     * @param note_fk
     * @return
     */
    public boolean addToDo(ToDo task, int note_fk){
        String query = "INSERT INTO `todo`(`notes_fk`, `content`, `done`) VALUES (?,?,?)";
        boolean added = updateQuery(query,
                note_fk,
                task.getContent(),
                task.isDoneInt());

        //write in DB and set the id of the inserted row to task DB id
        if(added){
            task.setId(getLatestToDoID());
        }
        return added;
    }

    /**
     * returns the id of the row that this connection inserted last, so a todo that another
     * client inserts meanwhile is not taken
     * @return
     */
    public int getLatestToDoID(){
        String query = "select LAST_INSERT_ID() as id_todo";
        ResultSet result = executeQuery(query);
        try {
            if(result != null && result.next()){
                return result.getInt("id_todo");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * deletes a task from a given note in the database
     * @param task
     * @return
     */
    public boolean deleteToDo(ToDo task){
        String query = String.format("DELETE FROM `todo` WHERE id_todo = %d",task.getId());
        return updateQuery(query);
    }

    /**
     * returns all Notes from a given user
     * checks up to database with the session user id
     * @return
     */
    public LinkedList<Note> getNotes(){
        String query = new StringBuilder()
                .append("select * from notes where ")
                .append(String.format("user_fk = '%s'",SessionVariable.myID.getValue()))
                .toString();
        ResultSet resultSet = executeQuery(query);
        LinkedList<Note> results = new LinkedList<>();
        try {
            while (resultSet != null && resultSet.next()){
                Note newNote = new Note();
                newNote.setId(resultSet.getInt("id_note"));
                newNote.setContent(resultSet.getString("content"));
                newNote.setTitle(resultSet.getString("title"));
                // Note() first sets created to the current time. This overwrites it with the
                // stored timestamp and reformats formattedDate.
                newNote.setCreated(resultSet.getTimestamp("created"));

                //adds to do´s to note object
                query = new StringBuilder()
                        .append("select * from todo where notes_fk = ")
                        .append(newNote.getId())
                        .toString();
                ResultSet todoResultSet = executeQuery(query);
                while (todoResultSet != null && todoResultSet.next()){
                    newNote.addToDo(new ToDo(todoResultSet.getInt("id_todo"),
                            todoResultSet.getString("content"),
                            todoResultSet.getBoolean("done")));
                }
                results.add(newNote);
            }
        } catch (SQLException e) {
            System.err.println("Someting with the convertation from resultSet to LinkedList went wrong");
            e.printStackTrace();
        }

        return results;
    }

}
