/*
 * Wraps a drawable so it paints and reports bounds in a space offset by the editor's view point
 * and scaled by the inverse of its zoom. paint uses the transform held in the graphics context of
 * the Graphics2D when one is present; otherwise it applies the translate and scale itself. The
 * caller's transform is restored afterwards on each path. The two protected hooks let subclasses
 * change what is painted and measured.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class TransformedPaintable implements Drawable {

    protected Editor transform;
    protected Drawable delegate;

    public TransformedPaintable(final Editor transform, 
                                final Drawable delegate) {
        this.transform = transform;
        this.delegate = delegate;
    }

    public Rectangle getBounds() {
        final Rectangle bounds = getDelegateBounds();
        final Point2D loc = this.transform.getViewPoint();
        // With zoom 2 the scale is 0.5, so a delegate box of (0,0,100,40) with view point (10,20)
        // maps to (10,20,50,20).
        final double scale = 1.0d / this.transform.getZoom();
        final AffineTransform transform = new AffineTransform();
        transform.translate(loc.getX(), loc.getY());
        transform.scale(scale, scale);
        return transform.createTransformedShape(bounds).getBounds();
    }

    /**
     * Paints the delegate.
     */
    public void paint(final Graphics2D g2D) {
        final java.awt.geom.AffineTransform old = g2D.getTransform();
        final GraphicsContext gc = ContextSupport.getGraphicsContext(g2D);
        // A transform from the context replaces the current transform rather than composing with
        // it, so view point and zoom are not applied.
        if (gc != null && gc.getTransform() != null) {
            g2D.setTransform(gc.getTransform());
            if (!Config.altFlow) {
                this.paintDelegate(g2D);
                g2D.setTransform(old);
                return;
            }
        } 
            // Uses the same translate-then-scale order as getBounds, so the painted area and the
            // reported bounds agree.
            final Point2D loc = this.transform.getViewPoint();
            final double scale = 1.0d / this.transform.getZoom();
            g2D.translate(loc.getX(), loc.getY());
            g2D.scale(scale, scale);
            this.paintDelegate(g2D);
            g2D.setTransform(old);
        
    }

    protected void paintDelegate(final Graphics2D g2D) {
        delegate.paint(g2D);
    }

    protected Rectangle getDelegateBounds() {
        return delegate.getBounds();
    }
}
