// Stand-in for SnipSnap's UserManager: the users it holds, by login.
package org.snipsnap.user;

import java.util.Hashtable;
import java.util.Map;

public class UserManager {
    private Map<String, User> users = new Hashtable<String, User>();

    public void add(User user) {
        users.put(user.getLogin(), user);
    }

    public User load(String login) {
        return users.get(login);
    }
}
