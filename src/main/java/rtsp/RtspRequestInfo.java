/*
 * An immutable record of one sent request. RtspSession keeps these in pendingRequests.
 */
package rtsp;

import android.net.Uri;

/** A request this side sent: its method code, headers and URI. */
public class RtspRequestInfo {
    public final int method;
    public final HeaderSet headers;
    public final Uri uri;

    public RtspRequestInfo(int method, HeaderSet headers, Uri uri) {
        this.method = method;
        this.headers = headers;
        this.uri = uri;
    }
}
