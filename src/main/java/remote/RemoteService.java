/*
 * A RemoteProxy subtype that passes its binder and descriptor straight up.
 */
package remote;

import android.os.IBinder;

public class RemoteService extends RemoteProxy {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
