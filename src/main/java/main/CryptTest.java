/*
 * Hashes a sample password with bcrypt at cost 13 (2^13 rounds) and prints whether checkpw
 * verifies it against the hash.
 */
package main;

import org.mindrot.jbcrypt.BCrypt;

public class CryptTest {

    public static void main(String[] args) {
        String test = "test";
        String crypted = BCrypt.hashpw(test, BCrypt.gensalt(13));
        if (BCrypt.checkpw("test",crypted)){
            System.out.println("matches");
            System.out.println(crypted);
        }else{
            System.out.println("doesn't match");
        }
    }
}
