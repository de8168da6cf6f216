/*
 * Supplies one value on request; LazyProvider.EMPTY always returns null.
 */
package provider;

public interface ValueSource {
    Object get();
}
