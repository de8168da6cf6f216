/*
 * An empty class with no members of its own.
 */
package tracks;

public class TrackUpdate {
}
