/*
 * Rendering hint key with private key number 0 whose values may be null or RectPaintingHint
 * instances.
 */
package app.table;

import java.awt.RenderingHints;

final class SloppyRectPaintingKey extends RenderingHints.Key {

    SloppyRectPaintingKey() {
        super(0);
    }

    public boolean isCompatibleValue(final Object value) {
        return value == null || value instanceof RectPaintingHint;
    }

    public String toString() {
        return "Sloppy rect painting enable key";
    }
}
