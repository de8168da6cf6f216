// Stands in for a Flutter engine text-editing callback (io.flutter.plugin.editing).
package io.flutter.plugin.editing;

public interface a_2 {
    void finish();
}
