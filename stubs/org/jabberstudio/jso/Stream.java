// Stand-in for JSO's stream and the XMPP server: routes between streams in this process by JID.
package org.jabberstudio.jso;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class Stream {
    private static Map<String, Stream> open = new Hashtable<String, Stream>();

    private JID jid;
    private PacketListener listener;

    public Stream(JID jid, PacketListener listener) {
        this.jid = jid;
        this.listener = listener;
        open.put(jid.toString(), this);
    }

    // A presence with no "to" goes to every other open stream.
    public void send(Packet packet) {
        packet.setAttribute("from", jid.toString());
        String to = packet.getAttributeValue("to");
        for (Stream stream : new ArrayList<Stream>(open.values())) {
            if (to == null ? packet instanceof Presence && stream != this
                    : to.equals(stream.jid.toString()) || to.equals(stream.jid.toBareJID().toString()))
                stream.listener.packetReceived(packet);
        }
    }

    public void close() {
        open.remove(jid.toString());
    }
}
