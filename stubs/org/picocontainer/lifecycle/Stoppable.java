// Stand-in for picocontainer's lifecycle interface of a component that stops.
package org.picocontainer.lifecycle;

public interface Stoppable {
    void stop();
}
