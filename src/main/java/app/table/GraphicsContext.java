package app.table;

import java.awt.geom.AffineTransform;

/**
 * What a view tells the drawables it paints: the transform of its own pixel space.
 */
class GraphicsContext {

    private final AffineTransform transform;

    GraphicsContext(AffineTransform transform) {
        this.transform = transform;
    }

    AffineTransform getTransform() {
        return transform;
    }
}
