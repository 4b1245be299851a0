/*
 * Runs Example.main with standard output captured and checks the printed replies, the stored post
 * and the rendered macros. It also drives a separately started bot with requests from chosen JIDs
 * and checks the errors, the repeated form and the cancel reply. It then checks that a presence
 * followed by unavailable leaves no roster entry, and that a macro without its parameter renders
 * an error. The test itself is the listener of every stream it opens and keeps the last stanza it
 * received.
 */
package org.galmeria.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Packet;
import org.jabberstudio.jso.PacketListener;
import org.jabberstudio.jso.Presence;
import org.jabberstudio.jso.Stream;
import org.jdom.output.XMLOutputter;
import org.junit.Test;
import org.radeox.engine.BaseRenderEngine;
import org.radeox.engine.context.BaseRenderContext;
import org.galmeria.snipsnap.bot.DefaultBotComponent;

public class ExampleTest implements PacketListener {
    /**
     * Never reset between sends, so a send that draws no reply returns whatever arrived before.
     */
    private String reply;

    public void packetReceived(Packet packet) {
        reply = new XMLOutputter().outputString(packet);
    }

    /**
     * The stream delivers inside send, so a reply that the receiver sends from its listener is
     * already stored before the stream closes.
     */
    private String send(String from, Packet iq) {
        Stream client = new Stream(JID.valueOf(from), this);
        client.send(iq);
        client.close();
        return reply;
    }

    @Test
    public void postsToTheWeblogAndRendersTheMacros() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            Example.main(new String[] {"{jep:71} {xmpp:editor@chat.example|status=true} {xmpp:nobody@chat.example|link=false|status=true}", "Hi", "a", "b"});
        } finally {
            // Restored in finally, so a failing main still leaves standard output as it was.
            System.setOut(stdout);
        }
        String printed = out.toString();
        assertTrue(printed.contains("status=\"executing\"><x xmlns=\"jabber:x:data\"><title>"));
        assertTrue(printed.contains("status=\"completed\"><note type=\"info\">Successfully posted"));
        // The List toString of the single stored post, in the form "title (login): content", with
        // the two lines joined.
        assertTrue(printed.contains("[Hi (editor): a\nb\n]"));
        assertTrue(printed.contains("jep-0071.html\">JEP-0071</a>"));
        assertTrue(printed.contains(">editor@chat.example</a> (away: At lunch) unavailable"));
    }

    @Test
    public void refusesAndRepeatsCommandsAndShowsMacroErrors() throws Exception {
        DefaultBotComponent bot = new DefaultBotComponent();
        bot.start();
        String editor = "editor@chat.example/Work";
        // The intruder has no snip labelled with its Jabber ID, and the expected answer is an auth
        // error.
        assertTrue(send("intruder@chat.example/x", Example.command(Example.NODE, null)).contains("<error type=\"auth\"><not-authorized"));
        assertTrue(send(editor, Example.command("unknown", null)).contains("<error type=\"cancel\"><item-not-found"));
        // A blank title is expected to bring back the executing form instead of a post.
        assertTrue(send(editor, Example.command(Example.NODE, Example.form(" ", "a"))).contains("status=\"executing\""));
        Packet cancel = Example.command(Example.NODE, Example.form("Hi", "a"));
        cancel.getPayload().setAttribute("action", "cancel");
        assertFalse(send(editor, cancel).contains("status="));

        // A contact that leaves has no presence.
        Presence presence = new Presence();
        // The contact stream stays open; the same Presence is sent twice, and send sets its "from"
        // each time.
        Stream contact = new Stream(JID.valueOf("gone@chat.example/x"), this);
        contact.send(presence);
        presence.setAttribute("type", "unavailable");
        contact.send(presence);
        // The roster removes an entry on "unavailable", so the lookup by bare JID finds nothing.
        assertNull(bot.getRoster().getPresence(JID.valueOf("gone@chat.example")));

        String html = new BaseRenderEngine().render("{jep}", new BaseRenderContext());
        assertTrue(html.contains("jep: Missing parameter 1: JEP number"));
        bot.stop();
    }
}
