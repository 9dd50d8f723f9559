package unnamed;

/**
 * A link (a): a click that no handler takes goes to its href.
 */
public class Link extends Element {
	public Link(String href, Attributes style) {
		super(style);
		tagName = "a";
		// A null href sets no attribute at all, rather than an empty one.
		if (href != null)
			setAttribute("href", href);
	}
}
