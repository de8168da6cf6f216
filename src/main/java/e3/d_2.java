/*
 * Implements x1.p_2 and stores the constructor's mode in field a.
 */
package e3;

public class d_2 implements x1.p_2 {
    public final int a;

    public d_2(int mode) {
        this.a = mode;
    }
}
