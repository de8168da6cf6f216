/*
 * Logs a failed task's exception, with its stack trace, at error level.
 */
package errors;

import android.util.Log;

public final class ErrorHandler {
    public static void handle(Exception e) {
        Log.e("ErrorHandler", "Task failed", e);
    }
}
