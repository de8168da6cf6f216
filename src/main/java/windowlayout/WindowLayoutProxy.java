/*
 * An InvocationHandler for a dynamic proxy that acts as a Consumer. accept casts its argument to
 * the given class and passes it to the listener. equals and hashCode use the proxy's identity, so
 * the same proxy can be matched again when it is removed.
 */
package windowlayout;

import callbacks.LayoutConsumer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.jvm.internal.ClassReference;

/** Backs a Consumer proxy: each accepted value, as the given class, goes to the listener. */
public class WindowLayoutProxy implements InvocationHandler {
    private final ClassReference type;
    private final LayoutConsumer listener;

    public WindowLayoutProxy(ClassReference type, LayoutConsumer listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // cast throws ClassCastException when the value isn't of the expected class.
                listener.accept(type.getJClass().cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // Every other method, toString included, returns the listener's string form.
                return listener.toString();
        }
    }
}
