package l9;

import com.google.common.base.Function;

public final class l_2 implements Function {
    public final int a;

    public l_2(int kind) {
        this.a = kind;
    }

    // Kind 25 (the only one used): an item's string form.
    @Override
    public Object apply(Object input) {
        return String.valueOf(input);
    }
}
