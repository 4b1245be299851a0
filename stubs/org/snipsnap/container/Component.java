// Stand-in for SnipSnap's container component type.
package org.snipsnap.container;

public interface Component {
}
