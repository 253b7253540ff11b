/*
 * Groups one optional handler per handler kind under a fixed name. The fields are package-visible
 * and mutable, so code in this package fills them in after construction.
 */
package app.table;

/**
 * A named connector spec: one handler of each handler type, or null.
 */
class ConnectorSpec {

    final String name;
    ConnectorPainter painter;
    BendPainter bendPainter;
    ArrowPainter arrowPainter;
    IntersectionTest intersectionTest;
    BoundsCalculator boundsCalculator;
    /**
     * Connector.updateCurve hands path building to this calculator.
     */
    PathCalculator pathCalculator;
    HitTester hitTester;
    LabelHandler labelHandler;
    SelectionHandler selectionHandler;
    LayerHandler layerHandler;
    BendHandler bendHandler;
    EditorProvider editorProvider;
    CopyHandler copyHandler;
    SpecInitializer initializer;
    PathVisitor pathVisitor;
    StateHandler stateHandler;

    ConnectorSpec(String name) {
        this.name = name;
    }
}
