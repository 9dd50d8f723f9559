package unnamed;

/**
 * A paragraph (p). The flag given first is not used.
 */
public class Paragraph extends Block {
	public Paragraph(boolean flag, Attributes style) {
		super(style);
		// Set after super(style), so it replaces any tag name that Block's constructor sets.
		tagName = "p";
	}
}
