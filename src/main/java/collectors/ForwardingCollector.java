/*
 * A ValueCollector that passes each value and continuation to the wrapped collector and returns
 * whatever that collector returns.
 */
package collectors;

import coroutines.Resumption;
import flows.ValueCollector;

public class ForwardingCollector implements ValueCollector {
    public final ValueCollector collector;
    public final int kind;

    public ForwardingCollector(ValueCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Resumption continuation) {
        // Kind 0: each value goes on unchanged.
        return collector.emit(value, continuation);
    }
}
