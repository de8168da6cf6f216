/*
 * A fixed list backed by an array, with reads going through AbstractList. The inherited add and
 * set methods throw UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

/** A read-only list, fixed when built. */
public class ImmutableList extends AbstractList<Object> {
    public static final ListCursor EMPTY_CURSOR = new ListCursor(Collections.emptyList());

    final Object[] items;

    ImmutableList(Object[] items) {
        this.items = items;
    }

    public static ImmutableList copyOf(Collection<?> items) {
        // An ImmutableList, including an RtpInfo, is returned as it is. Any other collection is
        // snapshotted through toArray, so later changes to that collection do not show in the
        // result.
        return items instanceof ImmutableList ? (ImmutableList) items : new ImmutableList(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    public ListCursor keyIterator() {
        return new ListCursor(this);
    }
}
