package unnamed;

/**
 * A node laid out in lines with text: text, inline elements and controls. Made with a style only,
 * it is a span.
 */
public class HtmlNode extends Box {
	public HtmlNode() {
	}

	public HtmlNode(Attributes style) {
		super(style);
		// Only this constructor sets the tag, so a node made from a style alone is a span.
		tagName = "span";
	}

	/**
	 * Copies source (may be null) without its children.
	 */
	public HtmlNode(HtmlNode source) {
		super(source);
	}
}
