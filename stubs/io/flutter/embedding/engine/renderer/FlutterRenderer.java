// Stands in for the Flutter engine's renderer (io.flutter.embedding.engine.renderer).
package io.flutter.embedding.engine.renderer;

/**
 * Has no members, unlike the engine's renderer with its FlutterJNI and surfaces.
 */
public class FlutterRenderer {
}
