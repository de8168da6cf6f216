package y9;

import java.util.Arrays;
import java.util.List;

public final class j_2 {
    public static List<Object> t0(Object... items) {
        return Arrays.asList(items);
    }
}
