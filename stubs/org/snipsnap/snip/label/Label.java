// Stand-in for SnipSnap's Label: a name and a value on a snip.
package org.snipsnap.snip.label;

public class Label {
    private String name;
    private String value;

    public Label(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
