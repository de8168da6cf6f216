/*
 * A Runnable that reports an audio error to the player's analytics, reaching the player through
 * the dispatcher's listener. The error is stamped with the collector's current time when the task
 * runs, not when it was created.
 */
package audio;

import analytics.EventCollector;
import listeners.AudioSinkHolder;

public class AudioEventTask implements Runnable {
    private final AudioSinkHolder dispatcher;
    private final Exception error;
    private final int kind;

    public AudioEventTask(AudioSinkHolder dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 8: an audio sink error, sent to the player's analytics as event 1014.
        EventCollector analytics = dispatcher.listener.player.analytics;
        analytics.send(analytics.currentEventTime(), 1014, error);
    }
}
