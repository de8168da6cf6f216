package e3;

// A payload reader factory.
public class f_2 {
    public final int a;
    public final b6.y0_2 b;

    public f_2(int flags, b6.y0_2 formats) {
        this.a = flags;
        this.b = formats;
    }
}
