/*
 * Shows every note of the NoteList as a stacked row with its title. A press on a row passes that
 * row's Note to NoteListController.showNote, and rows change colour on hover. updateList rebuilds
 * all rows from the repository. Each row's constructor raises the panel's preferred height by 50
 * pixels through the shared height field, so the panel reports 50 times the note count.
 */
package view;

import constants.Colors;

import controller.NoteListController;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.Note;
import model.NoteList;

public class ItemListView extends JPanel {
    
    private static final long serialVersionUID = 1L;
    private NoteListController noteListController;
    private NoteList repository;
    /**
     * Running preferred height in pixels: reset to 0 by updateList and raised by
     * increasePanelHeight once per row created.
     */
    private int height;
    
    public ItemListView (NoteListController noteListController, NoteList repository) {
        
        this.noteListController = noteListController;
        this.repository = repository;
        
        this.setOpaque(true);
        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
                
        updateList();       
    }

    public void updateList() {
        
        // Clearing the rows and the height before rebuilding stops the height from piling up
        // across repeated calls; for three notes it ends at 150.
        this.removeAll();
        height = 0;
        this.setPreferredSize(new Dimension(280, height));
        
        // getLastNote returns null for an empty repository, and null matches no item.
        Note lastNote = repository.getLastNote();
        
        for (Note note : repository.getNoteList()) {
            // Identity comparison, so only the exact last object gets the closed bottom border.
            boolean isLast = (note == lastNote);
            this.add(new NoteItem(note, isLast));
        }
        // revalidate and repaint make Swing lay out and redraw the panel after its children were
        // replaced.
        this.revalidate();
        this.repaint();
    }
    
    class NoteItem extends JPanel {
        
        private static final long serialVersionUID = 1L;
   
        private Note note;

        public NoteItem(Note note, boolean isLast) {
            
            this.note = note;
            
            // The last row gets a bottom border to close off the list; other rows use the next
            // row's top border as their separator.
            if (isLast) {
                this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Colors.NOTE_BORDER.getColor()));
            } else {
                this.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, Colors.NOTE_BORDER.getColor()));
            }
            
            setItemView();
            
            increasePanelHeight();
            this.addMouseListener(new ItemListener());
        }
        
        public Note getNote() {
            return note;
        }

        public void setItemView() {
                        
            // Caps each row at 50 pixels high in the BoxLayout column, matching the 50 added per
            // row to the panel height.
            this.setMaximumSize(new Dimension(310, 50));
            this.setBackground(Colors.NOTE_ITEM.getColor());
            
            this.add(new JLabel(note.getTitle()));
        
        }
    }
    
    class ItemListener extends MouseAdapter {
       
        @Override
        public void mousePressed(MouseEvent e) {
            
            super.mousePressed(e);
            
            // The cast holds because this listener is only attached to NoteItem instances, in
            // their constructor.
            NoteItem item = (NoteItem) e.getSource();
            Note clickedNote = item.getNote();
                            
            noteListController.showNote(clickedNote);                 
        }
        
        @Override
        public void mouseEntered(MouseEvent e) {
            
            super.mouseEntered(e);
            
            NoteItem item = (NoteItem) e.getSource();
            item.setCursor(new Cursor(Cursor.HAND_CURSOR));         
            item.setBackground(Colors.NOTE_ITEM_HOVER.getColor());
        }
        
        @Override
        public void mouseExited(MouseEvent e) {
            
            super.mouseExited(e);
            
            NoteItem item = (NoteItem) e.getSource();
            item.setBackground(Colors.NOTE_ITEM.getColor());
        }
    }   
    
    /**
     * Runs from each NoteItem constructor inside updateList, so height here equals 50 times the
     * rows built so far.
     */
    private void increasePanelHeight() {
        
        height += 50;
        this.setPreferredSize(new Dimension(280, height));
    }
}
