/*
 * The host's callback for session errors. Implementers need only onSessionError, since
 * onSessionFailed by default forwards a failure's message and the failure itself there.
 */
package session;

import rtsp.RtspPlaybackException;

/** The host's listener for what goes wrong in an RTSP session. */
public interface SessionListener {
    void onSessionError(String message, Throwable cause);

    /** The session failed; unless the host says otherwise, an error with the failure as its cause. */
    default void onSessionFailed(RtspPlaybackException failure) {
        onSessionError(failure.getMessage(), failure);
    }
}
