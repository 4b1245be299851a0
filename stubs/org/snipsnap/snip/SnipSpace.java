// Stand-in for SnipSnap's SnipSpace: the snips, by name.
package org.snipsnap.snip;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class SnipSpace {
    private Map<String, Snip> snips = new TreeMap<String, Snip>();

    public void add(Snip snip) {
        snips.put(snip.getName(), snip);
    }

    public Collection getAll() {
        return snips.values();
    }

    public Blog getBlog(String name) {
        Snip snip = snips.get(name);
        return snip == null ? null : snip.blog;
    }
}
