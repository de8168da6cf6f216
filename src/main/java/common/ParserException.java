/*
 * A checked exception for unparseable input. Instances come only from malformed, which keeps the
 * message and the cause.
 */
package common;

/** Input that does not parse. */
public class ParserException extends Exception {
    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
