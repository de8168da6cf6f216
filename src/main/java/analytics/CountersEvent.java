/*
 * Pairs decoder counters with an int kind in one immutable event object.
 */
package analytics;

import player.DecoderCounters;

/** The decoder counters, reported at the event time the sender stamps on it. */
public class CountersEvent {
    public final DecoderCounters counters;
    public final int kind;

    public CountersEvent(EventTime time, DecoderCounters counters, int kind) {
        this.counters = counters;
        this.kind = kind;
    }
}
