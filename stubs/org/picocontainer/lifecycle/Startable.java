// Stand-in for picocontainer's lifecycle interface of a component that starts.
package org.picocontainer.lifecycle;

public interface Startable {
    void start();
}
