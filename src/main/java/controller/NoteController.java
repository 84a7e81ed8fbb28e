package controller;

import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import model.Note;
import model.ToDo;

import sql.DatabaseConnector;

import view.NotePopup;
import view.NoteView;

/**
 * Holds the note currently shown and keeps the database, the NoteView and the note list in step.
 * The note can be null when the user has no notes, since it starts from the list's first note.
 */
public class NoteController {

    private NoteView noteView;
    private NotePopup editPopup;
    private Note note;
    private DatabaseConnector noteDB;
    private NoteListController noteListController;


    public NoteController(NoteListController noteListController, Note firstNote, DatabaseConnector noteDB) {
        this.noteListController = noteListController;
        this.noteDB = noteDB;
        note = firstNote;
    }

    /**
     * sets the NoteView with actual note
     */
    public void updateNoteView(){
        // A null note (none left) has nothing to save.
        if(note != null){
            noteDB.replaceNote(note);
        }
        noteView.setNote(note);
        noteView.updateView();
    }
    /**
     * sets the NoteView with actual note
     * @param newNote the new Note
     */
    public void updateNoteView(Note newNote){
        setNote(newNote);
        updateNoteView();
    }
    /**
     * sets the note of this NoteController
     * @param note the current note
     */
    public void setNote(Note note){
        this.note = note;
    }

    public Note getNote(){
        return note;
    }

    /**
     * links the view from this controller
     * @param view linked noteView
     */
    public void setNoteView(NoteView view){
        noteView = view;
    }

    /**
     * adds a task to the current note and tells the DB
     * @param task task added
     */
    public void newTask(ToDo task){
        // addToDo stores the generated id on the task, so the insert must run before replaceNote
        // saves tasks by id.
        noteDB.addToDo(task, note.getId());
        note.addToDo(task);
        updateNoteView();
    }
    /**
     * edits a task to the current note
     * @param task task edited
     */
    public void editTask(ToDo task){
        // The task parameter itself is not read. Saving the whole note writes the edited task too,
        // since replaceNote updates every task of the note.
        updateNoteView();
    }
    /**
     * deletes a task from this note and tell the DB about it.
     * @param task task to delete
     */
    public void deleteTask(ToDo task){
        noteDB.deleteToDo(task);
        note.removeToDo(task);
        updateNoteView();
    }

    /**
     * creates a modal popup with a new Note
     */
    public void createNote(){
        editPopup = createPopup(new Note());
    }

    public void editThisNote(){
        editPopup = createPopup(note);
    }

    /**
     * saves changes mate at the popup note and tellst the DB about.
     * @param popupNote the note given from the Popup
     */
    public void saveChanges(Note popupNote){
        //if this was just the edit function and not the create function
        if(popupNote == note){
            updateNoteView();
        }else { // if it is the new note function
            // createNote sets the generated id on popupNote, so it must run before updateNoteView
            // saves by that id.
            noteDB.createNote(popupNote);
            updateNoteView(popupNote);
            noteListController.addNoteToRepository(popupNote);
        }

        noteListController.updateView();
        // editPopup is the popup from the most recent createNote or editThisNote call. Disposing
        // it fires windowClosed, which re-enables the main frame.
        editPopup.dispose();
    }
    /**
     * deletes the note and tells the DB about.
     */
    public void deleteThisNote(){
        noteDB.deleteNote(note);
        noteListController.deleteNote(note);
    }

    /**
     * creates a custom modal popup whichs gets said note
     * @return returns popup
     */
    public NotePopup createPopup(Note popupNote){
        NotePopup popup = new NotePopup(this, popupNote);
        popup.setLocation(new Point(600, 250));
        popup.setResizable(true);
        popup.pack();
        popup.setVisible(true);
        popup.toFront();
        popup.addWindowListener(new PopupListener());
        popup.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        return popup;
    }

    /**
     * disables mainframe to make popup modal
     */
    class PopupListener extends WindowAdapter {
        @Override
        public void windowOpened(WindowEvent e) {
            super.windowOpened(e);
            noteListController.disableMainFrame();
        }

        @Override
        public void windowClosed(WindowEvent w) {
            super.windowClosed(w);
            noteListController.enableMainFrame();
        }
    }

}
