// Stands in for the Flutter engine's accessibility message handler (io.flutter.view); a is its bridge.
package io.flutter.view;

public class c_2 {
    public final j_2 a;

    public c_2(j_2 a) {
        this.a = a;
    }
}
