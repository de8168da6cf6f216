/*
 * Argument guards. requireNonEmpty rejects null and zero-length strings, while a string of only
 * spaces passes. requireNonNull rejects null with a NullPointerException.
 */
package checks;

public class Guards {
    public static void requireNonEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
