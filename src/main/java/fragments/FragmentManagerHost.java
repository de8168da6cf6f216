/*
 * Queues pending permission requests in a deque, alongside the store of active fragments.
 */
package fragments;

import java.util.ArrayDeque;

public class FragmentManagerHost {
    public final ArrayDeque<PermissionRequest> pendingPermissionRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
