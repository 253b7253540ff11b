package app.table;

public class CheckedView extends AbstractView {

	/**
	 * Constructor generates a View
	 * 
	 * @param editor Instance of the editor class
	 */
	public CheckedView(Editor editor) {
		// The true flag goes to AbstractView; its meaning is defined there.
		super(editor, true);
	}
}
