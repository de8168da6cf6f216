/*
 * Supplies an object each time get is called.
 */
package inject;

public interface ValueFactory {
    Object get();
}
