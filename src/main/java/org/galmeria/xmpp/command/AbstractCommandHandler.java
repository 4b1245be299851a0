package org.galmeria.xmpp.command;

import org.jabberstudio.jso.util.PacketException;
import org.jabberstudio.jso.x.commands.CommandQuery;

/**
 * Handler of the ad-hoc command (XEP-0050) with a given node.
 */
public abstract class AbstractCommandHandler {
    private String node;
    private String name;

    public AbstractCommandHandler(String node, String name) {
        this.node = node;
        this.name = name;
    }

    public String getNode() {
        return node;
    }

    public String getName() {
        return name;
    }

    /**
     * Fills in the response to the request. A PacketException is sent back as an IQ error.
     */
    public abstract void handleCommand(CommandQuery request, CommandQuery response) throws PacketException;
}
