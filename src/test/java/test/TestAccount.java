/*
 * Runs the account flow end to end against the live program and the test database. Each test
 * starts the program on the event thread, and cleanUp disposes every window and empties the tables
 * afterwards, so no rows or session id carry over. Screens are checked through the label and
 * button texts shown, stored rows through TestHelper.query, and message panes through a future
 * completed with the pane's message.
 */
package test;

import static test.TestHelper.answer;
import static test.TestHelper.click;
import static test.TestHelper.fill;
import static test.TestHelper.find;
import static test.TestHelper.query;
import static test.TestHelper.texts;

import constants.SessionVariable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import main.CryptTest;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mindrot.jbcrypt.BCrypt;

/**
 * Start, the two account screens, registering and logging in, through the running program.
 */
public class TestAccount {

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.cleanUp();
    }

    @Test
    public void testStartShowsLoginScreen() {
        JFrame frame = find(JFrame.class).get(0);
        Assert.assertFalse(frame.isResizable());
        Assert.assertTrue(texts().containsAll(List.of("Login", "Username", "Password", "Register")));
    }

    @Test
    public void testSwitchScreens() throws Exception {
        click("Register");
        // The password check label is absent from the login screen, so it tells the two screens
        // apart here and below.
        Assert.assertTrue(texts().contains("Password check *"));
        click("Login");
        Assert.assertTrue(texts().contains("Username"));
        Assert.assertFalse(texts().contains("Password check *"));
    }

    @Test
    public void testRegister() throws Exception {
        click("Register");
        fill("anna", "secret", "secret", "Anna", "Smith", "Main Street 1", "12345", "Town");
        // The answering thread starts before the click, since the click waits on the event thread
        // until the message pane it opens is closed.
        Future<Object> message = answer(null, JOptionPane.OK_OPTION);
        click("Register");
        Assert.assertEquals("Successfully registered. You can sign in now !", message.get(5, TimeUnit.SECONDS));
        Assert.assertTrue(texts().contains("Username"));
        Assert.assertFalse(texts().contains("Password check *"));

        // The stored password is a BCrypt hash, so it is checked with checkpw rather than compared
        // with the typed text.
        List<String> password = query("SELECT password FROM user WHERE username=?", "anna");
        Assert.assertTrue(BCrypt.checkpw("secret", password.get(0)));
        Assert.assertEquals("[Smith]", query("SELECT name FROM user WHERE plz=12345").toString());

        // The optional fields may stay empty; the postal code is then stored as 0.
        click("Register");
        // fill sets only the first three fields and leaves the rest untouched.
        fill("ben", "pw", "pw");
        message = answer(null, JOptionPane.OK_OPTION);
        click("Register");
        message.get(5, TimeUnit.SECONDS);
        Assert.assertEquals("[0]", query("SELECT plz FROM user WHERE username=?", "ben").toString());
    }

    @Test
    public void testRegisterRefusals() throws Exception {
        TestHelper.createUser("taken", "pw");
        click("Register");
        // Each row holds the eight field values in screen order followed by the expected message.
        String[][] cases = {
            {"", "pw", "pw", "", "", "", "", "", "Username is empty"},
            {"carl", "", "", "", "", "", "", "", "Password is empty"},
            {"carl", "pw", "other", "", "", "", "", "", "Password doesn't match"},
            {"carl", "pw", "pw", "", "", "", "12a45", "", "PLZ is not an number"},
            {"taken", "pw", "pw", "", "", "", "", "", "Username not available"},
        };
        for (String[] input : cases) {
            // copyOf keeps the first eight entries and drops the message, so every field is
            // overwritten each round, including fields a previous case filled.
            fill(Arrays.copyOf(input, 8));
            Future<Object> message = answer(null, JOptionPane.OK_OPTION);
            click("Register");
            Assert.assertEquals(input[8], message.get(5, TimeUnit.SECONDS));
            // After every refused case only the pre-made user exists, so no refusal inserts a row.
            Assert.assertEquals("[taken]", query("SELECT username FROM user").toString());
            Assert.assertTrue(texts().contains("Password check *"));
        }
    }

    @Test
    public void testLogin() throws Exception {
        int id = TestHelper.createUser("dana", "secret");
        TestHelper.createNote(id, "Dana's note");
        // A second user's note checks that login loads only the logged-in user's notes.
        TestHelper.createNote(TestHelper.createUser("eve", "pw"), "Eve's note");

        TestHelper.login("dana", "secret");
        Assert.assertEquals(id, SessionVariable.myID.getValue());
        Assert.assertTrue(texts().contains("Dana's note"));
        Assert.assertFalse(texts().contains("Eve's note"));
        Assert.assertFalse(texts().contains("Username"));
    }

    @Test
    public void testLoginRefused() throws Exception {
        TestHelper.createUser("dana", "secret");
        // A wrong password and an unknown username must give the same message.
        for (String username : new String[] {"dana", "nobody"}) {
            Future<Object> message = answer(null, JOptionPane.OK_OPTION);
            TestHelper.login(username, "wrong");
            Assert.assertEquals("Incorrect username or password!", message.get(5, TimeUnit.SECONDS));
            Assert.assertEquals(0, SessionVariable.myID.getValue());
            Assert.assertTrue(texts().contains("Username"));
        }
    }

    @Test
    public void testHashCheck() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer while CryptTest runs and restored in finally even if
        // it throws, so later output reaches the console again.
        System.setOut(new PrintStream(printed));
        try {
            CryptTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        // The first line reports the match check; the second is a hash of test that checkpw must
        // accept.
        Assert.assertEquals("matches", lines[0]);
        Assert.assertTrue(BCrypt.checkpw("test", lines[1]));
    }
}
