/*
 * A two-level holder that reaches an owner's EventEmitter.
 */
package sync;

import plugin.EventEmitter;

public class OwnerHolder {
    public Owner owner;

    public static class Owner {
        public EventEmitter emitter;
    }
}
