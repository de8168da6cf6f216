/*
 * Collects the a=control value of every m= section of an SDP text, in order. Each m= line opens a
 * null slot that a later a=control: line fills, replacing any earlier value. A control line before
 * the first m= line, at session level, is ignored, and any non-empty line not shaped like x=...
 * throws.
 */
package rtsp;

import common.ParserException;
import java.util.ArrayList;
import java.util.List;

/** Reads an SDP description as far as the session needs it: the control attribute of each media section. */
public class SdpParser {
    public static List<String> parse(String sdp) throws ParserException {
        ArrayList<String> controls = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.malformed("SDP line: " + line, null);
            }
            if (line.startsWith("m=")) {
                controls.add(null);
            } else if (line.startsWith("a=control:") && !controls.isEmpty()) {
                controls.set(controls.size() - 1, line.substring(10));
            }
        }
        // A slot still null means a media section had no control line, so an SDP whose only media
        // line is "m=audio ..." throws.
        if (controls.contains(null)) {
            throw ParserException.malformed("SDP media section without control attribute", null);
        }
        return controls;
    }
}
