/*
 * Declares how an Element2 is drawn: the element itself, plus a highlight and a border inside a
 * given x, y, w, h box. It also supplies the element's outline and bounds as Shape2 values.
 */
package app.table;

import java.awt.Graphics2D;

import app.geom.Shape2;

/**
 * Paints elements and supplies their shapes.
 */
public interface Renderer {

    public void paintElement(Element2 element, Graphics2D graphics);

    public void paintHighlight(Element2 element, Graphics2D g, double x, double y, double w,
                               double h);

    public void paintBorder(Element2 element,
                            Graphics2D g, double x, double y, double w, double h);

    public Shape2 getOutline(Element2 element);

    public Shape2 getBounds(Element2 element);
}
