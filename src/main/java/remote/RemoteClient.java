/*
 * Wraps the binder and its interface descriptor in a RemoteService and hands that to the
 * superclass.
 */
package remote;

import android.os.IBinder;

/** A client bound to a remote service's binder. */
public class RemoteClient extends com.google.android.gms.common.internal.a_2 {
    public RemoteClient(IBinder service, String descriptor) {
        super(new RemoteService(service, descriptor));
    }
}
