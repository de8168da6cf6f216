// Stands in for the Flutter engine's accessibility bridge (io.flutter.view).
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
    public final View rootAccessibilityView;

    public AccessibilityBridge(View rootAccessibilityView) {
        this.rootAccessibilityView = rootAccessibilityView;
    }

    /** An event of the given type for the virtual node. */
    public AccessibilityEvent obtainAccessibilityEvent(int virtualId, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualId);
        return event;
    }

    public void sendAccessibilityEvent(int virtualId, int type) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualId, type));
    }

    /** Sends the event up through the root view's parent. */
    public void sendAccessibilityEvent(AccessibilityEvent event) {
        // Sends even when accessibility is off; the engine's bridge first returns if its
        // AccessibilityManager is disabled.
        rootAccessibilityView.getParent().requestSendAccessibilityEvent(rootAccessibilityView, event);
    }
}
