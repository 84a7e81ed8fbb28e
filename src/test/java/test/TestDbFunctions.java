package test;

import model.Note;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestDbFunctions {
    
    private Note testNote1;
    private Note testNote2;
    
    /**
     * Runs before each test, so every test starts with a fresh Note.
     */
    @Before
    public void setUp() throws Exception {
        testNote1 = new Note();
    }

    @After
    public void tearDown() throws Exception {
        
    }

    @Test
    public void test() {
        Assert.fail("Not yet implemented");
    }

}
