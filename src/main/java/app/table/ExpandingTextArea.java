/*
 * Text area that skips painting when its font has no height. While editable, its preferred width
 * grows to keep the caret in view.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

class ExpandingTextArea
        extends JTextArea {
    private final TextEditor owner;

    ExpandingTextArea(TextEditor owner, String text) {
        super(text);
        this.owner = owner;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (isEditable()) {
            try {
                Rectangle r = modelToView(getCaretPosition());
                if (r != null &&
                    size != null &&
                    r.x + 3 > size.width) {
                    // Example: a width of 100 with caret x 110 and caret width 2 gives 115. A bad
                    // caret position leaves the size as computed.
                    size.width = r.x + Math.max(0, r.width) + 3;
                }
            } catch (BadLocationException ex) {}
        }
        return size;
    }

    protected void paintComponent(Graphics g) {
        if (g.getFontMetrics().getHeight() > 0) {
            super.paintComponent(g);
        }
    }
}
