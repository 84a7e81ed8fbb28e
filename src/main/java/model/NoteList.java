/*
 * Keeps the session user's notes, loaded once at construction, and notifies observers after every
 * add, delete or explicit change.
 */
package model;

import java.util.LinkedList;
import java.util.Observable;

import sql.DatabaseConnector;

public class NoteList extends Observable {

    private LinkedList<Note> noteList;

    public NoteList(){
        // The load reads the session user id, so that id must be set before construction.
        noteList = DatabaseConnector.getInstance().getNotes();
    }

    public LinkedList<Note> getNoteList(){
        return noteList;
    }

    public void addNote(Note note){
        noteList.add(note);
        changed();
    }

    public void changed(){
        // Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    public Note getFirstNote(){
        // Callers get null instead of an exception when no notes remain.
        if(noteList.isEmpty()){
            return null;
        }else{
            return noteList.getFirst();
        }
    }

    public Note getLastNote(){
        if(noteList.isEmpty()){
            return null;
        }else{
            return noteList.getLast();
        }
    }

    public void deleteNote(Note note){
        noteList.remove(note);
        changed();
    }

    public boolean isEmpty(){
        return noteList.isEmpty();
    }
}
