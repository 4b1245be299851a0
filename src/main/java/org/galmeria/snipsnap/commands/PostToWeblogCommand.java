/*
 * Handles an ad-hoc command that lets one fixed bare JID post a weblog entry. handleCommand
 * rejects any other sender. It then either posts from a submitted data form or replies with a
 * blank title/content form and status EXECUTING. postWeblogEntry selects the root application's
 * configuration and scans every snip for one labelled with the sender's JabberID and a Weblog. It
 * then posts once per distinct weblog as the matching user. The current user in Application is set
 * for each step and reset to null afterwards.
 */
package org.galmeria.snipsnap.commands;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jabberstudio.jso.JID;
import org.jabberstudio.jso.Packet;
import org.jabberstudio.jso.PacketError;
import org.jabberstudio.jso.StreamDataFactory;
import org.jabberstudio.jso.StreamElement;
import org.jabberstudio.jso.util.PacketException;
import org.jabberstudio.jso.util.Utilities;
import org.jabberstudio.jso.x.commands.CommandNote;
import org.jabberstudio.jso.x.commands.CommandQuery;
import org.jabberstudio.jso.x.xdata.XDataField;
import org.jabberstudio.jso.x.xdata.XDataForm;
import org.snipsnap.app.Application;
import org.snipsnap.app.ApplicationManager;
import org.snipsnap.config.Configuration;
import org.snipsnap.config.ConfigurationManager;
import org.snipsnap.container.Components;
import org.snipsnap.snip.Blog;
import org.snipsnap.snip.Snip;
import org.snipsnap.snip.SnipSpace;
import org.snipsnap.snip.label.Label;
import org.snipsnap.snip.label.Labels;
import org.snipsnap.snip.label.SnipLabel;
import org.snipsnap.user.User;
import org.snipsnap.user.UserManager;
import org.galmeria.snipsnap.label.JabberIDLabel;
import org.galmeria.xmpp.command.AbstractCommandHandler;

/**
 * Ad-hoc command which posts an entry to the weblogs associated with the sender's Jabber ID.
 */
public class PostToWeblogCommand extends AbstractCommandHandler {
    private static final String NODE = "http://commands.example/protocol/commands#post-weblog";
    private static final String NAME = "Post to Weblog";

    public PostToWeblogCommand() {
        super(NODE, NAME);
    }

    public void handleCommand(CommandQuery request, CommandQuery response) throws PacketException {
        StreamDataFactory factory = request.getDataFactory();

        JID validUser = JID.valueOf("editor@chat.example");
        // The resource part is dropped, so any client resource of the sender matches the bare JID.
        JID senderJID = ((Packet) request.getParent()).getFrom().toBareJID();
        if (!senderJID.equals(validUser)) {
            throw new PacketException(PacketError.AUTH, "not-authorized");
        }

        // A cancel action leaves the response untouched and posts nothing.
        if (!"cancel".equals(request.getAction())) {
            StreamElement payload = request.getPayload();

            if (payload instanceof XDataForm) {
                XDataForm form = (XDataForm) payload;

                String title = form.getFieldValue("title");
                List<String> contentList = form.listFieldValues("content");

                // Multi-line values are joined with a newline after each line, so lines a and b
                // become "a\nb\n".
                StringBuffer content = new StringBuffer();
                for (String line : contentList) {
                    content.append(line).append("\n");
                }

                // If either field is empty or no weblog matched, control falls through and the
                // blank form is sent again instead of an error.
                if (Utilities.isValidString(title) && Utilities.isValidString(content.toString())) {
                    if (!postWeblogEntry(senderJID, title, content.toString()).isEmpty()) {
                        response.setStatus(CommandQuery.COMPLETED);
                        response.addNote(CommandNote.INFO, "Successfully posted to Weblog!");
                        return;
                    }
                }
            }

            // This is reached on the first call with no form, or after an incomplete or unmatched
            // submission; the form is blank, not prefilled with the submitted values.
            XDataForm form = (XDataForm) factory.createExtensionNode(XDataForm.NAME);
            form.setTitle("Post to Weblog");
            form.setInstructions("Please enter the title and content of your post.");

            XDataField titleField = form.addField("title", XDataField.TEXT_SINGLE);
            titleField.setLabel("Title");
            titleField.setRequired(true);

            XDataField bodyField = form.addField("content", XDataField.TEXT_MULTI);
            bodyField.setLabel("Content");
            bodyField.setRequired(true);

            response.setStatus(CommandQuery.EXECUTING);
            response.setPayload(form);
        }
    }

    /**
     * Returns the names of the weblogs posted to. An empty set means no snip linked this JID to a
     * loadable user with an existing weblog.
     */
    private Set postWeblogEntry(JID senderJID, String title, String content) {
        ApplicationManager applicationManager = (ApplicationManager)Components.getComponent(ApplicationManager.class);
        SnipSpace snipSpace = (SnipSpace)Components.getComponent(SnipSpace.class);
        UserManager userManager = (UserManager)Components.getComponent(UserManager.class);

        // Binds the thread's Application to the configuration of the application mounted at "/",
        // so later SnipSpace calls resolve against it.
        String oid = applicationManager.getApplication("/");
        Configuration applicationConfig = ConfigurationManager.getInstance().getConfiguration(oid);
        Application.get().setConfiguration(applicationConfig);
        Application.get().storeObject("_applicationOid", oid);

        // Find the list of weblog labels that are tagged for this jabber ID and the users associated
        // with them.
        Iterator snipIterator = snipSpace.getAll().iterator();
        // The TreeMap keyed by weblog name keeps one user per weblog. If two user snips name the
        // same weblog, the later one in iteration wins, and posting happens in name order.
        Map<String, User> weblogs = new TreeMap<String, User>();
        while (snipIterator.hasNext()) {
            Snip snip = (Snip)snipIterator.next();
            Labels labels = snip.getLabels();
            if (labels.getLabel("JabberID", senderJID.toString()) instanceof JabberIDLabel) {
                // The snip name is used as the user login; snips that load no user are skipped.
                User user = userManager.load(snip.getName());

                if (user != null) {
                    Application.get().setUser(user);
                    Label weblogLabel = labels.getLabel("Weblog");
                    if (weblogLabel instanceof SnipLabel) {
                        Blog weblog = snipSpace.getBlog(weblogLabel.getValue());
                        if (weblog != null) {
                            weblogs.put(weblog.getName(), user);
                        }
                    }
                }
            }
        }
        // Clears the user left over from the scan, so posting starts with no current user.
        Application.get().setUser(null);

        // Post to each weblog as the user associated with it.
        for (Map.Entry<String, User> entry : weblogs.entrySet()) {
            String weblogName = entry.getKey();
            User user = entry.getValue();
            try {
                Application.get().setUser(user);

                Blog weblog = snipSpace.getBlog(weblogName);
                weblog.post(content, title);
            } finally {
                Application.get().setUser(null);
            }
        }

        return weblogs.keySet();
    }
}
