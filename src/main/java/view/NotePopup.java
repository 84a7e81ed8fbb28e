/*
 * Dialog that edits an existing Note's title and content, with both fields pre-filled from the
 * note. Pressing Save Changes writes the field texts back into that same Note object and hands it
 * to NoteController.saveChanges. If the title is empty, an error message is shown instead and the
 * note is left unchanged.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.NoteController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import model.Note;

public class NotePopup extends JDialog {

    private static final long serialVersionUID = 1L;

    private NoteController noteController;
    
    private Note note;

    private JTextField title;
    private JTextArea content;
    private JButton save;
    

    public NotePopup(NoteController noteController, Note note) {

        this.noteController = noteController;
        this.note = note;
        
        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        this.setPreferredSize(new Dimension(GUIconstants.POPUP_WIDTH.getValue(),
                GUIconstants.POPUP_HEIGHT.getValue() - 50));
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setVgap(0);
        this.setLayout(layout);
        
        createComponents();
    }

    private void createComponents() {

        title = new JTextField(note.getTitle());
        content = new JTextArea(note.getContent());
        // The text area is 25 pixels narrower than the popup and has a fixed 50-pixel preferred
        // height, so wrapped text does not make the layout enlarge it.
        content.setPreferredSize(new Dimension(GUIconstants.POPUP_WIDTH.getValue() - 25, 50));
        content.setLineWrap(true);
        content.setBorder(BorderFactory.createLineBorder(Colors.LIGHT_GRAY.getColor(), 1));

        // EDIT NOTE PANEL

        JPanel editPanel = new JPanel(new BorderLayout());
        editPanel.setOpaque(false);

        JLabel lbEdit = new JLabel("Edit Note");
        lbEdit.setFont(new Font("Calibri", Font.BOLD, 25));
        lbEdit.setForeground(Colors.PURPLE.getColor());

        save = new JButton("Save Changes");
        save.setBackground(Colors.LIGHT_GRAY.getColor());
        // Not focusable, so clicking it leaves keyboard focus where it was, for example in the
        // title field.
        save.setFocusable(false);
        save.addActionListener(new ButtonListener());

        // Three rows: title label, title field and content label; the content area itself goes
        // below this grid in the vertical box.
        JPanel editTopPanel = new JPanel(new GridLayout(3, 1));
        editTopPanel.add(new JLabel("Note Title"));
        editTopPanel.add(title);
        editTopPanel.add(new JLabel("Content"));

        Box editFields = Box.createVerticalBox();
        editFields.add(Box.createVerticalStrut(15));
        editFields.add(editTopPanel);
        editFields.add(content);
        editFields.add(Box.createVerticalStrut(15));

        editPanel.add(lbEdit, BorderLayout.NORTH);
        editPanel.add(editFields, BorderLayout.WEST);
        editPanel.add(save, BorderLayout.SOUTH);

        this.add(editPanel);
    }

    class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // Only the title is checked; empty content is accepted, and a title of only spaces
            // passes because isEmpty tests length.
            if (!title.getText().isEmpty()) {

                // The Note passed in is changed in place before the controller call, so every
                // holder of that reference sees the new values.
                note.setTitle(title.getText());
                note.setContent(content.getText());
                noteController.saveChanges(note);

            } else {

                // A null parent places the message independently of this dialog; the null icon
                // makes the pane use the default error icon.
                JOptionPane.showMessageDialog(null, "You can't leave the title empty",
                        "Error", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }    
}
