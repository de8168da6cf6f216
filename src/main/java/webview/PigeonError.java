/*
 * An unchecked error whose code and details travel alongside the standard message.
 */
package webview;

// An error carrying a code, a message and details, sent back as they are.
public class PigeonError extends RuntimeException {
    public final String code;
    public final Object details;

    public PigeonError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
