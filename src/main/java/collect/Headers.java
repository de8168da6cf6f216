/*
 * Stores the headers in an RtspMessages map with parallel key and value lists, where each value is
 * a mutable list of strings. Every lookup scans the keys linearly with a case-insensitive match,
 * so a name added as "cseq" is found by "CSeq". valuesOf returns a snapshot copy, which is empty
 * for an unknown name.
 */
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Header values by name; names match ignoring case and keep the spelling they were added with. */
public class Headers {
    public final RtspMessages map = new RtspMessages();

    public ImmutableList valuesOf(String name) {
        return ImmutableList.copyOf(slot(name, false));
    }

    public void add(String name, String value) {
        slot(name, true).add(value);
    }

    /** Replaces the values of {@code name} by {@code value}, keeping the header's place. */
    public void set(String name, String value) {
        List<Object> values = slot(name, true);
        values.clear();
        values.add(value);
    }

    @SuppressWarnings("unchecked")
    private List<Object> slot(String name, boolean create) {
        for (int i = 0; i < map.keys.size(); i++) {
            if (name.equalsIgnoreCase((String) map.keys.get(i))) {
                return (List<Object>) map.values.get(i);
            }
        }
        if (!create) {
            // The name is not added to the map, so reading an unknown name leaves no empty header
            // behind.
            return Collections.emptyList();
        }
        List<Object> values = new ArrayList<>();
        map.keys.add(name);
        map.values.add(values);
        return values;
    }
}
