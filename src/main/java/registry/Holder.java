/*
 * Groups MessageWrapper objects into hash sets keyed by name, creating each set on first use.
 * Adding an equal wrapper twice keeps only one.
 */
package registry;

import java.util.HashMap;
import java.util.HashSet;
import messages.MessageWrapper;

public class Holder {
    public final int kind;
    public final HashMap<String, HashSet<MessageWrapper>> entries = new HashMap<>();

    public Holder(int kind) {
        this.kind = kind;
    }

    public void add(MessageWrapper wrapper) {
        entries.computeIfAbsent(wrapper.name, k -> new HashSet<>()).add(wrapper);
    }
}
