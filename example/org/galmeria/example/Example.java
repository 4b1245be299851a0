/*
 * Runs the whole flow in one process: a wiki user "editor" with a weblog snip labelled with his
 * Jabber ID, a started bot component, and a Jabber client for that user, all joined by the
 * in-process Stream routing. The user, the snip and the space are registered in the static
 * Components container before the bot starts. The client then sends a presence and the post
 * command twice, first bare and then with a filled form. Finally the weblog posts and the rendered
 * wiki text go to standard output, so a caller can check both.
 */
package org.galmeria.example;

import java.util.Arrays;

import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Packet;
import org.jabberstudio.jso.PacketListener;
import org.jabberstudio.jso.Presence;
import org.jabberstudio.jso.Stream;
import org.jabberstudio.jso.x.commands.CommandQuery;
import org.jabberstudio.jso.x.xdata.XDataField;
import org.jabberstudio.jso.x.xdata.XDataForm;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.radeox.engine.BaseRenderEngine;
import org.radeox.engine.context.BaseRenderContext;
import org.snipsnap.app.ApplicationManager;
import org.snipsnap.container.Components;
import org.snipsnap.snip.Snip;
import org.snipsnap.snip.SnipSpace;
import org.snipsnap.snip.label.SnipLabel;
import org.snipsnap.user.User;
import org.snipsnap.user.UserManager;
import org.galmeria.snipsnap.bot.DefaultBotComponent;
import org.galmeria.snipsnap.commands.PostToWeblogCommand;
import org.galmeria.snipsnap.label.JabberIDLabel;

/**
 * Plays the wiki and editor@chat.example's Jabber client. Arguments: wiki text, post title, content lines.
 */
public class Example {
    /**
     * A fresh PostToWeblogCommand supplies its node, so the requests built here name the node that
     * handler answers to.
     */
    public static final String NODE = new PostToWeblogCommand().getNode();

    public static void main(String[] args) throws Exception {
        String text = args.length > 0 ? args[0] : "{jep:71} {xmpp:editor@chat.example|status=true}";
        String title = args.length > 1 ? args[1] : "Hello";
        // Every argument from the third on is one content line; for example {"t", "Hi", "a", "b"}
        // gives title "Hi" and content {"a", "b"}.
        String[] content = args.length > 2 ? Arrays.copyOfRange(args, 2, args.length) : new String[] {"First post."};

        // The user editor's snip is his weblog, labelled with his Jabber ID.
        UserManager users = new UserManager();
        users.add(new User("editor"));
        Snip snip = new Snip("editor");
        snip.getLabels().addLabel(new JabberIDLabel("editor@chat.example"));
        snip.getLabels().addLabel(new SnipLabel("Weblog", "editor"));
        SnipSpace space = new SnipSpace();
        space.add(snip);
        // Components keeps one instance per class in a static map, so running main twice in one
        // process replaces these with the new ones.
        Components.addComponent(new ApplicationManager());
        Components.addComponent(space);
        Components.addComponent(users);
        DefaultBotComponent bot = new DefaultBotComponent();
        Components.addComponent(bot);
        bot.start();

        // The Jabber client prints each stanza it receives.
        Stream client = new Stream(JID.valueOf("editor@chat.example/Home"), new PacketListener() {
            public void packetReceived(Packet packet) {
                System.out.println(new XMLOutputter().outputString(packet));
            }
        });
        Presence presence = new Presence();
        presence.addContent(new Element("show").setText("away"));
        presence.addContent(new Element("status").setText("At lunch"));
        // A presence without "to" is handed to every other open stream, which is how the bot side
        // can learn that the editor is away.
        client.send(presence);
        // The bare command starts the exchange; the test expects this reply to carry status
        // "executing" and a data form.
        client.send(command(NODE, null));
        // The filled form completes the command; the test expects status "completed" and a
        // "Successfully posted" note.
        client.send(command(NODE, form(title, content)));
        // Closing removes the client from routing, so later stanzas addressed to it are dropped.
        client.close();

        // getBlog finds the snip added above by its name; a name with no snip would give null
        // here.
        System.out.println("Weblog editor: " + space.getBlog("editor").posts);
        System.out.println(new BaseRenderEngine().render(text, new BaseRenderContext()));
        bot.stop();
    }

    /**
     * Builds an IQ of type "set" to the bot's full JID; with a null form the command element
     * carries only its node, which is the shape of a first request.
     */
    public static Packet command(String node, XDataForm form) {
        CommandQuery query = new CommandQuery();
        query.setAttribute("node", node);
        if (form != null)
            query.setPayload(form);
        Packet iq = new Packet("iq");
        iq.setAttribute("type", "set");
        iq.setAttribute("to", "bot@chat.example/wiki");
        iq.setPayload(query);
        return iq;
    }

    /**
     * The title goes in a single-line field and each content line in its own value of one
     * multi-line field; with no lines that field has no values.
     */
    public static XDataForm form(String title, String... content) {
        XDataForm form = new XDataForm();
        form.setAttribute("type", "submit");
        form.addField("title", XDataField.TEXT_SINGLE).addContent(new Element("value", XDataForm.NAME).setText(title));
        XDataField field = form.addField("content", XDataField.TEXT_MULTI);
        for (String line : content)
            field.addContent(new Element("value", XDataForm.NAME).setText(line));
        return form;
    }
}
