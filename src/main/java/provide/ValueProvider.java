/*
 * Supplies, on each get, the application Context derived from the context given at construction.
 */
package provide;

import android.content.Context;

public class ValueProvider {
    private final Context context;

    public ValueProvider(Context context) {
        this.context = context;
    }

    /** The application Context. */
    public Object get() {
        return context.getApplicationContext();
    }
}
