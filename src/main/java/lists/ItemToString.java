/*
 * A Guava Function that maps any item, null included, through String.valueOf, so null becomes
 * "null".
 */
package lists;

import com.google.common.base.Function;

public final class ItemToString implements Function {
    public final int kind;

    public ItemToString(int kind) {
        this.kind = kind;
    }

    // Kind 25 (the only one used): an item's string form.
    @Override
    public Object apply(Object input) {
        return String.valueOf(input);
    }
}
