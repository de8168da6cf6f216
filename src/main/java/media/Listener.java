/*
 * Receives track updates, one TrackUpdate per call.
 */
package media;

import tracks.TrackUpdate;

public interface Listener {
    void onUpdate(TrackUpdate update);
}
