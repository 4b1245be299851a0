package org.galmeria.xmpp.bot;

import java.util.Hashtable;
import java.util.Map;

import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Presence;

/**
 * The latest available presence of each contact, by bare JID.
 */
public class Roster {
    private Map<JID, Presence> presences = new Hashtable<JID, Presence>();

    public Presence getPresence(JID jid) {
        return presences.get(jid.toBareJID());
    }

    /**
     * Unavailable removes the contact; subscriptions and errors change nothing.
     */
    public void update(Presence presence) {
        JID jid = presence.getFrom().toBareJID();
        String type = presence.getAttributeValue("type");
        if (type == null)
            presences.put(jid, presence);
        else if (type.equals("unavailable"))
            presences.remove(jid);
    }
}
