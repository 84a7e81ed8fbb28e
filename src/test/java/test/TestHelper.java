package test;

import constants.SessionVariable;

import controller.MainController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import model.Note;
import model.ToDo;
import model.User;

import org.mindrot.jbcrypt.BCrypt;

import sql.DatabaseConnector;

/**
 * Drives the running program for the tests: starts it, finds components in its shown windows,
 * clicks them on the event thread, answers option panes and reads the test database back.
 */
public class TestHelper {

    private static Connection connection;
    private static CompletableFuture<Object> answering;

    public static void start() throws Exception {
        onEdt(() -> new MainController(DatabaseConnector.getInstance()).run());
    }

    public static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Every component of the type in the shown windows, in the order of the component tree.
     */
    public static <T extends Component> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                found.addAll(find(window, type));
            }
        }
        return found;
    }

    public static <T extends Component> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * The texts of every label and button shown.
     */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        find(JLabel.class).forEach(label -> texts.add(label.getText()));
        find(AbstractButton.class).forEach(button -> texts.add(button.getText()));
        return texts;
    }

    public static void click(String buttonText) throws Exception {
        for (AbstractButton button : find(AbstractButton.class)) {
            if (buttonText.equals(button.getText())) {
                onEdt(button::doClick);
                return;
            }
        }
        throw new AssertionError("No button " + buttonText);
    }

    /**
     * Presses and releases a mouse button on the component, with the popup trigger on the press
     * as on X11.
     */
    public static void click(Component target, int button) throws Exception {
        onEdt(() -> {
            long now = System.currentTimeMillis();
            target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, now,
                    InputEvent.getMaskForButton(button), 5, 5, 1, button == MouseEvent.BUTTON3, button));
            target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1, false, button));
        });
    }

    /**
     * Types the values into the shown text fields, in their order.
     */
    public static void fill(String... values) throws Exception {
        onEdt(() -> {
            List<JTextField> fields = find(JTextField.class);
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
        });
    }

    /**
     * Answers the next option pane from another thread, since a modal pane blocks the thread that
     * opens it: input is what is typed, option the button chosen. The future holds its message.
     */
    public static Future<Object> answer(String input, int option) {
        CompletableFuture<Object> message = new CompletableFuture<>();
        answering = message;
        new Thread(() -> {
            for (int i = 0; i < 200 && !message.isDone(); i++) {
                for (JOptionPane pane : find(JOptionPane.class)) {
                    SwingUtilities.invokeLater(() -> {
                        pane.setInputValue(input);
                        pane.setValue(option);
                    });
                    message.complete(pane.getMessage());
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
        return message;
    }

    public static void login(String username, String password) throws Exception {
        fill(username, password);
        click("Login");
    }

    public static int createUser(String username, String password) {
        DatabaseConnector.getInstance().createUser(new User(username, "", "", BCrypt.hashpw(password, BCrypt.gensalt(4)), "", 0));
        return DatabaseConnector.getInstance().getUserID(username, password);
    }

    /**
     * Stores a note with its tasks for the user, as the program does.
     */
    public static Note createNote(int userId, String title, String... tasks) {
        SessionVariable.myID.setValue(userId);
        Note note = new Note();
        note.setTitle(title);
        note.setContent(title + " content");
        DatabaseConnector.getInstance().createNote(note);
        for (String task : tasks) {
            ToDo toDo = new ToDo(task);
            DatabaseConnector.getInstance().addToDo(toDo, note.getId());
            note.addToDo(toDo);
        }
        return note;
    }

    /**
     * The first column of every row that the query returns, as text.
     */
    public static List<String> query(String sql, Object... params) throws SQLException {
        PreparedStatement statement = database().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        List<String> rows = new ArrayList<>();
        ResultSet result = statement.executeQuery();
        while (result.next()) {
            rows.add(result.getString(1));
        }
        return rows;
    }

    /**
     * Closes the program's windows and empties the tables, so no test leaves rows behind.
     */
    public static void cleanUp() throws Exception {
        if (answering != null) {
            answering.complete(null);
        }
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        database().createStatement().executeUpdate("DELETE FROM todo");
        database().createStatement().executeUpdate("DELETE FROM notes");
        database().createStatement().executeUpdate("DELETE FROM user");
        SessionVariable.myID.setValue(0);
    }

    static Connection database() throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(System.getProperty("db.url"), System.getProperty("db.user"),
                    System.getProperty("db.password"));
        }
        return connection;
    }
}
