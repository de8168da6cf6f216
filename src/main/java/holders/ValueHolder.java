/*
 * A mutable value slot, plus a helper that passes one value to each listener in iteration order.
 */
package holders;

import util.ValueConsumer;

public class ValueHolder {
    public Object value;

    public static void dispatch(Iterable<ValueConsumer> listeners, Object value) {
        for (ValueConsumer listener : listeners) {
            listener.accept(value);
        }
    }
}
