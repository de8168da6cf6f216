package accessibility;

import io.flutter.view.c_2;

public class AccessibilityMessages {
    public c_2 delegate;
}
