package unnamed;

import java.util.Hashtable;

/**
 * The style sheet of a page: its rules and its focus rules, each kept in order of specificity so
 * that a more specific rule is applied later and wins.
 */
public final class ClipLayout {
	private final Command2[] rules;
	private final Command2[] focusRules;
	private final Command2[] source;
	private final Command2[] focusSource;

	public ClipLayout(Command2[] rules, Command2[] focusRules) {
		// The unsorted tables are kept only for the identity test in isFor.
		this.source = rules;
		this.focusSource = focusRules;
		this.rules = sort(rules);
		this.focusRules = sort(focusRules);
	}

	/**
	 * Whether this sheet was built from these two rule tables.
	 */
	final boolean isFor(Command2[] rules, Command2[] focusRules) {
		// Compares identity, not contents: an equal but different array counts as another sheet.
		return source == rules && focusSource == focusRules;
	}

	/**
	 * Writes the declarations of every rule that matches element into target, the focus rules
	 * last and only while the element has focus.
	 */
	final void apply(HtmlElement element, Hashtable target) {
		apply(rules, element, target);
		// Focus rules are written last so they overwrite ordinary rules that set the same
		// property.
		if (element.isFocused())
			apply(focusRules, element, target);
	}

	private static void apply(Command2[] table, HtmlElement element, Hashtable target) {
		for (int i = 0; i < table.length; i++) {
			Selector s = table[i].getSelector();
			// A rule without a selector never matches here.
			if (s != null && s.matches(element))
				table[i].copyInto(target, 0);
		}
	}

	/**
	 * A copy without null entries, by ascending specificity; rules of equal specificity keep their
	 * order.
	 */
	private static Command2[] sort(Command2[] table) {
		int n = 0;
		// A null table gives an empty array.
		for (int i = 0; table != null && i < table.length; i++)
			if (table[i] != null)
				n++;
		Command2[] sorted = new Command2[n];
		n = 0;
		for (int i = 0; table != null && i < table.length; i++) {
			if (table[i] == null)
				continue;
			int j = n++;
			// The strict > keeps the insertion stable: equal specificity stays in table order.
			while (j > 0 && specificity(sorted[j - 1]) > specificity(table[i])) {
				sorted[j] = sorted[j - 1];
				j--;
			}
			sorted[j] = table[i];
		}
		return sorted;
	}

	private static int specificity(Command2 rule) {
		// A missing selector counts as specificity 0, so such rules sort first.
		return rule.getSelector() == null ? 0 : rule.getSelector().getSpecificity();
	}
}
