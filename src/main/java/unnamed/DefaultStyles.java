package unnamed;

/**
 * The default declarations of tags, taken from Styles.
 */
public final class DefaultStyles {

	/** Boxed controls: a one-pixel border on white. */
	public static final Command2 boxStyle = Styles.boxStyle;

	private DefaultStyles() {
	}

	/**
	 * The default declarations of a tag (lower case), or null.
	 */
	public static Command2 forTag(String tag) {
		// Comparison is case sensitive, so a tag in upper case gets no style; unknown tags give
		// null.
		if (tag == null)
			return null;
		if (tag.equals("a"))
			return Styles.leftStyle;
		// Tags of one meaning share a single style object.
		if (tag.equals("strong") || tag.equals("b"))
			return Styles.boldStyle;
		if (tag.equals("em") || tag.equals("i"))
			return Styles.italicStyle;
		if (tag.equals("big"))
			return Styles.largeStyle;
		if (tag.equals("small"))
			return Styles.smallStyle;
		if (tag.equals("u"))
			return Styles.underlineStyle;
		return null;
	}
}
