/*
 * A single-method sink for untyped values, used here for listeners.
 */
package util;

public interface ValueConsumer {
    void accept(Object value);
}
