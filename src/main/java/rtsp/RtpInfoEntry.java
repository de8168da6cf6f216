/*
 * A value object for one parsed RTP-Info track: its resolved URI, its first sequence number and
 * its RTP timestamp.
 */
package rtsp;

import android.net.Uri;

/** One track of an RTP-Info header; -1 where seq or rtptime is not given. */
public class RtpInfoEntry {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    public RtpInfoEntry(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }
}
