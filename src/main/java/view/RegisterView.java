/*
 * Registration screen: an info panel with a Login button beside a form for a username, the
 * password twice, and optional name and address fields. On Register, checkUserInput validates the
 * form in a fixed order and leaves the first failure's text in errorMessage. On success the
 * password is hashed with BCrypt and a new User goes to RegisterController.registerUser; otherwise
 * the message appears in an error dialog. Login switches screens through the controller.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.RegisterController;

import org.mindrot.jbcrypt.BCrypt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import model.User;

public class RegisterView extends JPanel {
    
    private static final long serialVersionUID = 1L;
    
    private RegisterController registerController;
    
    /**
     * Holds the User built on the last successful Register press.
     */
    private User newUser;
    /**
     * Created in setupRegisterView before the two create methods run, since both add their panels
     * into it.
     */
    private Box mainLayout;
    private JButton register;
    private JButton login;
    private JTextField tfUsername;
    private JPasswordField pfPassword;
    private JPasswordField pfPasswordCheck;
    private JTextField tfFirstname;
    private JTextField tfSurname;
    private JTextField tfAddress;
    private JTextField tfPLZ; 
    private JTextField tfOrt;
    
    /**
     * Written only by checkUserInput when a check fails and read by the listener right after, so
     * the dialog always shows the failure just found.
     */
    private String errorMessage = "";
    
    public RegisterView(RegisterController registerController) {
     
        this.registerController = registerController;
                
        this.setBackground(Colors.MAIN_BACKGROUND.getColor());
        
        FlowLayout layout = new FlowLayout();
        layout.setVgap(0);
        this.setLayout(layout);
           
        setupRegisterView();
    } 
    
    private void setupRegisterView() {
        
        mainLayout = Box.createHorizontalBox();
        mainLayout.setPreferredSize(new Dimension(GUIconstants.WIDTH.getValue(), GUIconstants.HEIGHT.getValue()));
        
        // This call order fixes the layout: info panel on the left, form on the right.
        createDeskNoteInfo();
        createRegisterPanel();
        
        this.add(mainLayout);
    }
    
    private void createDeskNoteInfo() {
        
        login = new JButton("Login");
        login.addActionListener(new ButtonListener());
        
        // The Login button is built here and handed to MainInfoView, so the listener can recognise
        // it by reference.
        JPanel infoPanel = new MainInfoView(login);
        mainLayout.add(infoPanel);
    }    
    
    private void createRegisterPanel() {
        
        tfUsername = new JTextField();
        pfPassword = new JPasswordField();
        pfPasswordCheck = new JPasswordField();
        tfFirstname = new JTextField();
        tfSurname = new JTextField();
        tfAddress = new JTextField();
        tfPLZ = new JTextField();
        tfOrt = new JTextField();
        register = new JButton("Register");
        register.setFocusable(false);
        register.addActionListener(new ButtonListener());
        
        JPanel registerPanel = new JPanel(new BorderLayout());
        registerPanel.setBackground(Colors.ACCOUNT_BOX.getColor());
        registerPanel.setBorder(BorderFactory.createLineBorder(Colors.ACCOUNT_BORDER.getColor(), 1));    
       
        Box registerFields = Box.createVerticalBox();
        
        JLabel lbRegister = new JLabel("Register");
        lbRegister.setFont(new Font("Calibri", Font.BOLD, 25));
        lbRegister.setForeground(Colors.PURPLE.getColor());
        
        registerFields.add(Box.createVerticalStrut(10));
        registerFields.add(lbRegister);
        registerFields.add(Box.createVerticalStrut(10));
        registerFields.add(new JLabel("Username *"));
        registerFields.add(tfUsername);
        registerFields.add(new JLabel("Password *"));
        registerFields.add(pfPassword);
        registerFields.add(new JLabel("Password check *"));
        registerFields.add(pfPasswordCheck);
        registerFields.add(new JLabel("Firstname"));
        registerFields.add(tfFirstname);
        registerFields.add(new JLabel("Surname"));
        registerFields.add(tfSurname);
        registerFields.add(new JLabel("Address"));
        registerFields.add(tfAddress);
        registerFields.add(new JLabel("Postal Code"));
        registerFields.add(tfPLZ);
        registerFields.add(new JLabel("Place"));
        registerFields.add(tfOrt);
        registerFields.add(Box.createVerticalStrut(10));
        registerFields.add(register);
        
        // NORTH keeps the fields at their preferred heights at the top instead of stretching them
        // over the panel.
        registerPanel.add(registerFields, BorderLayout.NORTH);  
                
        mainLayout.add(registerPanel);
    }
    
    /**
     * Checks run in this order and stop at the first failure: empty username, empty password,
     * mismatch, non-numeric postal code, then the taken-username query. The controller is
     * therefore asked only after all local checks pass. Example: username "a" with passwords "x"
     * and "y" fails with "Password doesn't match" before the postal code is read.
     */
    private boolean checkUserInput() {
        
        if (tfUsername.getText().isEmpty()) {
            errorMessage = "Username is empty";
            return false;
        } else if (pfPassword.getPassword().length == 0) {
            errorMessage = "Password is empty";
            return false;
        } else if (!isPasswordCorrect()) {
            errorMessage = "Password doesn't match";
            return false;
        } else {
            
            String plz = tfPLZ.getText();
            // The postal code is optional: an empty field skips the numeric check and later
            // becomes 0.
            if (plz.length() > 0) {
                try {
                    // The result is discarded; this only tests that the text parses as an int, so
                    // "12a" or a value beyond int range fails the check.
                    Integer.parseInt(plz);
                } catch (Exception ex) {
                    errorMessage = "PLZ is not an number";
                    return false;
                }
            }
            if (!registerController.isUsernameTaken(tfUsername.getText())) {
                return true;
            } else {
                errorMessage = "Username not available";
                return false;
            }  
        }
    }
    
    private boolean isPasswordCorrect() {
        
        // The char arrays become Strings because equals on arrays compares identity, not contents.
        String password = new String(pfPassword.getPassword());
        String passwordCheck = new String(pfPasswordCheck.getPassword());
        
        return (password.equals(passwordCheck));
    }
    
    class ButtonListener implements ActionListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
         
            // BUTTON LOGIN
            if (e.getSource() == login) {

                registerController.switchToLogin();
                
            } else if (e.getSource() == register) {
                
                if (checkUserInput()) {
                    // gensalt makes a new random salt on each call and hashpw embeds it in the
                    // returned string, so the same password gives a different stored value each
                    // time.
                    String hashedPassword = BCrypt.hashpw(new String(pfPassword.getPassword()), BCrypt.gensalt());
                    
                    String strPlz = tfPLZ.getText();
                    // This parse cannot throw, because checkUserInput already parsed the same
                    // text; empty text maps to 0.
                    int plz = (!strPlz.equals("")? Integer.parseInt(strPlz): 0);
                    
                    newUser = new User(tfUsername.getText(), tfFirstname.getText(),
                            tfSurname.getText(), hashedPassword, tfAddress.getText(), plz);
                            
                    registerController.registerUser(newUser);
                } else {
                    // Shows whichever message the first failing check left.
                    JOptionPane.showMessageDialog(null, errorMessage, "Error", JOptionPane.ERROR_MESSAGE, null);
                }
            }
        }
    }
}
