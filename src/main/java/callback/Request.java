/*
 * An immutable value that holds only an int kind.
 */
package callback;

public class Request {
    public final int kind;

    public Request(int kind) {
        this.kind = kind;
    }
}
