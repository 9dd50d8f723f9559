/*
 * Represents an inline HTML element whose numeric tag id picks both its tag name and a shared text
 * style, for example 8 giving STRONG with bold. prepare turns that style into the element's
 * attributes once, ahead of the inherited preparation, and cloneNode copies the element, with its
 * children when deep.
 */
package unnamed;

public final class InlineElement extends HtmlNode {
	private Attributes style;

	public InlineElement(int tagId) {
		this(tagId, null);
	}

	public InlineElement(int tagId, Attributes data) {
		super(data);
		// Ids outside 1 to 14 match no case and leave tagName and style unset.
		switch (tagId) {
		case 1:
			this.tagName = "CODE";
			this.style = Styles.monoStyle;
			break;
		case 2:
			this.tagName = "KBD";
			this.style = Styles.monoStyle;
			break;
		case 3:
			this.tagName = "SAMP";
			this.style = Styles.monoStyle;
			break;
		case 4:
			this.tagName = "VAR";
			this.style = Styles.italicStyle;
			break;
		case 5:
			this.tagName = "DEL";
			this.style = Styles.monoStyle;
			break;
		case 6:
			this.tagName = "INS";
			this.style = Styles.underlineStyle;
			break;
		case 7:
			this.tagName = "EM";
			this.style = Styles.italicStyle;
			break;
		case 8:
			this.tagName = "STRONG";
			this.style = Styles.boldStyle;
			break;
		case 9:
			this.tagName = "BIG";
			this.style = Styles.largeStyle;
			break;
		case 10:
			this.tagName = "I";
			this.style = Styles.italicStyle;
			break;
		case 11:
			this.tagName = "B";
			this.style = Styles.boldStyle;
			break;
		case 12:
			this.tagName = "SMALL";
			this.style = Styles.smallStyle;
			break;
		case 13:
			this.tagName = "SUB";
			this.style = Styles.smallStyle;
			break;
		case 14:
			this.tagName = "SUP";
			this.style = Styles.smallStyle;
		}
	}
	
	protected final void prepare() {
		// Runs only while sharedAttributes is null, so the style is applied on the first prepare
		// and later calls go straight to super.prepare.
		if (this.sharedAttributes == null) {
			this.sharedAttributes = new Attributes();
			this.sharedAttributes.set(this.style, (short) -32768, true,
					true);
			this.sharedAttributes.apply(this);
		}
		super.prepare();
	}
	
	private InlineElement(InlineElement seed) {
		super(seed);
	}
	
	public final HtmlElement cloneNode(boolean deep) {
		ContainerElement clone = new InlineElement(this);
		if (deep) {
			clone.copyChildren(this);
		}
		return clone;
	}
}
