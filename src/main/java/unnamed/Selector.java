package unnamed;

/**
 * The selector of a page rule: an id, a class name and a tag (each null for any), whether it holds
 * only while the element has focus, an optional ancestor selector that some ancestor must match,
 * and the rule's specificity: of two rules, the one with the higher number wins.
 */
public class Selector {
	private final String id;
	private final String className;
	private final String tag;
	private final boolean focus;
	private final Selector ancestor;
	private final int specificity;

	/**
	 * The fifth argument is not used by any rule the screens build.
	 */
	public Selector(String id, String className, String tag, boolean focus, Selector unused, Selector ancestor,
			int specificity) {
		// The fifth argument is dropped and not stored.
		this.id = id;
		this.className = className;
		this.tag = tag;
		this.focus = focus;
		this.ancestor = ancestor;
		this.specificity = specificity;
	}

	public final int getSpecificity() {
		return specificity;
	}

	/**
	 * Whether element matches: its own id, class and tag, focus when the selector asks for it, and
	 * the ancestor chain.
	 */
	public final boolean matches(HtmlElement element) {
		// Id, class and tag are checked first, so the ancestor walk runs only for elements that
		// match themselves.
		if (!matchesSelf(element))
			return false;
		if (focus && !element.isFocused())
			return false;
		if (ancestor == null)
			return true;
		// Any ancestor at any depth will do, not just the parent. Its own focus and ancestor
		// conditions apply in turn.
		for (HtmlElement p = element.getParent(); p != null; p = p.getParent())
			if (ancestor.matches(p))
				return true;
		return false;
	}

	private boolean matchesSelf(HtmlElement element) {
		if (id != null && !id.equals(element.getId()))
			return false;
		if (tag != null && !tag.equals(element.getTagName()))
			return false;
		// A null id, tag or class matches any element.
		return className == null || element.hasClass(className);
	}
}
