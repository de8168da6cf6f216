/*
 * Throws a NullPointerException that carries the given message.
 */
package channels;

public class Checks {
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
