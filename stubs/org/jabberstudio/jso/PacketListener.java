// Stand-in for JSO's packet listener: what a stream hands each packet it receives to.
package org.jabberstudio.jso;

public interface PacketListener {
    void packetReceived(Packet packet);
}
