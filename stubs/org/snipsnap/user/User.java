// Stand-in for SnipSnap's User.
package org.snipsnap.user;

public class User {
    private String login;

    public User(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
