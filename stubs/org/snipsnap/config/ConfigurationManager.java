// Stand-in for SnipSnap's ConfigurationManager.
package org.snipsnap.config;

public class ConfigurationManager {
    public static ConfigurationManager getInstance() {
        return new ConfigurationManager();
    }

    /**
     * Ignores the oid and returns a new empty configuration, unlike SnipSnap, which returns that
     * application's configuration.
     */
    public Configuration getConfiguration(String oid) {
        return new Configuration();
    }
}
