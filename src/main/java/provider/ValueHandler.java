/*
 * Receives a ValueSource; LazyProvider's pending handler has this type.
 */
package provider;

public interface ValueHandler {
    void handle(ValueSource source);
}
