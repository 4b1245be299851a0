// Stand-in for JSO's XDataField: a field of a data form (XEP-0004).
package org.jabberstudio.jso.x.xdata;

import org.jabberstudio.jso.StreamElement;
import org.jdom.Element;

public class XDataField extends StreamElement {
    public static final String TEXT_SINGLE = "text-single";
    public static final String TEXT_MULTI = "text-multi";

    XDataField() {
        super("field", XDataForm.NAME);
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }

    public void setRequired(boolean required) {
        if (required)
            addContent(new Element("required", XDataForm.NAME));
    }
}
