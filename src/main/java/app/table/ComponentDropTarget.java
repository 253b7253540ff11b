/*
 * Drop target that ties a drag-and-drop listener to a component by passing both straight to the
 * AWT DropTarget constructor, adding no behavior.
 */
package app.table;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

final class ComponentDropTarget extends DropTarget {

	public ComponentDropTarget(final Component component, final DropTargetListener listener)
			throws HeadlessException {
		super(component, listener);
	}
}
