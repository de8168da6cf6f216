/*
 * An IOException subtype for RTSP session failures, built from either a message or a cause.
 */
package rtsp;

// The failure of an RTSP session.
public class RtspPlaybackException extends java.io.IOException {
    public RtspPlaybackException(String message) {
        super(message);
    }

    public RtspPlaybackException(Throwable cause) {
        super(cause);
    }
}
