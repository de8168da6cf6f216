/*
 * Starts with EMPTY as the delegate, whose get returns null, and with a pendingHandler that does
 * nothing. Callers replace both public fields.
 */
package components;

import provider.ValueHandler;
import provider.ValueSource;

/**
 * A provider whose source is provided later, once; the pending handler waits for it, and does
 * nothing until a caller sets one.
 */
public class LazyProvider {
    public static final ValueSource EMPTY = () -> null;

    public ValueSource delegate = EMPTY;
    public ValueHandler pendingHandler = source -> { };
}
