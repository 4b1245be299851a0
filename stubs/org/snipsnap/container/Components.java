// Stand-in for SnipSnap's component container: one instance per class, a later one replacing it.
package org.snipsnap.container;

import java.util.Hashtable;
import java.util.Map;

public class Components {
    private static Map<Class, Object> components = new Hashtable<Class, Object>();

    public static void addComponent(Object component) {
        components.put(component.getClass(), component);
    }

    public static Object getComponent(Class type) {
        for (Object component : components.values()) {
            if (type.isInstance(component))
                return component;
        }
        return null;
    }
}
