/*
 * Builds a command handler by reflection for each command element of its configuration and keys it
 * by node. start opens a stream under the configured JID and announces presence; stop closes it,
 * so start has to run first. Each received presence updates the roster. Each IQ whose payload is a
 * command is passed to the handler for its node, and the bot sends the sender either a result
 * wrapping the filled response or an IQ error.
 */
package org.galmeria.commandbot;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Packet;
import org.jabberstudio.jso.PacketError;
import org.jabberstudio.jso.PacketListener;
import org.jabberstudio.jso.Presence;
import org.jabberstudio.jso.Stream;
import org.jabberstudio.jso.util.PacketException;
import org.jabberstudio.jso.x.commands.CommandQuery;
import org.jdom.Element;
import org.galmeria.xmpp.bot.Bot;
import org.galmeria.xmpp.bot.Roster;
import org.galmeria.xmpp.command.AbstractCommandHandler;

/**
 * XMPP bot which runs ad-hoc commands (XEP-0050), configured by its JID attribute and the class of
 * each command element.
 */
public class CommandBot implements Bot, PacketListener {
    private static Logger log = Logger.getLogger(CommandBot.class);

    private Element config;
    /**
     * Keyed by each handler's own node, so a later command element with the same node replaces the
     * earlier handler.
     */
    private Map<String, AbstractCommandHandler> handlers = new HashMap<String, AbstractCommandHandler>();
    private Roster roster = new Roster();
    private Stream stream;
    /**
     * Counter for minting session ids; see the sessionid step below.
     */
    private int sessions;

    public CommandBot(Element config) {
        this.config = config;
        // Each class attribute must name an AbstractCommandHandler subclass that has a public
        // no-argument constructor. Any failure, such as a missing class, a missing attribute or a
        // wrong type, aborts the whole constructor as IllegalArgumentException.
        for (Object command : config.getChildren("command")) {
            try {
                AbstractCommandHandler handler = (AbstractCommandHandler)
                    Class.forName(((Element) command).getAttributeValue("class")).newInstance();
                handlers.put(handler.getNode(), handler);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public Roster getRoster() {
        return roster;
    }

    public void start() {
        stream = new Stream(JID.valueOf(config.getAttributeValue("jid")), this);
        stream.send(new Presence());
    }

    public void stop() {
        stream.close();
    }

    /**
     * Presences go to the roster. A command is answered with the response its handler filled in,
     * or with an IQ error.
     */
    public void packetReceived(Packet packet) {
        if (packet instanceof Presence) {
            roster.update((Presence) packet);
        } else if (packet.getPayload() instanceof CommandQuery) {
            CommandQuery request = (CommandQuery) packet.getPayload();
            Packet reply = new Packet("iq");
            // The reply goes to the sender's full JID and repeats its id, or "" if it had none, so
            // the requester can pair request and answer.
            reply.setAttribute("to", packet.getFrom().toString());
            reply.setAttribute("id", packet.getAttributeValue("id", ""));
            try {
                AbstractCommandHandler handler = handlers.get(request.getAttributeValue("node"));
                if (handler == null)
                    throw new PacketException(PacketError.CANCEL, "item-not-found");

                log.info(handler.getName() + " for " + packet.getFrom());
                CommandQuery response = (CommandQuery) request.getDataFactory().createExtensionNode(CommandQuery.NAME);
                response.setAttribute("node", handler.getNode());
                // The default argument is evaluated before the call, so the counter advances on
                // every handled command even when the request brings its own sessionid. For
                // example, a first new request gets "1"; a later request carrying "1" keeps "1"
                // but moves the counter to 2.
                response.setAttribute("sessionid", request.getAttributeValue("sessionid", "" + ++sessions));
                // If the handler throws a PacketException, the partly filled response is dropped
                // and only the error is sent. Other exceptions escape packetReceived, and no reply
                // is sent.
                handler.handleCommand(request, response);
                reply.setAttribute("type", "result");
                reply.setPayload(response);
            } catch (PacketException e) {
                reply.setAttribute("type", "error");
                reply.setPayload(e.getError());
            }
            stream.send(reply);
        }
    }
}
