package b6;

import java.util.ArrayList;
import java.util.List;

public final class r {
    // The list with fn applied to each item.
    public static List<Object> u(Object list, l9.l_2 fn) {
        List<Object> out = new ArrayList<>();
        for (Object item : (Iterable<?>) list) {
            out.add(fn.apply(item));
        }
        return out;
    }
}
