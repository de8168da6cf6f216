/*
 * Builds the header set of an RTSP message in a Headers map, passing each name through
 * HeaderSet.normalize first. A repeated name adds another value rather than replacing the earlier
 * one. In its other role, target holds a FutureBase that fail completes exceptionally.
 */
package builders;

import collect.Headers;
import java.util.List;
import rtsp.HeaderSet;

/** Collects the headers of an RTSP message; in its kind-11 role it holds the future that a task fails. */
public class Accumulator {
    public final Headers headers = new Headers();
    public Object target;

    /** An empty set; {@code expectedSize} is only a hint. */
    public Accumulator(int expectedSize) {}

    /** The first headers of a message this side sends. */
    public Accumulator(int cSeq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        headers.add(HeaderSet.normalize(name), value);
    }

    /** Adds "Name: value" lines. */
    public void addAll(List<?> lines) {
        for (Object line : lines) {
            // The split is only at the first colon, so "Transport: a:b" keeps "a:b" whole. A line
            // with no colon fails the check below.
            String[] parts = ((String) line).split(":", 2);
            checks.Checks.checkArgument(parts.length == 2);
            add(parts[0].trim(), parts[1].trim());
        }
    }

    public void fail(Exception e) {
        ((future.FutureBase) target).setException(e);
    }
}
