/*
 * A singleton with a private constructor; r is the only instance.
 */
package u2;

public final class j_2 {
    public static final j_2 r = new j_2();

    private j_2() {
    }
}
