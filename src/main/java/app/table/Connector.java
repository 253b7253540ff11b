package app.table;

import java.awt.geom.Point2D;

/**
 * An edge path whose handlers come from a named spec of the connector registry. A new connector
 * uses the registry's default spec.
 */
public class Connector extends EdgePath {

    private static final ConfigRegistry REGISTRY = new ConfigRegistry(new ConstructorTag());

    private ConnectorSpec spec = REGISTRY.getDefaultSpec();

    public Connector() {
    }

    /**
     * Copies the ports and control points of source, and its spec when source is a connector.
     */
    public Connector(EdgePath source) {
        super(source);
        if (source instanceof Connector) {
            spec = ((Connector) source).spec;
        }
    }

    public EdgePath create(EdgePath source) {
        return new Connector(source);
    }

    /**
     * The registry of named connector specs.
     */
    public static ConfigRegistry getRegistry() {
        return REGISTRY;
    }

    static ConnectorSpec getSpec(Connector connector) {
        return connector.spec;
    }

    static void setSpec(Connector connector, ConnectorSpec spec) {
        connector.spec = spec;
    }

    /**
     * Recomputes the drawn path through the spec's path calculator. A connector not yet on an
     * edge is only marked for rebuilding.
     */
    public void update() {
        invalidate();
        if (getEdge() != null) {
            rebuild();
        }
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
