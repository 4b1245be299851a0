// Stand-in for SnipSnap's Configuration.
package org.snipsnap.config;

public class Configuration {
}
