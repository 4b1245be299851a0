// Stand-in for JSO's Utilities.
package org.jabberstudio.jso.util;

public class Utilities {
    public static boolean isValidString(String value) {
        return value != null && value.trim().length() > 0;
    }
}
