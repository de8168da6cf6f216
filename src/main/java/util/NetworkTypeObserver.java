/*
 * Remembers the latest network type and hands it to every listener through ValueHolder.dispatch.
 */
package util;

import holders.ValueHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class NetworkTypeObserver {
    public final Executor executor;
    /**
     * Copy-on-write, so listeners can be added while a dispatch is iterating.
     */
    public final List<ValueConsumer> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a read on any thread sees the latest update.
     */
    public volatile int networkType;

    public NetworkTypeObserver(Executor executor) {
        this.executor = executor;
    }

    public void updateNetworkType(int type) {
        networkType = type;
        ValueHolder.dispatch(listeners, type);
    }
}
