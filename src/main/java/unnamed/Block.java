package unnamed;

/**
 * A block element (div) under another name; see HtmlElement.
 */
public class Block extends Box {
	/**
	 * Each constructor only passes its argument on to Box.
	 */
	public Block() {
	}

	public Block(Attributes style) {
		super(style);
	}

	public Block(HtmlElement source) {
		super(source);
	}
}
