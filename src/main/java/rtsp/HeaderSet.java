/*
 * Wraps the headers gathered by an Accumulator. It offers a lookup of one value by name and maps
 * known RTSP header names to their canonical spelling.
 */
package rtsp;

import builders.Accumulator;
import collect.Headers;
import collect.ImmutableList;

/** The headers of one RTSP message. */
public class HeaderSet {
    /**
     * Canonical spellings used by normalize; names not listed here pass through unchanged.
     */
    private static final String[] NAMES = {
        "Accept", "Authorization", "CSeq", "Location", "Public", "Range", "RTP-Info", "Session",
        "Transport", "User-Agent", "WWW-Authenticate"
    };

    public final Headers values;

    public HeaderSet(Accumulator builder) {
        values = builder.headers;
    }

    /** The first value of {@code name}, ignoring case, or null. */
    public String get(String name) {
        ImmutableList list = values.valuesOf(name);
        // When a header repeats, only its first value counts. The cast requires values to be
        // stored as strings.
        return list.isEmpty() ? null : (String) list.get(0);
    }

    /** The usual spelling of a known header name; other names as given. */
    public static String normalize(String name) {
        // A linear, case-insensitive scan; for example "cseq" becomes "CSeq".
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
