/*
 * Pairs a Handler with a Listener; AudioEventTask reaches the Player through the listener's player
 * field.
 */
package listeners;

import android.os.Handler;

import player.Player;

/** Dispatches audio events to the listener's player on the handler's thread. */
public class AudioSinkHolder {
    public Handler handler;
    public Listener listener;

    public static class Listener {
        public Player player;
    }
}
