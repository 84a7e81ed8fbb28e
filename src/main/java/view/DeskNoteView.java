/*
 * Builds the main note screen: a fixed-size horizontal box with the note list on the left and one
 * note's detail view on the right. Both views get their controllers and the same NoteList. The
 * getters return the two child views, which are created inside the constructor.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.NoteController;
import controller.NoteListController;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

import model.NoteList;

public class DeskNoteView extends JPanel{
    
    private static final long serialVersionUID = 1L;
    
    private NoteView noteView;
    private NoteListView noteListView;
    
    public DeskNoteView(NoteListController noteListController, NoteController noteController, NoteList repository) {

        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        FlowLayout layout = new FlowLayout();
        // Zero vertical gap keeps the box flush with the top edge instead of FlowLayout's default
        // 5-pixel offset.
        layout.setVgap(0);
        this.setLayout(layout);
        
        setupDeskNoteView(noteListController, noteController, repository);
    }

    private void setupDeskNoteView(NoteListController noteListController, NoteController noteController, NoteList repository) {
        
        Box mainLayout = Box.createHorizontalBox();
        
        mainLayout.setPreferredSize(new Dimension(GUIconstants.WIDTH.getValue(), GUIconstants.HEIGHT.getValue()));
        
        // Left-hand box
        noteListView = new NoteListView(noteListController, repository);
        
        // Right-hand box               
        noteView = new NoteView(noteController, repository.getFirstNote());
        // The order of adding decides horizontal position: the first child of a horizontal box
        // sits leftmost.
        mainLayout.add(noteListView);
        mainLayout.add(noteView);
        
        this.add(mainLayout);   
    }

    public NoteListView getNoteListView() {
        return noteListView;
    }
    
    public NoteView getNoteView() {
        return noteView;
    }
}
