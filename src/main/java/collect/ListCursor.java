/*
 * Iterates a list by index, checking the list's live size on each call. The inherited remove
 * method is unsupported.
 */
package collect;

import java.util.Iterator;
import java.util.List;

/** Walks a list from its first item. */
public class ListCursor implements Iterator<Object> {
    private final List<?> list;
    private int next;

    public ListCursor(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        return list.get(next++);
    }
}
