package org.galmeria.snipsnap.bot;

import org.picocontainer.lifecycle.Startable;
import org.picocontainer.lifecycle.Stoppable;
import org.snipsnap.container.Component;
import org.galmeria.xmpp.bot.Bot;

/**
 * XMPP bot which runs as a SnipSnap container component.
 */
public interface BotComponent extends Bot, Component, Startable, Stoppable {
}
