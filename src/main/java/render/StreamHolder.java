package render;

import io.flutter.embedding.engine.renderer.j_2;

public class StreamHolder {
    public j_2 renderer;
}
