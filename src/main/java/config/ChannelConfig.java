/*
 * An empty configuration type that is passed to BufferQueue.configure.
 */
package config;

public class ChannelConfig {
}
