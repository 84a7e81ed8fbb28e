/*
 * Builds the login screen and forwards its two button presses to LoginController. The constructor
 * lays a horizontal Box into a FlowLayout panel, with the info panel holding the Register button
 * on the left and the login form from createLoginPanel beside it. Both buttons get their own
 * instance of ButtonListener, which tells them apart by event source. Register asks the controller
 * to switch screens, and Login hands it the typed username and password.
 */
package view;

import constants.Colors;
import constants.GUIconstants;

import controller.LoginController;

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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login screen with an info panel holding a register button and the login form.
 */
public class LoginView extends JPanel {

    private static final long serialVersionUID = 1L;

    private LoginController loginController;

    private Box mainLayout;
    private JButton login;
    private JButton register;
    private JTextField tfUsername;
    private JPasswordField pfPassword;

    public LoginView(LoginController loginController) {

        this.loginController = loginController;

        this.setBackground(Colors.MAIN_BACKGROUND.getColor());

        // A zero vertical gap keeps the box flush with the panel's top edge instead of
        // FlowLayout's default 5-pixel gap.
        FlowLayout layout = new FlowLayout();
        layout.setVgap(0);
        this.setLayout(layout);

        mainLayout = Box.createHorizontalBox();
        // FlowLayout sizes the box by this preferred size, 900 by 500 from GUIconstants, the main
        // area inside the frame.
        mainLayout.setPreferredSize(new Dimension(GUIconstants.WIDTH.getValue(), GUIconstants.HEIGHT.getValue()));

        register = new JButton("Register");
        register.addActionListener(new ButtonListener());
        mainLayout.add(new MainInfoView(register));
        // Called after the info panel is added, so the form lands to its right in the horizontal
        // box.
        createLoginPanel();

        this.add(mainLayout);
    }

    private void createLoginPanel() {

        tfUsername = new JTextField();
        pfPassword = new JPasswordField();
        login = new JButton("Login");
        login.setFocusable(false);
        login.addActionListener(new ButtonListener());

        JPanel loginPanel = new JPanel(new BorderLayout());
        loginPanel.setBackground(Colors.ACCOUNT_BOX.getColor());
        loginPanel.setBorder(BorderFactory.createLineBorder(Colors.ACCOUNT_BORDER.getColor(), 1));

        Box loginFields = Box.createVerticalBox();

        JLabel lbLogin = new JLabel("Login");
        lbLogin.setFont(new Font("Calibri", Font.BOLD, 25));
        lbLogin.setForeground(Colors.PURPLE.getColor());

        loginFields.add(Box.createVerticalStrut(10));
        loginFields.add(lbLogin);
        loginFields.add(Box.createVerticalStrut(10));
        loginFields.add(new JLabel("Username"));
        loginFields.add(tfUsername);
        loginFields.add(new JLabel("Password"));
        loginFields.add(pfPassword);
        loginFields.add(Box.createVerticalStrut(10));
        loginFields.add(login);

        // NORTH gives the fields their preferred heights at the top of the white panel rather than
        // stretching them over its full height.
        loginPanel.add(loginFields, BorderLayout.NORTH);

        mainLayout.add(loginPanel);
    }

    class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (e.getSource() == register) {
                loginController.switchToRegister();
            } else if (e.getSource() == login) {
                // The password field yields a char array, which is turned into a String before the
                // controller gets it.
                loginController.login(tfUsername.getText(), new String(pfPassword.getPassword()));
            }
        }
    }
}
