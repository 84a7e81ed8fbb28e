/*
 * Tests the DatabaseConnector singleton against a real database, covering user accounts, password
 * login, notes and their to-dos, and reads that fail. Each test gets a fresh Note from setUp, and
 * TestHelper.cleanUp runs after it. Note tests first set the shared session user id in
 * SessionVariable.myID, because createNote stores notes under that user and getNotes reads only
 * that user's notes.
 */
package test;

import constants.SessionVariable;

import java.util.LinkedList;

import model.Note;
import model.ToDo;
import model.User;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mindrot.jbcrypt.BCrypt;

import sql.DatabaseConnector;

public class TestDbFunctions {
    
    private Note testNote1;
    private Note testNote2;
    /**
     * Only one connector instance is shared by all tests, so nothing test-specific is kept in it.
     */
    private DatabaseConnector noteDB = DatabaseConnector.getInstance();
    
    /**
     * Runs before each test, so every test starts with a fresh Note.
     */
    @Before
    public void setUp() throws Exception {
        testNote1 = new Note();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed.
        TestHelper.cleanUp();
    }

    @Test
    public void testUser() {
        // A bcrypt cost of 4 keeps hashing fast. getUserID gets the plain password and must check
        // it against this stored hash.
        User user = new User("dbuser", "First", "Last", BCrypt.hashpw("secret", BCrypt.gensalt(4)), "Street 1", 1234);
        Assert.assertTrue(noteDB.createUser(user));

        Assert.assertTrue(noteDB.getUserID("dbuser", "secret") > 0);
        // 0 means no match, both for a wrong password and for an unknown username.
        Assert.assertEquals(0, noteDB.getUserID("dbuser", "wrong"));
        Assert.assertEquals(0, noteDB.getUserID("nobody", "secret"));
        Assert.assertTrue(noteDB.doesUsernameExist("dbuser"));
        // A failed insert, here a name longer than the column, is reported.
        Assert.assertFalse(noteDB.createUser(new User("u".repeat(256), "", "", "", "", 0)));

        Assert.assertTrue(noteDB.deleteUser(user));
        Assert.assertFalse(noteDB.doesUsernameExist("dbuser"));
    }

    @Test
    public void testFailedReads() throws Exception {
        // With both tables renamed every query fails, and the connector must still return 0, false
        // and an empty list. The finally block puts the names back so that later tests and cleanUp
        // can find the tables.
        TestHelper.database().createStatement().executeUpdate("RENAME TABLE user TO user_away, notes TO notes_away");
        try {
            Assert.assertEquals(0, noteDB.getUserID("dbuser", "secret"));
            Assert.assertFalse(noteDB.doesUsernameExist("dbuser"));
            Assert.assertTrue(noteDB.getNotes().isEmpty());
        } finally {
            TestHelper.database().createStatement().executeUpdate("RENAME TABLE user_away TO user, notes_away TO notes");
        }
    }

    @Test
    public void testNotesOfSessionUser() throws Exception {
        // This note belongs to user 2, so getNotes for user 1 below must leave it out.
        SessionVariable.myID.setValue(2);
        testNote2 = new Note();
        testNote2.setTitle("Other user's note");
        noteDB.createNote(testNote2);

        SessionVariable.myID.setValue(1);
        testNote1.setTitle("Mine");
        noteDB.createNote(testNote1);
        // createNote writes the generated id back into the note. The query returns a list, so its
        // toString is "[id]".
        Assert.assertEquals("[" + testNote1.getId() + "]",
                TestHelper.query("SELECT id_note FROM notes WHERE title=?", "Mine").toString());
        ToDo task = new ToDo("Task");
        noteDB.addToDo(task, testNote1.getId());
        Assert.assertTrue(task.getId() > 0);

        LinkedList<Note> notes = noteDB.getNotes();
        Assert.assertEquals(1, notes.size());
        Assert.assertEquals(testNote1.getId(), notes.getFirst().getId());
        Assert.assertEquals("Mine", notes.getFirst().getTitle());
        Assert.assertEquals(task.getId(), notes.getFirst().getToDos().getFirst().getId());
        Assert.assertEquals("Task", notes.getFirst().getToDos().getFirst().getContent());
    }

    @Test
    public void testReplaceNote() {
        SessionVariable.myID.setValue(1);
        testNote1.setTitle("Before");
        noteDB.createNote(testNote1);
        ToDo task = new ToDo("Task");
        noteDB.addToDo(task, testNote1.getId());
        // addToDo only writes to the database. The note must also hold the task in memory, or
        // replaceNote would not save the toggled done flag.
        testNote1.addToDo(task);

        testNote1.setTitle("After");
        testNote1.setContent("New content");
        task.toggleDone();
        noteDB.replaceNote(testNote1);

        Note saved = noteDB.getNotes().getFirst();
        Assert.assertEquals("After", saved.getTitle());
        Assert.assertEquals("New content", saved.getContent());
        Assert.assertTrue(saved.getToDos().getFirst().isDone());
    }

    @Test
    public void testDeleteToDoAndNote() throws Exception {
        Note note = TestHelper.createNote(1, "Note", "Keep", "Drop");
        // The last to-do is "Drop", and the check below shows that only this row was removed.
        noteDB.deleteToDo(note.getToDos().getLast());
        Assert.assertEquals("[Keep]", TestHelper.query("SELECT content FROM todo").toString());

        // Deleting the note must also remove its remaining to-do.
        noteDB.deleteNote(note);
        Assert.assertTrue(TestHelper.query("SELECT id_note FROM notes").isEmpty());
        Assert.assertTrue(TestHelper.query("SELECT id_todo FROM todo").isEmpty());
    }

}
