/*
 * Parses the start of an RTSP Range header into microseconds. DEFAULT, a start of zero, is also
 * what "now" maps to.
 */
package rtsp;

import common.ParserException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The start of a Range header in normal play time, "npt=start-[end]". */
public class PlayRange {
    public static final PlayRange DEFAULT = new PlayRange(0);
    private static final Pattern NPT = Pattern.compile("npt=(now|[\\d.]+)-.*");

    public final long startUs;

    private PlayRange(long startUs) {
        this.startUs = startUs;
    }

    public static PlayRange parse(String range) throws ParserException {
        Matcher m = NPT.matcher(range);
        if (!m.matches()) {
            throw ParserException.malformed("Range header: " + range, null);
        }
        String start = m.group(1);
        // For example, "npt=12.5-" gives round(12.5 × 1,000,000) = 12,500,000 µs. Anything after
        // the dash is ignored.
        return start.equals("now") ? DEFAULT : new PlayRange(Math.round(Double.parseDouble(start) * 1_000_000));
    }
}
