/*
 * A container for wake lock state, with no behaviour of its own.
 */
package util;

import holders.ValueHolder;

public class WakeLockManager {
    /** Holds the wake lock; its monitor guards it. */
    public final ValueHolder holder = new ValueHolder();
}
