/*
 * Holds the AudioSinkHolder that dispatches this host's audio events.
 */
package audio;

import listeners.AudioSinkHolder;

public class AudioRendererHost {
    public AudioSinkHolder eventDispatcher;
}
