// Stand-in for SnipSnap's Snip: a named page with labels, which can serve as a weblog.
package org.snipsnap.snip;

import org.snipsnap.snip.label.Labels;

public class Snip {
    Blog blog;
    private Labels labels = new Labels();

    public Snip(String name) {
        blog = new Blog(name);
    }

    public String getName() {
        return blog.getName();
    }

    public Labels getLabels() {
        return labels;
    }
}
