// Stand-in for JSO's PacketException: carries the error to send back.
package org.jabberstudio.jso.util;

import org.jabberstudio.jso.PacketError;

public class PacketException extends Exception {
    private PacketError error;

    public PacketException(String type, String condition) {
        super(condition);
        error = new PacketError(type, condition);
    }

    public PacketError getError() {
        return error;
    }
}
