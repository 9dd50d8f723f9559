package unnamed;

/**
 * A paragraph under another name; see Paragraph.
 */
public class TextBlock extends Paragraph {
	/**
	 * Passes flag and style to Paragraph unchanged.
	 */
	public TextBlock(boolean flag, Attributes style) {
		super(flag, style);
	}
}
