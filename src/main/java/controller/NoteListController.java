package controller;

import javax.swing.JPanel;

import model.Note;
import model.NoteList;

import sql.DatabaseConnector;

import view.DeskNoteView;

public class NoteListController {

    private MainController mainController;
    private DatabaseConnector noteDB;
    private NoteController noteController;
    private NoteList repository;

    /**
     * The NoteList loads the session user's notes, so the session id must be set first. The first
     * note is null when there are none.
     */
    public NoteListController(MainController mainController, DatabaseConnector database) {
        this.mainController = mainController;
        noteDB = database;
        repository = new NoteList();
        noteController = new NoteController(this, repository.getFirstNote(), noteDB);
    }

    public JPanel getDeskNoteView(){
        DeskNoteView deskNoteView = new DeskNoteView(this, noteController, repository);
        // Links the controller to the view built here. The redraw methods of NoteController need
        // this link before use.
        noteController.setNoteView(deskNoteView.getNoteView());
        return deskNoteView;
    }

    public void enableMainFrame(){
        mainController.enableFrame();
    }

    public void disableMainFrame(){
        mainController.disableFrame();
    }

    /**
     * sets given Note as selected Note to show in the NoteController class
     * @param note new selected Note
     */
    public void showNote(Note note){
        noteController.updateNoteView(note);
    }

    /**
     * triggers a new note creation
     * this happens on the NoteController Class
     */
    public void createNote(){
        noteController.createNote();
    }

    /**
     * adds a Note to this Repository
     * @param created new Note added
     */
    public void addNoteToRepository(Note created){
        repository.addNote(created);
    }

    /**
     * deletes a note from the repository which starts dependend methods
     * @param note Note deleted
     */
    public void deleteNote(Note note){
        // After a delete, the first remaining note is shown. With no notes left, null is shown,
        // so the view asks for a new note instead of keeping the deleted one.
        repository.deleteNote(note);

        showNote(repository.getFirstNote());
    }

    /**
     * tells the repository that a sub item changed
     */
    public void updateView(){
        // Notifies the NoteList observers so list views redraw after a title or content change.
        repository.changed();
    }


}
