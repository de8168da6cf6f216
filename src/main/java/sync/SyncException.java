/*
 * A checked wrapper around a cause, such as FirestoreWriter's IO errors.
 */
package sync;

public class SyncException extends Exception {
    public SyncException(Throwable cause) {
        super(cause);
    }
}
