/*
 * Stores the flags in a and the formats list in b, keeping the same list reference.
 */
package e3;

import java.util.List;

// A payload reader factory.
public class f_2 {
    public final int a;
    public final List<Object> b;

    public f_2(int flags, List<Object> formats) {
        this.a = flags;
        this.b = formats;
    }
}
