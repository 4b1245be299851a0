// Stand-in for SnipSnap's SnipLabel: a label whose value names a snip.
package org.snipsnap.snip.label;

public class SnipLabel extends Label {
    public SnipLabel(String name, String snipName) {
        super(name, snipName);
    }
}
