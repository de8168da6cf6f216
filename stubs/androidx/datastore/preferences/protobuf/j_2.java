// Stand-in for an AndroidX internal exception class; here the failure of an RTSP session.
package androidx.datastore.preferences.protobuf;

public class j_2 extends java.io.IOException {
    public j_2(String message) {
        super(message);
    }

    public j_2(Throwable cause) {
        super(cause);
    }
}
