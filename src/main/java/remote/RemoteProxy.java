/*
 * Sends one-way binder transactions: no reply parcel is passed, and the call does not wait for the
 * service. The data parcel is always recycled, even when transact throws, so callers must not use
 * it afterwards.
 */
package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a remote service: calls go to its binder. */
public class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A one-way call; the parcel is recycled afterwards. */
    public void transact(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
