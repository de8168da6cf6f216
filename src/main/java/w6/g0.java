package w6;

// A failure with its code.
public class g0 extends Exception {
    public final f0_2 a;

    public g0(String message, f0_2 code, Throwable cause) {
        super(message, cause);
        this.a = code;
    }
}
