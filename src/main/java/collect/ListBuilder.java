/*
 * Gathers items in an ArrayList and snapshots them into an RtpInfo on build, so later adds do not
 * change lists already built.
 */
package collect;

import java.util.ArrayList;

public class ListBuilder {
    private final ArrayList<Object> items;

    public ListBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    public RtpInfo build() {
        return new RtpInfo(items.toArray());
    }
}
