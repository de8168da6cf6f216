/*
 * A subtype that lets callers tell a refused UDP transport apart from other session failures.
 */
package rtsp;

/** The server refused a transport over UDP. */
public class UdpUnsupportedException extends RtspPlaybackException {
    public UdpUnsupportedException(String message) {
        super(message);
    }
}
