/*
 * Lists a Note's to-dos as check boxes the user can toggle, rename or delete. Toggling a box flips
 * the task's done flag and asks NoteController to refresh the note view. A right-button release on
 * a box stores its task in selTask and opens a shared popup, whose Edit and Delete items act on
 * selTask through the controller. Done tasks are drawn struck through with HTML label text.
 */
package view;

import constants.Colors;

import controller.NoteController;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import model.Note;
import model.ToDo;

public class ToDoListView extends JPanel{
    
    private static final long serialVersionUID = 1L;
    
    private NoteController noteController;
    private Note note;
    /**
     * The task the popup acts on; it is set on each right-button release just before the popup is
     * shown.
     */
    private ToDo selTask;
    private JPopupMenu todoPopup;
    private JMenuItem rename;
    private JMenuItem delete;
    
    public ToDoListView(NoteController noteController, Note note) {
     
        this.noteController = noteController;
        this.note = note;
        
        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
                
        updateList();   
        // The popup is built once and reused for every check box.
        createPopup();
    }
    
    public void updateList() {
        
        // Clearing first stops repeated calls from adding a second set of boxes.
        this.removeAll();
        Font font = new Font("Calibri", Font.PLAIN, 20);
        
        for (ToDo task : note.getToDos()) {
            
            // The action goes to the constructor so the mouse listener can later recover the task
            // through getAction; setText then supplies the label, since the action has no name.
            JCheckBox cb = new JCheckBox(new CheckBoxAction(task));
            String text = task.isDone() ? getStrikethroughText(task.getContent())
                    : task.getContent();
            cb.setText(text);
            cb.setFont(font);
            // setSelected fires no ActionEvent, so building the list does not toggle any task.
            cb.setSelected(task.isDone());
            cb.setOpaque(false);
            
            this.add(cb);
            // Each box gets its own listener, which reads the task from the event source.
            cb.addMouseListener(new ToDoMouseListener());
        }
    }
    
    private void createPopup() {
        
        todoPopup = new JPopupMenu();
        
        rename = new JMenuItem("Edit", new ImageIcon(getClass().getResource("images/edit-popup.png")));
        delete = new JMenuItem("Delete", new ImageIcon(getClass().getResource("images/delete-popup.png")));
        
        todoPopup.add(rename);
        todoPopup.add(delete);
        
        rename.addActionListener(new MenuItemListener());
        delete.addActionListener(new MenuItemListener());
    }
    
    private void showPopup(MouseEvent e) {
        
        // The right button's release opens the menu on every platform, placed at the click
        // position inside the check box. On X11 the popup trigger is the press, not the release.
        todoPopup.show(e.getComponent(), e.getX(), e.getY());
    }
    
    private String getStrikethroughText(String text) {
        // Example: "Buy milk" becomes "<html><strike>Buy milk</strike></html>", which Swing
        // renders as HTML with a line through the text.
        return new StringBuilder("<html><strike>").append(text).append("</strike></html>").toString();
    }
    
    class CheckBoxAction extends AbstractAction {
        
        private static final long serialVersionUID = 1L;
        private ToDo task;
        
        public CheckBoxAction(ToDo task) {
            this.task = task;
        }

        @Override
        public void actionPerformed(ActionEvent e) { 
            
            // The model is flipped first, then the controller refreshes the view so the
            // strike-through matches the new state.
            task.toggleDone();              
            noteController.updateNoteView();
        }
        
        public ToDo getTask() {
            return task;
        }
        
    }
    class ToDoMouseListener extends MouseAdapter {
        
        @Override
        public void mouseReleased(MouseEvent e) {
            
            super.mouseReleased(e);
            
            // Only the right button (BUTTON3) opens the menu; a left click is handled by the check
            // box's action.
            if (e.getButton() == MouseEvent.BUTTON3) {
                
                JCheckBox cb = (JCheckBox) e.getSource();
                // The cast holds because updateList builds every box from a CheckBoxAction.
                CheckBoxAction action = (CheckBoxAction) cb.getAction();
                selTask = action.getTask();
                
                showPopup(e);
            }
        }
    }      
    
    class MenuItemListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            
            // +++RENAME+++
            if (e.getSource() == rename) {
                
                String strTask = JOptionPane.showInputDialog(
                        null, "Rename Task", "To-Do", JOptionPane.WARNING_MESSAGE);
                
                // Cancel or empty input leaves the task unchanged.
                if (strTask != null && !(strTask.equals(""))) {
                    selTask.setContent(strTask);
                    noteController.editTask(selTask);
                }   
            } 
            
            // +++DELETE+++
            else if (e.getSource() == delete) {
                
                int option = JOptionPane.showConfirmDialog(
                        null, "Are you sure you to remove this note?", "Delete To-Do", JOptionPane.YES_NO_OPTION);
                
                if (option == JOptionPane.YES_OPTION) {
                    noteController.deleteTask(selTask);
                }
            }
        }
    }
}
