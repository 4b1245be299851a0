// Stand-in for JSO's CommandNote: the types of an ad-hoc command's note.
package org.jabberstudio.jso.x.commands;

public class CommandNote {
    public static final String INFO = "info";
}
