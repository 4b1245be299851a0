// Stand-in for JSO's PacketError: a stanza's error element, of a type and a condition.
package org.jabberstudio.jso;

import org.jdom.Element;

public class PacketError extends StreamElement {
    public static final String AUTH = "auth";
    public static final String CANCEL = "cancel";

    public PacketError(String type, String condition) {
        super("error", null);
        setAttribute("type", type);
        addContent(new Element(condition, "urn:ietf:params:xml:ns:xmpp-stanzas"));
    }
}
