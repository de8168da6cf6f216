/*
 * A BroadcastReceiver that hands each broadcast to the observer's executor as a TaskRunnable. The
 * TaskRunnable is built with this receiver and the receiving context, so onReceive itself only
 * submits work.
 */
package listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunnable;
import util.NetworkTypeObserver;

public class NetworkReceiver extends BroadcastReceiver {
    public final NetworkTypeObserver observer;
    public final int kind;

    public NetworkReceiver(NetworkTypeObserver observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kind 2: each connectivity change has the network type worked out on the observer's executor.
        observer.executor.execute(new TaskRunnable(20, this, context));
    }
}
