package webview;

public class PigeonError extends j9.a_2 {
    public PigeonError(String code, String message, Object details) {
        super(code, message, details);
    }
}
