// Stand-in for JSO's JID: a Jabber ID, node@domain/resource.
package org.jabberstudio.jso;

public class JID {
    private String jid;

    private JID(String jid) {
        this.jid = jid;
    }

    public static JID valueOf(String jid) {
        return new JID(jid);
    }

    public JID toBareJID() {
        int slash = jid.indexOf('/');
        return slash < 0 ? this : new JID(jid.substring(0, slash));
    }

    public boolean equals(Object other) {
        return other instanceof JID && jid.equals(other.toString());
    }

    public int hashCode() {
        return jid.hashCode();
    }

    public String toString() {
        return jid;
    }
}
