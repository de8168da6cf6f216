/*
 * Pairs a resolved set of values with a HashSet of pending sources; an equal source is stored only
 * once.
 */
package components;

import java.util.HashSet;
import java.util.Set;

import provider.ValueSource;

public class SetProvider {
    /** Null until the set is resolved. */
    public Set<Object> values;
    public final Set<ValueSource> pendingProviders = new HashSet<>();
}
