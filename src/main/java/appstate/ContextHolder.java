/*
 * Keeps a process-wide static reference to a Context.
 */
package appstate;

import android.content.Context;

public class ContextHolder {
    /** The application Context; set by the app's starter. */
    public static Context context;
}
