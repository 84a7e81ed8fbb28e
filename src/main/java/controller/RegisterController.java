/*
 * Handles registration: registerUser inserts the user through the database connector and, on
 * success, confirms with a dialog and returns to login; isUsernameTaken answers whether a user row
 * with that name already exists.
 */
package controller;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.User;

import sql.DatabaseConnector;

import view.RegisterView;

public class RegisterController {

    private MainController mainController;
    private DatabaseConnector noteDB;

    public RegisterController(MainController mainController, DatabaseConnector database) {
        this.mainController = mainController;
        noteDB = database;
    }

    public JPanel getRegisterView(){
        return new RegisterView(this);
    }

    public void registerUser(User newUser){
        // createUser returns false when the insert fails, which leaves the user on this screen.
        boolean registered = noteDB.createUser(newUser);
        if(registered){
            JOptionPane.showMessageDialog(null, "Successfully registered. You can sign in now !", "Success", JOptionPane.INFORMATION_MESSAGE,
                    null);
            switchToLogin();
        }else{
            System.out.println("fail");
        }
    }

    public boolean isUsernameTaken(String username){
        return noteDB.doesUsernameExist(username);
    }

    public void switchToLogin(){
        mainController.init_Login();
    }
}
