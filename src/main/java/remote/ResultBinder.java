/*
 * A Binder that, for any transaction code, reads one value with this class's class loader and sets
 * it as the TaskCompletionSource's result. Returning true tells the binder framework that the
 * transaction was handled.
 */
package remote;

import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Handed to a remote service, which transacts its answer back here. */
public class ResultBinder extends Binder {
    public final TaskCompletionSource<Object> source;
    public final int kind;

    public ResultBinder(TaskCompletionSource<Object> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Kind 1: the answer is one value, which completes the source.
        source.setResult(data.readValue(getClass().getClassLoader()));
        return true;
    }
}
