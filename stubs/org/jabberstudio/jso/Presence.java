// Stand-in for JSO's Presence stanza.
package org.jabberstudio.jso;

public class Presence extends Packet {
    public Presence() {
        super("presence");
    }

    public String getShow() {
        return getChildText("show");
    }

    public String getStatus() {
        return getChildText("status");
    }
}
