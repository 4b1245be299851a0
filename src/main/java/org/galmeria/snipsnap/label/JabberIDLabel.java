package org.galmeria.snipsnap.label;

import org.snipsnap.snip.label.Label;

/**
 * Label which ties a user's snip to a Jabber ID.
 */
public class JabberIDLabel extends Label {
    public JabberIDLabel(String jid) {
        super("JabberID", jid);
    }
}
