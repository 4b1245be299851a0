// Stand-in for JSO's StreamDataFactory: creates the extension element of a namespace.
package org.jabberstudio.jso;

import org.jabberstudio.jso.x.commands.CommandQuery;
import org.jabberstudio.jso.x.xdata.XDataForm;

public class StreamDataFactory {
    public StreamElement createExtensionNode(String name) {
        return name.equals(XDataForm.NAME) ? new XDataForm() : new CommandQuery();
    }
}
