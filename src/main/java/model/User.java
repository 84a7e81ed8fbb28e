/*
 * Holds one registration's data as a value set once through the constructor and read through
 * getters; no setter changes it afterwards.
 */
package model;

/**
 * A user as it is registered. The password is the BCrypt hash, never the plain text.
 */
public class User {

    private String username, firstname, name, password, address;
    /**
     * Postal code held as an int, so a code with leading zeros such as 01234 reads back as 1234.
     */
    private int plz;

    public User(String username, String firstname, String name, String password, String address, int plz) {
        this.username = username;
        this.firstname = firstname;
        this.name = name;
        this.password = password;
        this.address = address;
        this.plz = plz;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getAddress() {
        return address;
    }

    public int getPlz() {
        return plz;
    }
}
