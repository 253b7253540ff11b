package app.table;

import java.awt.event.ActionEvent;

final class EventResolver {

    private EventResolver() {
    }

    /**
     * The editor of the event's source, or else the given editor, which may be null.
     */
    static Editor resolve(ActionEvent event, Editor editor) {
        Editor fromEvent = Editor.fromSource(event.getSource());
        return fromEvent != null ? fromEvent : editor;
    }
}
