package unnamed;

public final class e_2 {
    public static String m(String a, Object b, String c, String d) {
        return a + String.valueOf(b) + c + d;
    }
}
