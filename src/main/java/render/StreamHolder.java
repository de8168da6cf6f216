/*
 * Holds the Flutter renderer that a supplier attaches; it goes back to null on detach.
 */
package render;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class StreamHolder {
    public FlutterRenderer renderer;
}
