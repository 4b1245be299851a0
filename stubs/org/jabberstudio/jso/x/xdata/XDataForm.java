// Stand-in for JSO's XDataForm: a data form (XEP-0004).
package org.jabberstudio.jso.x.xdata;

import java.util.ArrayList;
import java.util.List;

import org.jabberstudio.jso.StreamElement;
import org.jdom.Element;

public class XDataForm extends StreamElement {
    public static final String NAME = "jabber:x:data";

    public XDataForm() {
        super("x", NAME);
    }

    public void setTitle(String title) {
        addContent(new Element("title", NAME).setText(title));
    }

    public void setInstructions(String instructions) {
        addContent(new Element("instructions", NAME).setText(instructions));
    }

    public XDataField addField(String var, String type) {
        XDataField field = new XDataField();
        field.setAttribute("var", var);
        field.setAttribute("type", type);
        addContent(field);
        return field;
    }

    public String getFieldValue(String var) {
        List<String> values = listFieldValues(var);
        return values.isEmpty() ? null : values.get(0);
    }

    public List<String> listFieldValues(String var) {
        List<String> values = new ArrayList<String>();
        for (Object field : getChildren("field", getNamespace())) {
            if (var.equals(((Element) field).getAttributeValue("var"))) {
                for (Object value : ((Element) field).getChildren("value", getNamespace()))
                    values.add(((Element) value).getText());
            }
        }
        return values;
    }
}
