package app.table;

import java.awt.Graphics2D;

/**
 * Reads the GraphicsContext that a view puts on its graphics as a rendering hint.
 */
final class ContextSupport {

    static final GraphicsContextKey KEY = new GraphicsContextKey();

    private ContextSupport() {
    }

    /**
     * Null when the graphics carries none.
     */
    static GraphicsContext getGraphicsContext(Graphics2D g) {
        return (GraphicsContext) g.getRenderingHint(KEY);
    }
}
