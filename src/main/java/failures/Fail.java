/*
 * Throws IllegalStateException, with or without a message, for states that must not occur.
 */
package failures;

public class Fail {
    public static void unexpected() {
        throw new IllegalStateException();
    }

    public static void illegalState(String msg) {
        throw new IllegalStateException(msg);
    }
}
