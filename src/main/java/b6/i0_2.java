package b6;

import java.util.ArrayList;
import java.util.List;

public abstract class i0_2 extends g0 {
    public static final g0 b = new y0_2(new Object[0]);

    // An immutable copy of the items.
    public static i0_2 o(Object items) {
        List<Object> copy = new ArrayList<>();
        for (Object item : (Iterable<?>) items) {
            copy.add(item);
        }
        return new y0_2(copy.toArray());
    }
}
