package org.galmeria.xmpp.bot;

/**
 * XMPP bot which keeps the presence of its contacts.
 */
public interface Bot {
    Roster getRoster();
}
