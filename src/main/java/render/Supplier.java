package render;

import io.flutter.embedding.engine.renderer.j_2;

public interface Supplier {
    void attach(j_2 renderer);

    void detach();
}
