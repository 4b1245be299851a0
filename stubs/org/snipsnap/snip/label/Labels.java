// Stand-in for SnipSnap's Labels: the labels of a snip.
package org.snipsnap.snip.label;

import java.util.ArrayList;
import java.util.List;

public class Labels {
    private List<Label> labels = new ArrayList<Label>();

    public void addLabel(Label label) {
        labels.add(label);
    }

    public Label getLabel(String name) {
        return getLabel(name, null);
    }

    public Label getLabel(String name, String value) {
        for (Label label : labels) {
            if (label.getName().equals(name) && (value == null || value.equals(label.getValue())))
                return label;
        }
        return null;
    }
}
