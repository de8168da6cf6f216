/*
 * A flow that delivers its values to a ValueCollector when it is collected.
 */
package flows;

import coroutines.Resumption;

public interface ValueFlow {
    Object collect(ValueCollector collector, Resumption continuation);
}
