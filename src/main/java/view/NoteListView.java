/*
 * Builds the note-list side of the desk and keeps it in step with a NoteList model through
 * java.util Observer. The panel takes the width the note view leaves, with a header of title and
 * New Note button above a scrolling ItemListView. Registering as observer is the constructor's
 * last step, so update, which only asks itemListView to rebuild, cannot be called before
 * itemListView exists. The button only forwards to NoteListController.createNote.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.NoteListController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.NoteList;

/**
 * Left-hand panel of the desk: a header with the new-note button and the list of note titles,
 * which is rebuilt whenever the repository changes.
 */
public class NoteListView extends JPanel implements Observer {

    private static final long serialVersionUID = 1L;

    private NoteListController noteListController;
    private ItemListView itemListView;

    public NoteListView(NoteListController noteListController, NoteList repository) {

        this.noteListController = noteListController;

        this.setBackground(Colors.DESKNOTE_BACKGROUND.getColor());
        // 900 minus 570 leaves 330 pixels, the width beside the note view.
        this.setPreferredSize(new Dimension(GUIconstants.WIDTH.getValue() - GUIconstants.NOTE_WIDTH.getValue(),
                GUIconstants.HEIGHT.getValue()));
        this.setLayout(new BorderLayout());

        JLabel lbNotes = new JLabel("Notes");
        lbNotes.setFont(new Font("Calibri", Font.BOLD, 25));
        lbNotes.setForeground(Colors.PURPLE.getColor());

        JButton newNote = new JButton("New Note");
        newNote.setBackground(Colors.LIGHT_GRAY.getColor());
        newNote.setFocusable(false);
        newNote.addActionListener(new ButtonListener());

        JPanel header = new JPanel(new BorderLayout());
        // Transparent so the panel's background colour shows behind the header.
        header.setOpaque(false);
        header.add(lbNotes, BorderLayout.WEST);
        header.add(newNote, BorderLayout.EAST);

        itemListView = new ItemListView(noteListController, repository);
        JScrollPane scroller = new JScrollPane(itemListView);
        scroller.setBorder(BorderFactory.createEmptyBorder());

        this.add(header, BorderLayout.NORTH);
        this.add(scroller, BorderLayout.CENTER);

        repository.addObserver(this);
    }

    @Override
    public void update(Observable repository, Object arg) {
        // Both arguments are ignored; every notification rebuilds the whole list.
        itemListView.updateList();
    }

    class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            noteListController.createNote();
        }
    }
}
