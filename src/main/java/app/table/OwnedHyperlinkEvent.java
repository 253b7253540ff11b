/*
 * Hyperlink event that also carries the node it belongs to; the standard fields go to
 * HyperlinkEvent, and getOwner returns the node.
 */
package app.table;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

public class OwnedHyperlinkEvent extends HyperlinkEvent {

    private final Node owner;

    public OwnedHyperlinkEvent(final Object source,
                               final HyperlinkEvent.EventType type,
                               final URL target,
                               final String description,
                               final Element sourceElement,
                               final Node owner) {
        super(source, type, target, description, sourceElement);
        this.owner = owner;
    }

    public Node getOwner() {
        return owner;
    }

    /**
     * Static helper that only forwards the source to Editor.fromSource and creates no event.
     */
    public static Editor wrap(final Object source) {
        return Editor.fromSource(source);
    }
}
