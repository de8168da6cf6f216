/*
 * Writes an optional Parcelable behind an int presence flag. The reading side first reads the
 * flag, then reads the object only when the flag is 1.
 */
package remote;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
    /** The flags objects are written with. */
    public static final int mode = 0;

    /** A presence flag (0 for null, else 1), then the object. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, mode);
        }
    }
}
