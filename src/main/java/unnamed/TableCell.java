package unnamed;

/**
 * A table cell under another name; see TableCellElement.
 */
public class TableCell extends TableCellElement {
	/**
	 * Passes the spans and style through; the spans are not kept.
	 */
	public TableCell(int colSpan, int rowSpan, Attributes style) {
		super(colSpan, rowSpan, style);
	}
}
