// Stand-in for SnipSnap's ApplicationManager: the oid of an application is its prefix.
package org.snipsnap.app;

public class ApplicationManager {
    public String getApplication(String prefix) {
        return prefix;
    }
}
