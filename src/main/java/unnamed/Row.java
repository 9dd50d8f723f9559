package unnamed;

/**
 * A paragraph under another name; see Paragraph.
 */
public class Row extends Paragraph {
	/**
	 * flag goes on to Paragraph, which does not use it.
	 */
	public Row(boolean flag, Attributes style) {
		super(flag, style);
	}
}
