/*
 * Swing action that shows the given text and, when performed, asks the dispatcher for the event's
 * target and dispatches the byte value 0 to it.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBinding extends AbstractAction {

    private final ActionDispatcher dispatcher;

    ActionBinding(final ActionDispatcher dispatcher, final String text) {
        super(text);
        this.dispatcher = dispatcher;
    }
    public void actionPerformed(final ActionEvent ae) {
        dispatcher.dispatch((byte)0, dispatcher.getTarget(ae));
    }
    
}
