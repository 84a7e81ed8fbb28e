/*
 * Runs the four listed test classes together as one JUnit 4 suite.
 */
package test;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses(value = { TestDbFunctions.class, TestAccount.class, TestNotes.class, TestToDos.class })
public class AllTests {

}
