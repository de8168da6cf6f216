package rtsp;

import androidx.datastore.preferences.protobuf.j_2;

/** The server refused a transport over UDP. */
public class UdpUnsupportedException extends j_2 {
    public UdpUnsupportedException(String message) {
        super(message);
    }
}
