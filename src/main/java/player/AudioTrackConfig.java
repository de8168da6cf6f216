/*
 * An empty type with no fields or methods.
 */
package player;

public class AudioTrackConfig {
}
