/*
 * Handles login: credentials go to the database connector, and a match stores the user id in the
 * session before the main controller shows the notes screen.
 */
package controller;

import constants.SessionVariable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import sql.DatabaseConnector;

import view.LoginView;

public class LoginController {

    private MainController mainController;
    private DatabaseConnector noteDB;

    public LoginController(MainController mainController, DatabaseConnector database) {
        this.mainController = mainController;
        noteDB = database;
    }

    public JPanel getLoginView(){
        return new LoginView(this);
    }

    public void switchToRegister(){
        mainController.init_Register();
    }

    public void login(String username, String password){
        int id = noteDB.getUserID(username,password);
        // getUserID answers 0 for an unknown user, a wrong password or a query error.
        if(id==0){
            JOptionPane.showMessageDialog(null, "Incorrect username or password!", "Error", JOptionPane.ERROR_MESSAGE,
                    null);
        } else{
            // Must precede init_DeskNote, whose note list loads its notes by this session id.
            SessionVariable.myID.setValue(id);
            mainController.init_DeskNote();
        }
    }

}
