/*
 * Implements x1.p_2 and keeps its mode, flags, source, adjuster and factory arguments in final
 * fields a through e, in that order.
 */
package e3;

public class f0_2 implements x1.p_2 {
    public final int a;
    public final int b;
    public final u2.j_2 c;
    public final v0.d0_2 d;
    public final f_2 e;

    public f0_2(int mode, int flags, u2.j_2 source, v0.d0_2 adjuster, f_2 factory) {
        this.a = mode;
        this.b = flags;
        this.c = source;
        this.d = adjuster;
        this.e = factory;
    }
}
