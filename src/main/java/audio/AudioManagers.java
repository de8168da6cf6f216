/*
 * A static, volatile slot for a shared AudioManager, so that all threads see the current value.
 */
package audio;

import android.media.AudioManager;

public final class AudioManagers {
    public static volatile AudioManager audioManager;
}
