/*
 * The contract for handing a Flutter renderer over and later taking it back.
 */
package render;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface Supplier {
    void attach(FlutterRenderer renderer);

    void detach();
}
