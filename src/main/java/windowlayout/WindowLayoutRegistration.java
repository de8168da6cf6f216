/*
 * Remembers what was registered by reflection, so remove can later call the window manager's
 * remove method with the same consumer proxy. Reflection errors propagate to the caller as
 * ReflectiveOperationException.
 */
package windowlayout;

import java.lang.reflect.Method;

public class WindowLayoutRegistration {
    private final Method removeMethod;
    private final Object windowManager;
    private final Object consumer;

    public WindowLayoutRegistration(Method removeMethod, Object windowManager, Object consumer) {
        this.removeMethod = removeMethod;
        this.windowManager = windowManager;
        this.consumer = consumer;
    }

    /** Removes the listener from the window manager again. */
    public void remove() throws ReflectiveOperationException {
        removeMethod.invoke(windowManager, consumer);
    }
}
