// Stand-in for SnipSnap's weblog: keeps each post, with the user who posted it.
package org.snipsnap.snip;

import java.util.ArrayList;
import java.util.List;

import org.snipsnap.app.Application;

public class Blog {
    public List<String> posts = new ArrayList<String>();
    private String name;

    Blog(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void post(String content, String title) {
        posts.add(title + " (" + Application.get().getUser().getLogin() + "): " + content);
    }
}
