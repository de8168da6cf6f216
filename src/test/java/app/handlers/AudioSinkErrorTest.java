/*
 * Checks that an audio sink error reported through TypedDelegate reaches the player's analytics
 * listeners only through a post to the dispatcher's handler, and is logged when no handler is set.
 */
package app.handlers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import audio.AudioRendererHost;
import java.util.*;
import listeners.AudioSinkHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import player.Player;

@RunWith(RobolectricTestRunner.class)
public class AudioSinkErrorTest {
    @Test
    public void sinkErrorReachesThePlayerOnlyThroughTheHandler() {
        List<Object> got = new ArrayList<>();
        AudioRendererHost host = new AudioRendererHost();
        AudioSinkHolder dispatcher = host.eventDispatcher = new AudioSinkHolder();
        dispatcher.listener = new AudioSinkHolder.Listener();
        dispatcher.listener.player = new Player();
        dispatcher.listener.player.analytics.listeners.add((time, id, e) -> got.addAll(List.of(id, e)));
        TypedDelegate delegate = new TypedDelegate(host, 0);
        Exception error = new Exception();
        // With no handler set, the error is only logged under the MediaCodecAudioRenderer tag and
        // nothing is posted.
        delegate.onAudioSinkError(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
        assertSame(error, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").get(0).throwable);
        dispatcher.handler = new Handler(Looper.getMainLooper());
        delegate.onAudioSinkError(error);
        // Nothing arrives synchronously; delivery waits until the main looper runs the post.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives event id 1014 together with the same exception instance.
        assertEquals(List.of(1014, error), got);
    }
}
