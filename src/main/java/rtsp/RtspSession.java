/*
 * Holds the client state of one RTSP session and drives its setup. continueSetup sends one SETUP
 * per described track, in order, each interleaved over TCP on its own channel pair. Once every
 * track is set up, the next call issues PLAY from zero. Requests are built and sent through
 * sender, Writer puts joined lines onto the server stream, and failures go to the host's
 * SessionListener.
 */
package rtsp;

import analytics.RtspExchange;
import android.net.Uri;
import android.util.SparseArray;
import collect.ImmutableList;
import collect.RtspMessages;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import session.SessionListener;
import text.LineJoiner;

/** The client side of one RTSP session. */
public class RtspSession {
    /** The host's listener for the start of playback. */
    public interface PlaybackListener {
        void onPlaybackStarted(long startMs, ImmutableList rtpInfo);
    }

    /** Writes messages, given as lines, to the server's stream. */
    public static class Writer {
        private final OutputStream out;

        public Writer(OutputStream out) {
            this.out = out;
        }

        public void send(List<?> lines) {
            try {
                // LineJoiner adds no trailing CRLF, so any empty line that ends a message has to
                // be among the given lines.
                out.write(new LineJoiner(RtspParser.SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // IO failures are rethrown unchecked, so send can be called where IOException
                // isn't declared.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Int-keyed records of sent requests, one RtspRequestInfo each.
     */
    public final SparseArray<RtspRequestInfo> pendingRequests = new SparseArray<>();
    /** The control URIs of the described tracks, set up in order. */
    public final ArrayList<Uri> tracks = new ArrayList<>();
    public final SessionListener listener;
    public final PlaybackListener playbackListener;
    public final String userAgent;
    public RtspExchange sender;
    public Writer writer;
    public KeepAliveTask keepAlive;
    public Uri uri;
    public RtspAuthUserInfo credentials;
    public boolean authenticated;
    public AuthInfo authInfo;
    public String sessionId;
    /** -1 no session yet, 0 setting up, 1 ready, 2 playing. */
    public int state = -1;
    /**
     * 60 s is the same default that parseSessionHeader applies when a Session header has no
     * timeout.
     */
    public long sessionTimeoutMs = 60_000;
    public long pendingSeekPositionUs = -9223372036854775807L;
    /**
     * The index into tracks of the next track to set up; it only ever increases.
     */
    private int nextTrack;

    public RtspSession(Uri uri, String userAgent, SessionListener listener, PlaybackListener playbackListener) {
        this.uri = uri;
        // Null when the URI carries no user info.
        this.credentials = RtspParser.credentialsFrom(uri);
        this.userAgent = userAgent;
        this.listener = listener;
        this.playbackListener = playbackListener;
    }

    /** Sends SETUP for the next track over TCP, or PLAY from the start when every track is set up. */
    public void continueSetup() {
        // With no tracks described, even the first call goes straight to PLAY.
        if (nextTrack == tracks.size()) {
            play(0);
            return;
        }
        // Only the first SETUP moves the state from "no session" to "setting up"; later calls
        // leave it alone.
        if (state == -1) {
            state = 0;
        }
        // Track n gets channels 2n and 2n+1, so the third track (n = 2) uses interleaved=4-5, one
        // channel for RTP and one for RTCP.
        int channel = 2 * nextTrack;
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1);
        // Method code 10 is SETUP. The post-increment reads the current track's URI before
        // advancing, and sessionId starts out null.
        sender.send(sender.buildRequest(10, sessionId,
                RtspMessages.fromPairs(1, new Object[] {"Transport", transport}, null), tracks.get(nextTrack++)));
    }

    public void play(long startUs) {
        // Locale.US keeps the decimal point a dot; for example, 1,234,567 µs becomes "npt=1.235-".
        String range = String.format(Locale.US, "npt=%.3f-", startUs / 1e6);
        // Method code 6 is PLAY, and it is sent to the session URI rather than to a track URI.
        sender.send(sender.buildRequest(6, sessionId, RtspMessages.fromPairs(1, new Object[] {"Range", range}, null), uri));
    }

    public static void fail(RtspSession session, RtspPlaybackException error) {
        session.listener.onSessionFailed(error);
    }
}
