package view;

import constants.Colors;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Left-hand panel of the login and register screens: what the program does, and the button that
 * switches to the other screen.
 */
public class MainInfoView extends JPanel {

    private static final long serialVersionUID = 1L;

    public MainInfoView(JButton switchButton) {

        this.setBackground(Colors.MAIN_BACKGROUND.getColor());

        JLabel lbTitle = new JLabel("Your notes");
        lbTitle.setFont(new Font("Calibri", Font.BOLD, 25));
        lbTitle.setForeground(Colors.PURPLE.getColor());

        Box infoFields = Box.createVerticalBox();
        infoFields.add(Box.createVerticalStrut(10));
        infoFields.add(lbTitle);
        infoFields.add(Box.createVerticalStrut(10));
        infoFields.add(new JLabel("Write notes, each with a to-do list,"));
        infoFields.add(new JLabel("and keep them in one place."));
        infoFields.add(Box.createVerticalStrut(20));
        infoFields.add(switchButton);

        this.add(infoFields);
    }
}
