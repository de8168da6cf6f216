/*
 * Receives one emitted value together with a continuation, and returns a result object.
 */
package flows;

import coroutines.Resumption;

public interface ValueCollector {
    Object emit(Object value, Resumption continuation);
}
