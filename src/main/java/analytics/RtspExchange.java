/*
 * Builds, numbers and writes RTSP requests for one session, and can resend the last request with
 * authorization. buildRequest starts the headers with CSeq, User-Agent and an optional Session,
 * then copies the extra headers. It strips user info from the URI and authorizes the request when
 * the session has authInfo. send then overwrites CSeq with the current number, files the request
 * as pending under that number and increments it. It writes the request line, the header lines and
 * two empty strings through the session's writer. retry reuses the stored request, so send must
 * have run at least once before it.
 */
package analytics;

import android.net.Uri;
import builders.Accumulator;
import collect.Headers;
import collect.ListBuilder;
import collect.RtspMessages;
import rtsp.HeaderSet;
import rtsp.RtspParser;
import rtsp.RtspRequestInfo;
import rtsp.RtspSession;

/**
 * An RTSP exchange. As a session's sender: number is the next CSeq, attachment the session. As a
 * response: number is the status code, headers its HeaderSet, attachment its body.
 */
public class RtspExchange {
    public int number;
    public final Object headers;
    public final Object attachment;
    private RtspRequestInfo last;

    public RtspExchange(int number, Object headers, Object attachment) {
        this.number = number;
        this.headers = headers;
        this.attachment = attachment;
    }

    public RtspRequestInfo buildRequest(int method, String sessionId, RtspMessages extraHeaders, Uri uri) {
        RtspSession session = (RtspSession) attachment;
        // This CSeq is provisional: send replaces it with whatever number is current when the
        // request actually goes out.
        Accumulator builder = new Accumulator(number, session.userAgent, sessionId);
        for (Object name : extraHeaders.keySet()) {
            builder.add((String) name, (String) extraHeaders.get(name));
        }
        RtspRequestInfo request = new RtspRequestInfo(method, new HeaderSet(builder), RtspParser.withoutUserInfo(uri));
        if (session.authInfo != null) {
            authorize(request);
        }
        return request;
    }

    /** Stamps the request with the next CSeq, files it as pending and writes it. */
    public void send(RtspRequestInfo request) {
        RtspSession session = (RtspSession) attachment;
        Headers headers = request.headers.values;
        headers.set("CSeq", String.valueOf(number));
        // The post-increment files the request under the CSeq just written. For example, a number
        // of 3 stamps and files 3 and leaves 4 for the next send.
        session.pendingRequests.put(number++, request);
        last = request;
        ListBuilder lines = new ListBuilder(8);
        lines.add(RtspParser.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Object name : headers.map.keySet()) {
            for (Object value : headers.valuesOf((String) name)) {
                lines.add(name + ": " + value);
            }
        }
        // The empty line that ends the headers, then the empty body.
        lines.add("");
        lines.add("");
        session.writer.send(lines.build());
    }

    /** Sends the last request again, authorized from the session's credentials and authInfo. */
    public void retry() {
        authorize(last);
        send(last);
    }

    private void authorize(RtspRequestInfo request) {
        RtspSession session = (RtspSession) attachment;
        request.headers.values.set("Authorization",
                session.authInfo.header(session.credentials, request.method, request.uri));
    }
}
