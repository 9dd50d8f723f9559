package unnamed;

/**
 * A table cell (td) with its place in its row; the column and row spans are not used.
 */
public class TableCellElement extends Element {
	public int cellIndex;

	public TableCellElement() {
		this(1, 1, null);
	}

	/**
	 * colSpan and rowSpan are accepted but never stored.
	 */
	public TableCellElement(int colSpan, int rowSpan, Attributes style) {
		super(style);
		tagName = "td";
	}

	private TableCellElement(TableCellElement source) {
		super(source);
	}

	/**
	 * A shallow copy leaves the children out; a deep copy copies them too.
	 */
	public HtmlElement copy(boolean deep) {
		TableCellElement copy = new TableCellElement(this);
		if (deep)
			copy.copyChildren(this);
		return copy;
	}
}
