/*
 * A one-shot future whose volatile value moves from null by compare-and-set, so only the first
 * completion counts. setException stores a private Failure wrapper, which lets get tell a failure
 * from a result, and then notifies the waiters under the monitor. get waits until the value is
 * non-null, rethrows a Failure as an ExecutionException and maps NULL_VALUE back to null.
 */
package future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A future: its value slot stays null until done; a null result is stored as NULL_VALUE. */
public class FutureBase {
    public static final Object NULL_VALUE = new Object();
    public static final Updater UPDATER = new Updater();

    volatile Object value;

    /** Wakes every thread waiting in get(). */
    public static void complete(FutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean setException(Throwable t) {
        // If this call loses the race, the first value stays in place and the call returns false.
        if (!UPDATER.casValue(this, null, new Failure(t))) {
            return false;
        }
        complete(this);
        return true;
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        // This is a loop because wait may return spuriously before the value is set.
        while (value == null) {
            wait();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value == NULL_VALUE ? null : value;
    }

    public static final class Updater {
        private static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

        public boolean casValue(FutureBase future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
