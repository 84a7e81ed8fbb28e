/*
 * Shows one Note: a header with title, formatted date and add, edit and delete icons, then a
 * scrollable to-do list, then the note's content. updateView rebuilds everything and shows a
 * placeholder label when no note is set. setNote only swaps the reference, so updateView must
 * follow for the change to appear. Icon presses go to NoteController: add a task, edit the note,
 * or delete it after confirmation.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.NoteController;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import model.Note;
import model.ToDo;

public class NoteView extends JPanel{

    private static final long serialVersionUID = 1L;
    
    private NoteController noteController;
    /**
     * May be null when there is no note to show; updateView checks this before the builder methods
     * dereference it.
     */
    private Note note;
       
    /**
     * Kept as fields so NoteListener can tell which icon was pressed by comparing the event source
     * with them.
     */
    private JLabel lbNew; 
    private JLabel lbEdit; 
    private JLabel lbDelete;
    
    public NoteView(NoteController noteController, Note note) {
        
        this.noteController = noteController;
        this.note = note;
        
        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        this.setPreferredSize(new Dimension(GUIconstants.NOTE_WIDTH.getValue(), GUIconstants.HEIGHT.getValue()));
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Colors.NOTE_BORDER.getColor()));
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
                
        // Builds the first content; a null note yields the placeholder label.
        updateView();            
    }
    
    private void createComponents() { 
        
        // Vertical stack: header, 10-pixel gap, to-do list, 10-pixel gap, content.
        Box noteLayout = Box.createVerticalBox();
        
        // Header panel
        Box headerBox = createHeader();
        
        // Checkbox panel
        Box checkBox = createCheckBox();
        
        // Content panel
        Box contentBox = createContent();
        
        noteLayout.add(headerBox);
        noteLayout.add(Box.createVerticalStrut(10));
        noteLayout.add(checkBox);
        noteLayout.add(Box.createVerticalStrut(10));
        noteLayout.add(contentBox);
        
        add(noteLayout);
    }

    private Box createHeader() {      
        
        JPanel hPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hPanel.setOpaque(false);
                
        JLabel title = new JLabel(note.getTitle());
        title.setFont(new Font("Calibri", Font.BOLD, 35));
        
        JLabel lbDate = new JLabel(note.getFormattedDate());
        lbDate.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        Box iconHolder = Box.createHorizontalBox();
    
        // Images are looked up relative to this class's package, so they must be on the classpath
        // under view/images; getResource returns null for a missing file.
        lbNew= new JLabel(new ImageIcon(getClass().getResource("images/add.png")));
        lbEdit = new JLabel(new ImageIcon(getClass().getResource("images/edit.png")));
        lbDelete = new JLabel(new ImageIcon(getClass().getResource("images/delete.png")));
        Cursor hand = new Cursor(Cursor.HAND_CURSOR);
        lbNew.setCursor(hand);
        lbEdit.setCursor(hand);
        lbDelete.setCursor(hand);
        
        // One listener instance serves all three icons and branches on the event source.
        NoteListener listener = new NoteListener();
        lbNew.addMouseListener(listener);
        lbEdit.addMouseListener(listener);
        lbDelete.addMouseListener(listener);
        
        iconHolder.add(lbNew);
        iconHolder.add(lbEdit);
        iconHolder.add(lbDelete);
        
        hPanel.add(title);
        hPanel.add(lbDate);
        
        Box headerBox = Box.createHorizontalBox();
        headerBox.add(hPanel);
        headerBox.add(iconHolder);
        
        return headerBox; 
    } 
    
    private Box createCheckBox() {
        
        ToDoListView toDoList = new ToDoListView(noteController, note);
        JScrollPane scroller = new JScrollPane(toDoList);
        // The scroll pane is 10 pixels narrower than the note and 210 high, so a long to-do list
        // scrolls instead of pushing the content area down.
        scroller.setPreferredSize(new Dimension(GUIconstants.NOTE_WIDTH.getValue() - 10, 210));
        scroller.setBorder(BorderFactory.createEmptyBorder());
        scroller.setOpaque(false);
                                       
        Box checkbox = Box.createVerticalBox();
        checkbox.add(scroller);
        
        return checkbox;
    } 
    
    private Box createContent() {
        
        JPanel fPanel = new JPanel(new BorderLayout());
        fPanel.setOpaque(false);
        // The content area fills the centre of this panel, which prefers a width 50 pixels below
        // the note width and a height of 50.
        fPanel.setPreferredSize(new Dimension(GUIconstants.NOTE_WIDTH.getValue() - 50, 50));
        
        Font adjustedFont = new Font("Calibri", Font.PLAIN, 20);
        
        JTextArea contentArea = new JTextArea(10,5);
        contentArea.setText(note.getContent());
        contentArea.setLineWrap(true);
        contentArea.setFont(adjustedFont);
        
        fPanel.add(contentArea, BorderLayout.CENTER);
        
        Box footerBox = Box.createHorizontalBox();
        footerBox.add(fPanel);
        
        return footerBox;
    } 
    
    /**
     * Only replaces the reference; nothing is redrawn until updateView is called.
     */
    public void setNote(Note note) {
        this.note = note;
    }
    
    public void updateView() {
  
        // Removing all children first stops repeated calls from stacking old and new layouts;
        // createHeader then makes new icon labels with new listeners.
        this.removeAll();
        
        if (note == null) {
            this.add(new JLabel("Please create a note"));          
        } else {
            createComponents();
        }

        this.revalidate();
        this.repaint();
        
    }
    
    class NoteListener extends MouseAdapter { 
        
        @Override
        public void mousePressed(MouseEvent e) { 
            
            super.mousePressed(e);
            
            // +++NEW TASK+++
            if (e.getSource() == lbNew) { 
                
                String strTask = JOptionPane.showInputDialog(
                        null, "To-Do", "New Task", JOptionPane.WARNING_MESSAGE);
                
                if (strTask != null && !(strTask.equals(""))) {
                    
                    noteController.newTask(new ToDo(strTask));
                }   
            }  
            
            // +++EDIT+++
            else if (e.getSource() == lbEdit) { 
                noteController.editThisNote();
            }
            
            // +++DELETE+++
            else if (e.getSource() == lbDelete) {               
                
                int option = JOptionPane.showConfirmDialog(
                        null, "Are you sure you to remove this note?", "Delete Note", JOptionPane.YES_NO_OPTION);
                // Any answer other than Yes, including closing the dialog, keeps the note.
                if (option == JOptionPane.YES_OPTION) {
                    noteController.deleteThisNote();
                }             
            }            
        }
    }    
}
