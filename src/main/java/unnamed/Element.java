package unnamed;

/**
 * A block element (div) under another name; see HtmlElement.
 */
public class Element extends ContainerElement {
	/**
	 * Adds nothing to ContainerElement; every constructor passes straight through.
	 */
	public Element() {
	}

	public Element(Attributes style) {
		super(style);
	}

	public Element(HtmlElement source) {
		super(source);
	}
}
