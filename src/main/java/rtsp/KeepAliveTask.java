/*
 * A Runnable that sends an OPTIONS request (method code 4 in RtspParser's list) with the session's
 * id and URI. It then reposts itself on its handler after intervalMs, so it repeats until it is
 * removed from that handler. The handler is bound to the looper of the thread that constructs the
 * task.
 */
package rtsp;

import analytics.RtspExchange;
import android.os.Handler;
import android.os.Looper;
import collect.RtspMessages;

/** Keeps a playing session alive with an OPTIONS request every interval. */
public class KeepAliveTask implements Runnable {
    public final Handler handler = new Handler(Looper.myLooper());
    public boolean running;
    private final RtspSession session;
    private final long intervalMs;

    public KeepAliveTask(RtspSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        RtspExchange sender = session.sender;
        sender.send(sender.buildRequest(4, session.sessionId, new RtspMessages(), session.uri));
        handler.postDelayed(this, intervalMs);
    }
}
