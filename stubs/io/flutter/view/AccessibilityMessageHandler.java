// Stands in for the Flutter engine's accessibility message handler (io.flutter.view).
package io.flutter.view;

public class AccessibilityMessageHandler {
    public final AccessibilityBridge bridge;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
