/*
 * Creates a command bot from the root element of conf/bot-config.xml, which is parsed relative to
 * the working directory at construction time. When the class loads, a static block gives log4j a
 * root file appender only if none is configured yet.
 */
package org.galmeria.snipsnap.bot;

import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.galmeria.commandbot.CommandBot;

/**
 * Command bot component configured from conf/bot-config.xml.
 */
public class DefaultBotComponent extends CommandBot implements BotComponent {
    public DefaultBotComponent() throws IOException, JDOMException {
        super(loadConfig());
    }

    private static Element loadConfig() throws IOException, JDOMException {
        return new SAXBuilder().build("conf/bot-config.xml").getRootElement();
    }
    
    static {
        // Any existing log4j setup is left untouched; only an empty root logger gets the
        // commons.log appender at INFO.
        if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            try {
                Appender appender = new FileAppender(new SimpleLayout(), "commons.log");
                Logger.getRootLogger().addAppender(appender);
                Logger.getRootLogger().setLevel(Level.INFO);
            } catch (IOException e) {
                System.err.println("Problem establishing logging.");
                e.printStackTrace();

                // Failing to open the log file ends the whole JVM, not just this component.
                System.exit(1);
            }
        }
    }
}
