/*
 * A callback interface through which a Typeface is delivered.
 */
package fonts;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void deliver(Typeface typeface);
}
