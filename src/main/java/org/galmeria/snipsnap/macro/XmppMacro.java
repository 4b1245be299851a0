/*
 * Radeox macro named xmpp that renders a Jabber ID as an xmpp: link, a presence string, or both.
 * The presence comes from the roster of the bot component. That component is fetched from the
 * container on first use and cached in a field for later calls.
 */
package org.galmeria.snipsnap.macro;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.StringUtils;
import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Presence;
import org.radeox.macro.BaseMacro;
import org.radeox.macro.parameter.MacroParameter;
import org.radeox.util.Encoder;
import org.snipsnap.container.Components;
import org.galmeria.snipsnap.bot.BotComponent;

/**
 * Macro to display a Jabber ID as an xmpp: link and/or its presence status.
 */
public class XmppMacro extends BaseMacro {
    private BotComponent xmppBot;

    private BotComponent getXmppBot() {
        if (null == xmppBot) {
            xmppBot = (BotComponent)Components.getComponent(BotComponent.class);
        }
        return xmppBot;
    }

    public void execute(Writer writer, MacroParameter params) throws IOException {
        if (params.getLength() < 1)
            throw new IllegalArgumentException("Missing parameter 1: Jabber ID");

        String jidString = params.get(0);
        // The raw, unescaped parameter is parsed as the JID for the roster lookup.
        JID jid = JID.valueOf(jidString);
        Presence presence = getXmppBot().getRoster().getPresence(jid);

        String fullStatus;
        // No roster presence gives "unavailable". Otherwise the show value is used, or "available"
        // when it is empty, followed by any trimmed status message, e.g. "away: lunch".
        if (presence == null) {
            fullStatus = "unavailable";

        } else {
            // Default status
            fullStatus = presence.getShow();
            if (StringUtils.isEmpty(fullStatus))
                fullStatus = "available";

            // Add the status message if any
            String status = presence.getStatus();
            if ((status != null) && (status.trim().length() > 0))
                fullStatus = fullStatus + ": " + status.trim();
        }

        // Escaping happens after the status string is built, so both the title attribute and the
        // link text get escaped values.
        jidString = Encoder.escape(jidString);
        fullStatus = Encoder.escape(fullStatus);

        // Only the exact string "true" enables an option. Link defaults on and status defaults
        // off, so link=yes turns the link off.
        boolean showLink = params.get("link") == null ? true : params.get("link").equals("true");
        boolean showStatus = params.get("status") == null ? false : params.get("status").equals("true");

        // Make the writer output
        if (showLink)
            writer.write("<a href=\"xmpp:" + jidString + "\" title=\"" + fullStatus + "\">" + jidString + "</a>");
        // With both options on, the output is the link followed by the status in parentheses; with
        // both off, nothing is written.
        if (showLink && showStatus)
            writer.write(" (");
        if (showStatus)
            writer.write(fullStatus);
        if (showLink && showStatus)
            writer.write(")");
    }

    public String getName() {
        return "xmpp";
    }

    public String getDescription() {
        return "Formats a Jabber ID as an xmpp: hyperlink or status string.";
    }

    public String[] getParamDescription() {
        String[] description = {
            "1: The Jabber ID to show", 
            "link: Whether to display the link (true/false, defaults to true)", 
            "status: Whether to display the status string (true/false, defaults to false)"};
        return description;
    }
}
