/*
 * Emits one event object per call.
 */
package plugin;

public interface EventEmitter {
    void emit(Object event);
}
