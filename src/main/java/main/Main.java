/*
 * Starts the program by running a MainController given DatabaseConnector.getInstance().
 */
package main;

import controller.MainController;

import sql.DatabaseConnector;

public class Main {

    public static void main(String[] args) {
        new MainController(DatabaseConnector.getInstance()).run();
    }
}
