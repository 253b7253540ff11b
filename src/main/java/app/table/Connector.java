package app.table;

import java.awt.geom.Point2D;

/**
 * An edge path whose handlers come from a named spec of the connector registry. A new connector
 * uses the registry's default spec.
 */
public class Connector extends EdgePath {

    private static final ConfigRegistry REGISTRY = new ConfigRegistry(new ConstructorTag());

    private ConnectorSpec spec = REGISTRY.getDefaultSpec();

    /**
     * The registry of named connector specs.
     */
    public static ConfigRegistry getRegistry() {
        return REGISTRY;
    }

    static ConnectorSpec getSpec(Connector c) {
        return c.spec;
    }

    static void setSpec(Connector c, ConnectorSpec s) {
        c.spec = s;
    }

    /**
     * Recomputes the drawn path through the spec's path calculator.
     */
    public void update() {
        invalidate();
        rebuild();
    }

    protected byte updateCurve(Point2D p1, Point2D p2) {
        return spec.pathCalculator.calculatePath(this, p1, p2);
    }

    /**
     * Builds the plain polyline path of EdgePath.
     */
    byte polyline(Point2D p1, Point2D p2) {
        return super.updateCurve(p1, p2);
    }
}
