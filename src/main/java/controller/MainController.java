/*
 * Owns the single application window and swaps its content between the login, registration and
 * notes screens. run builds the frame first, because every screen switch and the enable/disable
 * calls use it. Each switch creates a fresh controller, so no screen state carries over.
 */
package controller;

import constants.GUIconstants;

import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JPanel;

import sql.DatabaseConnector;

public class MainController {

    private DatabaseConnector noteDB;
    private JFrame mainFrame;

    public MainController(DatabaseConnector database) {
        noteDB = database;
    }

    public void run(){
        init_MainFrame();
        init_Login();
    }

    private void init_MainFrame(){
        mainFrame = new JFrame("DeskNote - Make things happen");
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFrame.setLocation(new Point(300, 200));
        mainFrame.setResizable(false);
        mainFrame.setSize(GUIconstants.FRAME_WIDTH.getValue(),GUIconstants.FRAME_HEIGHT.getValue());
        mainFrame.setVisible(true);
    }

    public void init_Login(){
        LoginController loginController = new LoginController(this, noteDB);
        switchPanel(loginController.getLoginView());
    }

    public void init_Register(){
        RegisterController registerController = new RegisterController(this, noteDB);
        switchPanel(registerController.getRegisterView());
    }

    public void init_DeskNote(){
        NoteListController noteListController = new NoteListController(this, noteDB);
        switchPanel(noteListController.getDeskNoteView());
    }

    /**
     * Paired with disableFrame so note popups act modal: the frame is locked while a popup is open
     * and brought to front when it closes.
     */
    public void enableFrame(){
        mainFrame.toFront();
        mainFrame.setEnabled(true);
    }

    public void disableFrame(){
        mainFrame.setEnabled(false);
    }


    private void switchPanel(JPanel panel){
        // Removing the old panel keeps one screen in the frame; revalidate and repaint make the
        // new panel get laid out and drawn.
        mainFrame.getContentPane().removeAll();
        mainFrame.add(panel);
        mainFrame.revalidate();
        mainFrame.repaint();
    }

}
