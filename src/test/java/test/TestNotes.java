/*
 * Exercises the note desk against the running program: each test stores a user, starts the
 * program, seeds notes straight into the database through TestHelper.createNote and then logs in,
 * so the list is built from those rows. The static helpers read list titles from ItemListView and
 * the shown note's texts from NoteView, and pick the add, edit and delete icons by index;
 * TestToDos reuses icon.
 */
package test;

import static test.TestHelper.answer;
import static test.TestHelper.click;
import static test.TestHelper.fill;
import static test.TestHelper.find;
import static test.TestHelper.query;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import model.Note;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import view.ItemListView;
import view.NotePopup;
import view.NoteView;

/**
 * Browsing, creating, editing and deleting notes on the desk of a logged-in user.
 */
public class TestNotes {

    private int userId;

    @Before
    public void setUp() throws Exception {
        userId = TestHelper.createUser("fred", "pw");
        TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.cleanUp();
    }

    /**
     * The texts that the note on the right shows: title, date, tasks and content.
     */
    static List<String> noteTexts() {
        NoteView noteView = find(NoteView.class).get(0);
        List<String> texts = new ArrayList<>();
        // Labels without text are skipped, so only the texts listed above remain.
        find(noteView, JLabel.class).stream().filter(label -> label.getText() != null)
                .forEach(label -> texts.add(label.getText()));
        find(noteView, JCheckBox.class).forEach(box -> texts.add(box.getText()));
        find(noteView, JTextArea.class).forEach(area -> texts.add(area.getText()));
        return texts;
    }

    static List<JLabel> listItems() {
        return find(find(ItemListView.class).get(0), JLabel.class);
    }

    static List<String> listTitles() {
        return listItems().stream().map(JLabel::getText).toList();
    }

    /**
     * The add (0), edit (1) and delete (2) icons of the note on the right.
     */
    static JLabel icon(int index) {
        // Filtering on a non-null icon picks the icon labels out of the note view; the index
        // relies on their order in the component tree.
        return find(find(NoteView.class).get(0), JLabel.class).stream()
                .filter(label -> label.getIcon() != null).toList().get(index);
    }

    static void savePopup(String title, String content) throws Exception {
        // fill puts the title into the first shown text field; the content goes into the popup's
        // first text area, set on the event thread like fill does.
        fill(title);
        TestHelper.onEdt(() -> find(find(NotePopup.class).get(0), JTextArea.class).get(0).setText(content));
        click("Save Changes");
    }

    @Test
    public void testBrowseNotes() throws Exception {
        TestHelper.createNote(userId, "First");
        Note second = TestHelper.createNote(userId, "Second", "Task of second");
        TestHelper.login("fred", "pw");
        // Notes come back in creation order, and after login the first one is shown on the right.
        Assert.assertEquals(List.of("First", "Second"), listTitles());
        Assert.assertEquals("First", noteTexts().get(0));

        // Left-clicks the parent of the second title label, then expects the second note in the
        // view: title, formatted date, task and content.
        click(listItems().get(1).getParent(), MouseEvent.BUTTON1);
        Assert.assertEquals(List.of("Second", second.getFormattedDate(), "Task of second", "Second content"),
                noteTexts());
    }

    @Test
    public void testCreateNote() throws Exception {
        TestHelper.login("fred", "pw");
        // A user without notes sees only the prompt text.
        Assert.assertEquals(List.of("Please create a note"), noteTexts());

        click("New Note");
        // Saving with the title field left empty must raise a message and store nothing.
        Future<Object> message = answer(null, JOptionPane.OK_OPTION);
        click("Save Changes");
        Assert.assertEquals("You can't leave the title empty", message.get(5, TimeUnit.SECONDS));
        Assert.assertTrue(query("SELECT id_note FROM notes").isEmpty());

        savePopup("Plans", "Go hiking");
        Assert.assertTrue(find(NotePopup.class).isEmpty());
        // The row is matched by owner and content, so the popup's text area is what becomes the
        // note content.
        Assert.assertEquals("[Plans]", query("SELECT title FROM notes WHERE user_fk=? AND content=?", userId,
                "Go hiking").toString());
        Assert.assertEquals(List.of("Plans"), listTitles());
        Assert.assertTrue(noteTexts().containsAll(List.of("Plans", "Go hiking")));
    }

    @Test
    public void testEditNote() throws Exception {
        TestHelper.createNote(userId, "Old title");
        TestHelper.createNote(userId, "Other");
        TestHelper.login("fred", "pw");

        // Icon 1 opens the popup for editing, filled with the shown note's title.
        click(icon(1), MouseEvent.BUTTON1);
        Assert.assertEquals("Old title", find(find(NotePopup.class).get(0), JTextField.class).get(0).getText());
        savePopup("New title", "New content");
        Assert.assertEquals("[New title]", query("SELECT title FROM notes WHERE content=?", "New content").toString());
        // The edited note keeps its place at the top of the list.
        Assert.assertEquals(List.of("New title", "Other"), listTitles());
        Assert.assertTrue(noteTexts().containsAll(List.of("New title", "New content")));
    }

    @Test
    public void testDeleteNote() throws Exception {
        TestHelper.createNote(userId, "Doomed", "Its task");
        TestHelper.createNote(userId, "Survivor");
        TestHelper.login("fred", "pw");

        // Answering No leaves the note and its list entry in place.
        Future<Object> question = answer(null, JOptionPane.NO_OPTION);
        click(icon(2), MouseEvent.BUTTON1);
        question.get(5, TimeUnit.SECONDS);
        Assert.assertEquals("[Doomed, Survivor]", query("SELECT title FROM notes ORDER BY id_note").toString());
        Assert.assertEquals(List.of("Doomed", "Survivor"), listTitles());

        question = answer(null, JOptionPane.YES_OPTION);
        click(icon(2), MouseEvent.BUTTON1);
        question.get(5, TimeUnit.SECONDS);
        Assert.assertEquals("[Survivor]", query("SELECT title FROM notes").toString());
        // Deleting a note also removes its task rows.
        Assert.assertTrue(query("SELECT id_todo FROM todo").isEmpty());
        Assert.assertEquals(List.of("Survivor"), listTitles());
        // After the delete, the remaining note is shown on the right.
        Assert.assertEquals("Survivor", noteTexts().get(0));

        // With the last note gone, the desk asks for a new one instead of keeping the deleted note.
        question = answer(null, JOptionPane.YES_OPTION);
        click(icon(2), MouseEvent.BUTTON1);
        question.get(5, TimeUnit.SECONDS);
        Assert.assertTrue(query("SELECT id_note FROM notes").isEmpty());
        Assert.assertEquals(List.of("Please create a note"), noteTexts());
    }
}
