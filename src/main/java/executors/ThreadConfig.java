/*
 * Settings for a thread: its priority and an optional StrictMode policy.
 */
package executors;

import android.os.StrictMode;

public class ThreadConfig {
    public int priority;
    /** Null keeps the thread's current policy. */
    public StrictMode.ThreadPolicy threadPolicy;
}
