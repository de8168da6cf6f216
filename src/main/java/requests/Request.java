/*
 * A request body that can cross a process boundary as a Parcel. writeToParcel writes only the body
 * string, and CREATOR rebuilds a Request by reading that one string back, so both sides must keep
 * the same single-field order.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {
    public String body;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            Request r = new Request();
            r.body = in.readString();
            return r;
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
