/*
 * Parallel key and value lists, where index i of one matches index i of the other. get returns
 * null both for an absent key and for a stored null.
 */
package collect;

import java.util.ArrayList;

/** A small map that keeps its keys in insertion order. */
public class RtspMessages {
    final ArrayList<Object> keys = new ArrayList<>();
    final ArrayList<Object> values = new ArrayList<>();

    /** The map of the first {@code count} pairs of {@code keysAndValues} (key, value, key, value...). */
    public static RtspMessages fromPairs(int count, Object[] keysAndValues, Object unused) {
        RtspMessages map = new RtspMessages();
        for (int i = 0; i < count; i++) {
            // Pair i sits at positions 2i and 2i+1, so a count of 2 over [a, 1, b, 2] gives a→1
            // and b→2.
            map.keys.add(keysAndValues[2 * i]);
            map.values.add(keysAndValues[2 * i + 1]);
        }
        return map;
    }

    public ImmutableList keySet() {
        return ImmutableList.copyOf(keys);
    }

    public Object get(Object key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : values.get(i);
    }
}
