package app.table;

/**
 * Callback that receives an edge path.
 */
public interface PathVisitor {

    /**
     * Called with the edge path.
     * 
     * @param path the edge path.
     */
    public void visit(final EdgePath path);
}
