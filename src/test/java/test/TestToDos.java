package test;

import static test.TestHelper.answer;
import static test.TestHelper.click;
import static test.TestHelper.find;
import static test.TestHelper.query;
import static test.TestNotes.icon;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import view.NoteView;

/**
 * Adding, ticking, renaming and deleting the tasks of the note shown.
 */
public class TestToDos {

    private int userId;

    @Before
    public void setUp() throws Exception {
        userId = TestHelper.createUser("gina", "pw");
        TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.cleanUp();
    }

    /**
     * Each task of the shown note is a JCheckBox, in display order.
     */
    static List<JCheckBox> tasks() {
        return find(find(NoteView.class).get(0), JCheckBox.class);
    }

    /**
     * Right-clicks the task and chooses the item of its menu, answering the question it asks.
     */
    static void taskMenu(int task, String item, String input, int option) throws Exception {
        // The right-click sends the popup trigger on the press, opening the task menu; answering
        // starts before the item click, which waits until the question pane closes.
        click(tasks().get(task), MouseEvent.BUTTON3);
        answer(input, option);
        click(item);
    }

    @Test
    public void testAddTask() throws Exception {
        // Keeps the note id to check that the new task is stored under this note.
        int noteId = TestHelper.createNote(userId, "Note", "First task").getId();
        TestHelper.login("gina", "pw");

        // The text answered here becomes the new task once the add icon's input pane closes.
        answer("Second task", JOptionPane.OK_OPTION);
        click(icon(0), MouseEvent.BUTTON1);
        Assert.assertEquals("[First task, Second task]",
                query("SELECT content FROM todo WHERE notes_fk=? ORDER BY id_todo", noteId).toString());
        // A new task is stored as not done.
        Assert.assertEquals("[0]", query("SELECT done FROM todo WHERE content=?", "Second task").toString());
        Assert.assertEquals("Second task", tasks().get(1).getText());
        Assert.assertFalse(tasks().get(1).isSelected());

        // An empty text and Cancel add nothing.
        answer("", JOptionPane.OK_OPTION);
        click(icon(0), MouseEvent.BUTTON1);
        answer(null, JOptionPane.CANCEL_OPTION);
        click(icon(0), MouseEvent.BUTTON1);
        Assert.assertEquals(2, query("SELECT id_todo FROM todo").size());
        Assert.assertEquals(2, tasks().size());
    }

    @Test
    public void testTickTask() throws Exception {
        TestHelper.createNote(userId, "Note", "Task", "Other task");
        TestHelper.login("gina", "pw");

        // doClick toggles the box on the event thread like a user click, which stores done as 1.
        TestHelper.onEdt(tasks().get(0)::doClick);
        Assert.assertEquals("[1]", query("SELECT done FROM todo WHERE content=?", "Task").toString());
        Assert.assertTrue(tasks().get(0).isSelected());
        // A done task's text is wrapped in HTML strike tags; unticking in the next step restores
        // the plain text.
        Assert.assertEquals("<html><strike>Task</strike></html>", tasks().get(0).getText());

        TestHelper.onEdt(tasks().get(0)::doClick);
        Assert.assertEquals("[0]", query("SELECT done FROM todo WHERE content=?", "Task").toString());
        Assert.assertEquals("Task", tasks().get(0).getText());
    }

    @Test
    public void testRenameTask() throws Exception {
        TestHelper.createNote(userId, "Note", "Task", "Other task");
        TestHelper.login("gina", "pw");

        taskMenu(1, "Edit", "Renamed", JOptionPane.OK_OPTION);
        Assert.assertEquals("[Task, Renamed]", query("SELECT content FROM todo ORDER BY id_todo").toString());
        Assert.assertEquals("Renamed", tasks().get(1).getText());

        // Renaming to an empty text is ignored and keeps the old name.
        taskMenu(1, "Edit", "", JOptionPane.OK_OPTION);
        Assert.assertEquals("[Task, Renamed]", query("SELECT content FROM todo ORDER BY id_todo").toString());
    }

    @Test
    public void testDeleteTask() throws Exception {
        TestHelper.createNote(userId, "Note", "Task", "Other task");
        TestHelper.login("gina", "pw");

        // Yes to the confirmation removes the task from the table and from the note view.
        taskMenu(0, "Delete", null, JOptionPane.YES_OPTION);
        Assert.assertEquals("[Other task]", query("SELECT content FROM todo").toString());
        Assert.assertEquals(1, tasks().size());
        Assert.assertEquals("Other task", tasks().get(0).getText());
    }
}
