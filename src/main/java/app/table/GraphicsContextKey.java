/*
 * Rendering hint key with private key number 6002 that accepts only GraphicsContext instances as
 * values, rejecting null.
 */
package app.table;

import java.awt.RenderingHints;

class GraphicsContextKey extends RenderingHints.Key {

    GraphicsContextKey() {
        super(6002);
    }

    public boolean isCompatibleValue(final Object value) {
        return value instanceof GraphicsContext;
    }
    
    public String toString() {
        return "Graphics context key";
    }
}
