package app.table;

import java.awt.Graphics2D;

/**
 * Sets up a graphics before an editor's graph is painted with it.
 */
interface RenderHook {

    void applyHints(Editor editor, Graphics2D g);
}
