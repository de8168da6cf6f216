/*
 * Holds the accessibility message handler that callers set and read directly.
 */
package accessibility;

import io.flutter.view.AccessibilityMessageHandler;

public class AccessibilityMessages {
    public AccessibilityMessageHandler delegate;
}
