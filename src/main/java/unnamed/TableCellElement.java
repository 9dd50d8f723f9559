package unnamed;

/**
 * A table cell (td) with its place in its row and its column and row spans.
 */
public class TableCellElement extends Element {
	public int cellIndex;
	protected int colSpan = 1;
	protected int rowSpan = 1;

	public TableCellElement() {
		this(1, 1, null);
	}

	public TableCellElement(int colSpan, int rowSpan, Attributes style) {
		super(style);
		tagName = "td";
		this.colSpan = colSpan;
		this.rowSpan = rowSpan;
	}

	private TableCellElement(TableCellElement source) {
		super(source);
		colSpan = source.colSpan;
		rowSpan = source.rowSpan;
	}

	public HtmlElement copy(boolean deep) {
		TableCellElement copy = new TableCellElement(this);
		if (deep)
			copy.copyChildren(this);
		return copy;
	}
}
