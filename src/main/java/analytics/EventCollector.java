/*
 * Stamps events with times from the elapsed-realtime clock and passes each event to every
 * registered listener in turn. sendEvent stamps an event with the current time and no period, then
 * send delivers it synchronously on the calling thread.
 */
package analytics;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.PeriodId;

/** Stamps events with a time and hands them to its listeners. */
public class EventCollector {
    public final PeriodTracker periodTracker = new PeriodTracker();
    /**
     * Copy-on-write, so a listener added or removed during a send does not disturb the loop
     * already running.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    /** Now, for no particular period. */
    public EventTime currentEventTime() {
        return eventTimeFor(null);
    }

    public void send(EventTime time, int id, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(time, id, event);
        }
    }

    public void sendEvent(int id, Object event) {
        send(currentEventTime(), id, event);
    }

    public interface Listener {
        void onEvent(EventTime time, int id, Object event);
    }

    public static class PeriodTracker {
        public PeriodId readingPeriodId;
    }
}
