/*
 * Maps action events to targets and dispatches byte codes to them.
 */
package app.table;

import java.awt.event.ActionEvent;

interface ActionDispatcher {
    void dispatch(byte code, Object target);
    Object getTarget(ActionEvent e);
}
