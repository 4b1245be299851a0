// Stand-in for JSO's Packet: a stanza (iq, message, presence) as an element.
package org.jabberstudio.jso;

public class Packet extends StreamElement {
    public Packet(String name) {
        super(name, null);
    }

    public JID getFrom() {
        return JID.valueOf(getAttributeValue("from"));
    }
}
