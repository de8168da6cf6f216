/*
 * Tests how kind 5 of TaskRunnable handles RTSP replies for one session. Each test files a request
 * through the RtspExchange so that its CSeq is pending, then feeds reply lines to the runnable and
 * checks the next request written, the session fields and the two callbacks. setUp wires the error
 * callback to record messages and causes, and the play callback to record the start time and the
 * RTP-Info list. The session's writer targets the shared buffer, which both helpers reset so that
 * each check sees the bytes of one step only.
 */
package app.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.RtspExchange;
import android.net.Uri;
import collect.ImmutableList;
import collect.RtspMessages;
import com.google.android.gms.internal.firebase_auth_api.di;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rtsp.KeepAliveTask;
import rtsp.RtpInfoEntry;
import rtsp.RtspAuthUserInfo;
import rtsp.RtspRequestInfo;
import rtsp.RtspSession;
import rtsp.UdpUnsupportedException;

@RunWith(RobolectricTestRunner.class)
public class RtspMessageTest {
    /**
     * Every request from the sender and every reply the runnable writes lands here.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> messages = new ArrayList<>();
    private Throwable cause;
    /**
     * -1 marks that the play callback has not fired yet.
     */
    private long startMs = -1;
    private ImmutableList rtpInfo;
    private RtspSession session;
    private RtspExchange sender;
    private di listener;

    @Before
    public void setUp() {
        session = new RtspSession(Uri.parse("rtsp://h/s"), "ua",
                (message, c) -> {
                    messages.add(message);
                    cause = c;
                },
                (ms, info) -> {
                    startMs = ms;
                    rtpInfo = info;
                });
        session.writer = new RtspSession.Writer(out);
        sender = new RtspExchange(1, null, session);
        session.sender = sender;
        listener = new di(5, null, null);
        listener.session = session;
    }

    /** Sends a request through the sender; gives its CSeq. */
    private int file(int method, Object... extraHeaders) {
        // send advances the number by one, so the value read first is this request's CSeq, which
        // the reply must quote.
        int cSeq = sender.number;
        // extraHeaders holds name/value pairs, so "Accept", "application/sdp" gives a count of one
        // header.
        sender.send(sender.buildRequest(method, session.sessionId,
                RtspMessages.fromPairs(extraHeaders.length / 2, extraHeaders, null), session.uri));
        // Drops the request bytes so that run returns only what the reply triggers.
        out.reset();
        return cSeq;
    }

    /** Runs kind 5 on the lines of a message; gives what was written. */
    private String run(Object... lines) {
        new TaskRunnable(5, listener, ImmutableList.copyOf(Arrays.asList(lines))).run();
        String written = out.toString();
        out.reset();
        return written;
    }

    @Test
    public void describeAndOptionsReplies() {
        // The SDP body's first track has a relative control "track1", resolved against the session
        // URI; its SETUP asks for channels 0-1 and takes CSeq 2 because the DESCRIBE used 1.
        int c = file(2, "Accept", "application/sdp");
        assertEquals("SETUP rtsp://h/s/track1 RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\n"
                + "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n\r\n",
                run("RTSP/1.0 200 OK", "CSeq: " + c, "Content-Type: application/sdp", "", "v=0",
                        "m=video 0 RTP/AVP 96", "a=control:track1", "m=audio 0 RTP/AVP 97",
                        "a=control:rtsp://h/s/track2"));
        // Relative and absolute control attributes both end up as absolute URIs, in SDP order.
        assertEquals(Arrays.asList(Uri.parse("rtsp://h/s/track1"), Uri.parse("rtsp://h/s/track2")), session.tracks);

        // An OPTIONS reply whose Public list includes DESCRIBE leads to DESCRIBE with CSeq 4,
        // since the OPTIONS used 3.
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 4\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n\r\n",
                run("RTSP/1.0 200 OK", "CSeq: " + file(4), "Public: OPTIONS, DESCRIBE, SETUP", ""));
        // With no Public header, DESCRIBE is assumed to be available.
        assertTrue(run("RTSP/1.0 200 OK", "CSeq: " + file(4), "").startsWith("DESCRIBE "));
        // When Public lacks DESCRIBE, nothing is sent and the error callback gets a message with a
        // null cause.
        assertEquals("", run("RTSP/1.0 200 OK", "CSeq: " + file(4), "Public: OPTIONS, SETUP", ""));
        assertEquals(Arrays.asList("DESCRIBE not supported."), messages);
        assertNull(cause);

