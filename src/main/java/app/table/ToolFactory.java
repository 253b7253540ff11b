package app.table;

/**
 * Factory for commands created on an edge path within an editor.
 */
public interface ToolFactory {
    /**
     * Creates a command for the edge path at the point (x, y), with the given modifier.
     */
    public Command createTool(app.table.EdgePath edgePath, Editor editor, double x, double y,
                              Modifier modifier);
}
