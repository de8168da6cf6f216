/*
 * An empty type with no state or behaviour of its own.
 */
package sync;

public class SyncEvent {
}
