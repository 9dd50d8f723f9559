package unnamed;

/**
 * A table: its rows are stacked, the cells of a row share its width.
 */
public class TableElement extends Element {
	public TableElement() {
		this(null);
	}

	public TableElement(Attributes style) {
		super(style);
		tagName = "table";
	}

	/**
	 * The index of a cell in its row, or -1.
	 */
	public final int indexOfCell(PropertySource cell) {
		// Each child of the table is taken as a row. The first row that holds cell gives its index
		// within that row.
		for (int r = 0; r < children.size(); r++) {
			int i = ((HtmlElement) children.elementAt(r)).getChildren().indexOf(cell);
			if (i >= 0)
				return i;
		}
		return -1;
	}
}
