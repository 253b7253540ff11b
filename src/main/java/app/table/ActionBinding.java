package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBinding extends AbstractAction {

    private final ActionDispatcher na;

    ActionBinding(final ActionDispatcher wrapper, final String text) {
        super(text);
        this.na = wrapper;
    }
    public void actionPerformed(final ActionEvent ae) {
        // Every action event dispatches code 0 with the target taken from the event.
        na.dispatch((byte)0, na.getTarget(ae));
    }
    
}