        // With a keep-alive task present, the same reply writes nothing and reports nothing more,
        // so the message count stays at one.
        session.keepAlive = new KeepAliveTask(session, 1000);
        assertEquals("", run("RTSP/1.0 200 OK", "CSeq: " + file(4), "Public: OPTIONS", ""));
        assertEquals(1, messages.size());
    }

    @Test
    public void pauseAndPlayReplies() {
        session.sessionId = "abc";
        // A pending seek of 5,000,000 µs is written as npt=5.000 in the PLAY that follows this
        // reply.
        session.pendingSeekPositionUs = 5_000_000;
        assertEquals("PLAY rtsp://h/s RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\nSession: abc\r\nRange: npt=5.000-\r\n\r\n",
                run("RTSP/1.0 200 OK", "CSeq: " + file(5), ""));

        // The PLAY reply moves the state from 1 to 2 and clears the pending seek.
        session.state = 1;
        // npt=10 reaches the play callback as 10,000 ms; the relative url "track1" in RTP-Info is
        // resolved against the session URI.
        run("RTSP/1.0 200 OK", "CSeq: " + file(6), "Range: npt=10-",
                "RTP-Info: url=track1;seq=5;rtptime=100,url=rtsp://h/s/track2;seq=6;rtptime=200", "");
        assertEquals(2, session.state);
        assertEquals(-9223372036854775807L, session.pendingSeekPositionUs);
        assertEquals(10_000, startMs);
        RtpInfoEntry second = (RtpInfoEntry) rtpInfo.get(1);
        assertEquals(2, rtpInfo.size());
        assertEquals(Uri.parse("rtsp://h/s/track1"), ((RtpInfoEntry) rtpInfo.get(0)).uri);
        assertEquals("rtsp://h/s/track2 6 200", second.uri + " " + second.sequenceNumber + " " + second.rtpTimestamp);

        // One keep-alive, at half the 60 s default timeout; a second PLAY reply adds none.
        KeepAliveTask keepAlive = session.keepAlive;
        // With no Range and unparsable RTP-Info, the start time is 0 and the list is empty; the
        // keep-alive task is reused, not replaced.
        run("RTSP/1.0 200 OK", "CSeq: " + file(6), "RTP-Info: garbage", "");
        assertSame(keepAlive, session.keepAlive);
        assertEquals(0, startMs);
        assertTrue(rtpInfo.isEmpty());
        // One millisecond short of the keep-alive period nothing is written; the last millisecond
        // sends OPTIONS.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(29_999));
        assertEquals("", out.toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(out.toString().startsWith("OPTIONS rtsp://h/s RTSP/1.0\r\n"));
    }

    @Test
    public void setupReplies() {
        session.tracks.add(Uri.parse("rtsp://h/s/t1"));
        session.tracks.add(Uri.parse("rtsp://h/s/t2"));
        // continueSetup writes the first SETUP, which is discarded so that run sees only the
        // second.
        session.continueSetup();
        out.reset();
        // timeout=30 is in seconds, giving 30,000 ms; the second SETUP reuses the session id and
        // takes channels 2-3, two per track.
        String next = run("RTSP/1.0 200 OK", "CSeq: 1", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP", "");
        assertEquals(1, session.state);
        assertEquals("abc", session.sessionId);
        assertEquals(30_000, session.sessionTimeoutMs);
        assertEquals("SETUP rtsp://h/s/t2 RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\nSession: abc\r\n"
                + "Transport: RTP/AVP/TCP;unicast;interleaved=2-3\r\n\r\n", next);
        // Once the last track is set up, PLAY starts from npt=0.000.
        assertTrue(run("RTSP/1.0 200 OK", "CSeq: 2", "Session: abc", "Transport: RTP/AVP/TCP", "")
                .startsWith("PLAY rtsp://h/s RTSP/1.0\r\nCSeq: 3\r\nUser-Agent: ua\r\nSession: abc\r\nRange: npt=0.000-\r\n"));

        // A SETUP reply with no Session header is reported as an error, not applied.
        run("RTSP/1.0 200 OK", "CSeq: " + file(10, "Transport", "RTP/AVP/TCP"), "Transport: RTP/AVP/TCP", "");
        assertTrue(messages.get(0).contains("Missing mandatory session or transport header"));
    }

    @Test
    public void ignoredMethodsAndUnknownMethod() {
        // On 200 OK these method numbers write nothing and report nothing.
        for (int method : new int[] {1, 3, 7, 8, 9, 11, 12}) {
            assertEquals("", run("RTSP/1.0 200 OK", "CSeq: " + file(method), ""));
        }
        assertTrue(messages.isEmpty());
        // A pending entry with method 13 makes reply handling throw.
        session.pendingRequests.put(99, new RtspRequestInfo(13, null, session.uri));
        assertThrows(IllegalStateException.class, () -> run("RTSP/1.0 200 OK", "CSeq: 99", ""));
    }

    @Test
    public void errorReplies() {
        // A 461 reply to a SETUP that asks for RTP/AVP (UDP) is reported with a
        // UdpUnsupportedException cause.
        run("RTSP/1.0 461 Unsupported Transport", "CSeq: " + file(10, "Transport", "RTP/AVP;unicast"), "");
        assertEquals("SETUP 461", messages.get(0));
        assertTrue(cause instanceof UdpUnsupportedException);

        // The new session URI keeps the user info from Location and the credentials are taken from
        // it, while the DESCRIBE line is written without user info.
        String written = run("RTSP/1.0 301 Moved", "CSeq: " + file(2), "Location: rtsp://u2:p2@h2/s2", "");
        assertTrue(written.startsWith("DESCRIBE rtsp://h2/s2 RTSP/1.0\r\n"));
        assertEquals(Uri.parse("rtsp://u2:p2@h2/s2"), session.uri);
        assertEquals("u2", session.credentials.user);
        run("RTSP/1.0 302 Moved", "CSeq: " + file(2), "");
        assertEquals("Redirection without new location.", messages.get(1));
        assertNull(cause);

        session.uri = Uri.parse("rtsp://h/s");
        session.credentials = new RtspAuthUserInfo("user", "pass");
        // With credentials set, a 401 that offers both Basic and Digest is retried with a Digest
        // Authorization header under the next CSeq.
        int c = file(2, "Accept", "application/sdp");
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: " + (c + 1) + "\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n"
                + "Authorization: Digest username=\"user\", realm=\"r\", nonce=\"n\", uri=\"rtsp://h/s\", "
                + "response=\"ebe3af3c42e84ff0735075cd90b2b4bd\"\r\n\r\n",
                run("RTSP/1.0 401 Unauthorized", "CSeq: " + c, "WWW-Authenticate: Basic realm=\"r\"",
                        "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", ""));
        // A 401 reply to the retried request sends nothing more.
        assertEquals("", run("RTSP/1.0 401 Unauthorized", "CSeq: " + (c + 1), "WWW-Authenticate: Basic realm=\"r\"", ""));
        session.authenticated = false;
        session.credentials = null;
        session.authInfo = null;
        // With the auth state cleared, the 401 and the 404 are each reported as method plus
        // status.
        run("RTSP/1.0 401 Unauthorized", "CSeq: " + file(2), "WWW-Authenticate: Basic realm=\"r\"", "");
        run("RTSP/1.0 404 Not Found", "CSeq: " + file(2), "");
        assertEquals(Arrays.asList("DESCRIBE 401", "DESCRIBE 401", "DESCRIBE 404"), messages.subList(2, 5));
    }

    @Test
    public void unknownCSeqIsDropped() {
        int c = file(4);
        // A CSeq with no pending request is dropped and leaves c pending.
        assertEquals("", run("RTSP/1.0 200 OK", "CSeq: 99", ""));
        assertTrue(run("RTSP/1.0 200 OK", "CSeq: " + c, "").startsWith("DESCRIBE "));
        // A matched reply removes its entry, so repeating it does nothing.
        assertNull(session.pendingRequests.get(c));
        assertEquals("", run("RTSP/1.0 200 OK", "CSeq: " + c, ""));
    }

    @Test
    public void requestFromServerGets405() {
        session.sessionId = "abc";
        sender.number = 5;
        // A server request gets 405, echoing its CSeq 7 and the session id; the sender's number
        // becomes 8, one past the echoed CSeq.
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\nSession: abc\r\n\r\n",
                run("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 7", ""));
        assertEquals(8, sender.number);
        // An empty first line is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> run("", "CSeq: 7"));
    }
}
