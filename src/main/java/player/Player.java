/*
 * Holds a player's shared state: the copy-on-write audio listeners, two separate EventCollectors
 * for listeners and analytics, and the last media event and audio format.
 */
package player;

import analytics.EventCollector;
import common.FormatInfo;
import common.MediaEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ValueConsumer;

public class Player {
    public final List<ValueConsumer> audioListeners = new CopyOnWriteArrayList<>();
    public final EventCollector listenerSet = new EventCollector();
    public final EventCollector analytics = new EventCollector();
    public MediaEvent lastMediaEvent;
    public FormatInfo audioFormat;
}
