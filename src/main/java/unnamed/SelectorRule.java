package unnamed;

/**
 * A rule selector under another name; see Selector.
 */
public class SelectorRule extends Selector {
	public SelectorRule(String id, String className, String tag, boolean focus, Selector unused, Selector ancestor,
			int specificity) {
		// All arguments go to Selector unchanged, including the unused fifth one.
		super(id, className, tag, focus, unused, ancestor, specificity);
	}
}
