package j9;

// An error carrying a code, a message and details, sent back as they are.
public class a_2 extends RuntimeException {
    public final String a;
    public final String b;
    public final Object c;

    public a_2(String code, String message, Object details) {
        super(message);
        this.a = code;
        this.b = message;
        this.c = details;
    }
}
