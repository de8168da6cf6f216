// Stands in for the Flutter engine's accessibility bridge (io.flutter.view); a is its root view.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class j_2 {
    public final View a;

    public j_2(View a) {
        this.a = a;
    }

    /** An event of the given type for the virtual node. */
    public AccessibilityEvent e(int virtualId, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualId);
        return event;
    }

    public void h(int virtualId, int type) {
        i(e(virtualId, type));
    }

    /** Sends the event up through the root view's parent. */
    public void i(AccessibilityEvent event) {
        a.getParent().requestSendAccessibilityEvent(a, event);
    }
}
