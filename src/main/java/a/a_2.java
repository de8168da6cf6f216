package a;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    // A one-item list.
    public static List<Object> X(Object item) {
        return Collections.singletonList(item);
    }
}
