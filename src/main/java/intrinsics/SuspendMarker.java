/*
 * Holds a single shared sentinel object that is distinct from every other value.
 */
package intrinsics;

public class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
