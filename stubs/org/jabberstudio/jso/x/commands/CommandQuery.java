// Stand-in for JSO's CommandQuery: the command element of an ad-hoc command (XEP-0050).
package org.jabberstudio.jso.x.commands;

import org.jabberstudio.jso.StreamElement;
import org.jdom.Element;

public class CommandQuery extends StreamElement {
    public static final String NAME = "http://jabber.org/protocol/commands";
    public static final String EXECUTING = "executing";
    public static final String COMPLETED = "completed";

    public CommandQuery() {
        super("command", NAME);
    }

    public String getAction() {
        return getAttributeValue("action");
    }

    public void setStatus(String status) {
        setAttribute("status", status);
    }

    public void addNote(String type, String text) {
        addContent(new Element("note", NAME).setAttribute("type", type).setText(text));
    }
}
