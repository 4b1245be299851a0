// Stand-in for JSO's StreamElement: a JDOM element whose first child element is its payload.
package org.jabberstudio.jso;

import java.util.List;

import org.jdom.Element;

public class StreamElement extends Element {
    public StreamElement(String name, String namespace) {
        super(name, namespace);
    }

    public StreamDataFactory getDataFactory() {
        return new StreamDataFactory();
    }

    public StreamElement getPayload() {
        List children = getChildren();
        return children.isEmpty() ? null : (StreamElement) children.get(0);
    }

    public void setPayload(StreamElement payload) {
        setContent(payload);
    }
}
