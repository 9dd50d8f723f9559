package unnamed;

/**
 * A block element (div) under another name; see HtmlElement.
 */
public class Box extends Element {
	/**
	 * Each constructor only passes its argument on to Element.
	 */
	public Box() {
	}

	public Box(Attributes style) {
		super(style);
	}

	public Box(HtmlElement source) {
		super(source);
	}
}
