/*
 * Turns an RTP-Info header into a list of RtpInfoEntry values, one per comma-separated entry. It
 * reads the url, seq and rtptime attributes from each entry and resolves relative URLs through
 * RtspParser.resolve.
 */
package rtsp;

import android.net.Uri;
import collect.ListBuilder;
import collect.RtpInfo;
import common.ParserException;

public class RtpInfoParser {
    /** "url=...;seq=...;rtptime=..." entries split by commas; relative URLs resolve against {@code base}. */
    public static RtpInfo parse(Uri base, String header) throws ParserException {
        ListBuilder entries = new ListBuilder(2);
        for (String entry : header.split(",")) {
            Uri uri = null;
            // -1 marks seq or rtptime as absent. Attributes with any other name are skipped.
            int seq = -1;
            long rtpTime = -1;
            for (String attribute : entry.split(";")) {
                String[] pair = attribute.trim().split("=", 2);
                try {
                    // An attribute with no '=' fails the whole header, and so does a non-numeric
                    // seq or rtptime value.
                    if (pair.length < 2) {
                        throw ParserException.malformed("RTP-Info: " + header, null);
                    } else if (pair[0].equals("url")) {
                        uri = RtspParser.resolve(base, pair[1]);
                    } else if (pair[0].equals("seq")) {
                        seq = Integer.parseInt(pair[1]);
                    } else if (pair[0].equals("rtptime")) {
                        rtpTime = Long.parseLong(pair[1]);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.malformed("RTP-Info: " + header, e);
                }
            }
            // url is the only required attribute; for example, an entry of "seq=5;rtptime=9"
            // throws here.
            if (uri == null) {
                throw ParserException.malformed("RTP-Info without url: " + header, null);
            }
            entries.add(new RtpInfoEntry(uri, seq, rtpTime));
        }
        return entries.build();
    }
}
