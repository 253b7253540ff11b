/*
 * Holds named connector specs, each bundling handler objects that are looked up by their interface
 * class. loadSpec copies the known entries from a class-keyed map into a new spec, insists on a
 * path calculator and a bend handler, and stores the spec under its name. getHandler reads one
 * slot back by class. applySpec attaches a registered spec to a connector, runs its initializer
 * and updates the connector. The exposed name set is a read-only live view of the map's keys, so
 * it follows every load and removal, while the default spec built in the constructor is kept apart
 * from the map.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named connector specs. Each spec holds a set of handlers keyed
 * by their handler type.
 */
public final class ConfigRegistry {

    /**
     * Built with only a bend handler and path calculator and kept outside specs, so lookups by
     * name never return this object.
     */
    private final ConnectorSpec defaultSpec;
    /**
     * Raw map from spec name to ConnectorSpec; it is package-visible, so other classes in the
     * package can change it directly.
     */
    Map specs;
    /**
     * Created once as an unmodifiable view over the keys of specs; it reflects later loads and
     * removals without being rebuilt, and adding to it throws UnsupportedOperationException.
     */
    Set specNames;
    
    private ConfigRegistry() {
        defaultSpec = new ConnectorSpec("DEFAULT");
        defaultSpec.bendHandler = new PointEditor();
        defaultSpec.pathCalculator = new DefaultPathCalculator();
        specs = new HashMap();
        specNames = Collections.unmodifiableSet(specs.keySet());
    }
    
    /**
     * Returns a new Map with the default bend handler and path calculator,
     * keyed by their handler types.
     */
    public Map getDefaultHandlers() {
        // Fresh instances are made on each call, so a caller can edit the returned map or pass it
        // to loadSpec without sharing handler objects.
        Map result = new HashMap();
        result.put(BendHandler.class, new PointEditor());
        result.put(PathCalculator.class, new DefaultPathCalculator());
        return result;
    }

    /**
     * Creates a new spec with the supplied handlers. A path calculator and a
     * bend handler must be present in the supplied map. Will register the
     * name 'name'.
     */
    public void loadSpec(final String name, final Map handlers) {
        final ConnectorSpec spec = new ConnectorSpec(name);
        // Keys must be the handler interface classes themselves; a missing entry leaves its slot
        // null, an unrelated key is ignored, and a value of the wrong type fails here with
        // ClassCastException.
        spec.painter = (ConnectorPainter) handlers.get(ConnectorPainter.class);
        spec.bendPainter = (BendPainter) handlers.get(BendPainter.class);
        spec.arrowPainter = (ArrowPainter) handlers.get(ArrowPainter.class);
        spec.intersectionTest = (IntersectionTest) handlers.get(IntersectionTest.class);
        spec.boundsCalculator = (BoundsCalculator) handlers.get(BoundsCalculator.class);
        spec.pathCalculator = (PathCalculator) handlers.get(PathCalculator.class);
        spec.hitTester = (HitTester) handlers.get(HitTester.class);
        spec.labelHandler = (LabelHandler) handlers.get(LabelHandler.class);
        spec.selectionHandler = (SelectionHandler) handlers.get(SelectionHandler.class);
        spec.layerHandler = (LayerHandler) handlers.get(LayerHandler.class);
        spec.bendHandler = (BendHandler) handlers.get(BendHandler.class);
        spec.editorProvider = (EditorProvider) handlers.get(EditorProvider.class);
        spec.copyHandler = (CopyHandler) handlers.get(CopyHandler.class);
        spec.initializer = (SpecInitializer) handlers.get(SpecInitializer.class);
        spec.pathVisitor = (PathVisitor) handlers.get(PathVisitor.class);
        spec.stateHandler = (StateHandler) handlers.get(StateHandler.class);

        // The checks run before registration, so a rejected spec never replaces an existing spec
        // that has the same name.
        if (spec.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (spec.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        // Loading an existing name overwrites the earlier spec in the map.
        specs.put(name, spec);
    }
    
    /**
     * Returns the configuration handler for the given class for the given 
     * preset name, or null if no such exists.
     */
    public Object getHandler(final String preset, final Class clazz) {
        // Classes are compared by identity, so passing a subinterface or an implementing class
        // returns null rather than a slot.
        ConnectorSpec spec = (ConnectorSpec) specs.get(preset);
        if (spec == null) {
            return null;
        } else if (clazz == ConnectorPainter.class) {
            return spec.painter;
        } else if (clazz == BendPainter.class) {
            return spec.bendPainter;
        } else if (clazz == ArrowPainter.class) {
            return spec.arrowPainter;
        } else if (clazz == IntersectionTest.class) {
            return spec.intersectionTest;
        } else if (clazz == BoundsCalculator.class) {
            return spec.boundsCalculator;
        } else if (clazz == PathCalculator.class) {
            return spec.pathCalculator;
        } else if (clazz == HitTester.class) {
            return spec.hitTester;
        } else if (clazz == LabelHandler.class) {
            return spec.labelHandler;
        } else if (clazz == SelectionHandler.class) {
            return spec.selectionHandler;
        } else if (clazz == LayerHandler.class) {
            return spec.layerHandler;
        } else if (clazz == BendHandler.class) {
            return spec.bendHandler;
        } else if (clazz == EditorProvider.class) {
            return spec.editorProvider;
        } else if (clazz == CopyHandler.class) {
            return spec.copyHandler;
        } else if (clazz == SpecInitializer.class) {
            return spec.initializer;
        } else if (clazz == PathVisitor.class) {
            return spec.pathVisitor;
        } else if (clazz == StateHandler.class) {
            return spec.stateHandler;
        } else {
            return null;
        }
    }

    ConnectorSpec getDefaultSpec() {
        return defaultSpec;
    }
    
    /**
     * Applies the preset to the supplied edge. 
     */
    public void applySpec(final Connector connector, final String name) {
        // An unknown name throws an IllegalArgumentException without a message, unlike getHandler,
        // which returns null.
        ConnectorSpec spec = (ConnectorSpec) specs.get(name);
        if (spec == null) {
            throw new IllegalArgumentException();
        }
        // Reapplying the spec the connector already holds does nothing, so the initializer and
        // update run only on an actual change.
        if (Connector.getSpec(connector) != spec) {
            Connector.setSpec(connector, spec);
            // The initializer is optional and runs after the spec is set, before the connector is
            // updated.
            if (Connector.getSpec(connector).initializer != null) {
                Connector.getSpec(connector).initializer.initialize(connector);
            }
            connector.update();
        }
    }

    public Set getSpecNames() {
        return specNames;
    }
    
    /**
     * Removing a name that is not registered leaves the map unchanged.
     */
    public void removeSpec(final String name) {
        specs.remove(name);
    }

    /**
     * The tag argument is ignored; this only opens the private constructor to the package.
     */
    ConfigRegistry(final ConstructorTag tag) {
        this();
    }
}
