// Stand-in for SnipSnap's Application: the one application, which remembers its user.
package org.snipsnap.app;

import org.snipsnap.config.Configuration;
import org.snipsnap.user.User;

public class Application {
    private static Application application = new Application();
    private User user;

    public static Application get() {
        return application;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * This setter and storeObject ignore their arguments in this stub, unlike SnipSnap, which
     * keeps them for later lookup.
     */
    public void setConfiguration(Configuration configuration) {
    }

    public void storeObject(String key, Object value) {
    }
}
