/*
 * Assigns increasing ids to objects by identity under one lock, so concurrent adds never share an
 * id.
 */
package webview;

import java.util.IdentityHashMap;
import java.util.Map;

/** Gives each instance this side hands over an identifier. */
public class InstanceManager {
    /**
     * An IdentityHashMap, so objects that are equal but distinct still get separate ids.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private long nextId;

    public synchronized long add(Object instance) {
        // Ids start at 0. Adding the same object again maps it to a fresh id.
        identifiers.put(instance, nextId);
        return nextId++;
    }

    public synchronized boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** The instance's identifier, or null when it was never added. */
    public synchronized Long identifierOf(Object instance) {
        return identifiers.get(instance);
    }
}
