package app.table;

/**
 * A {@link Drawable} that visits scene items.
 */
public interface ObjectVisitor
        extends Drawable {

    /**
     * Receives one scene item per call.
     */
    public void visit(SceneItem item);


}
