package unnamed;

/**
 * The Home soft key (key0_onclick) of the results and about pages: GoHomeFunction2 under the name
 * those pages bind.
 */
final class Key0ClickFunction extends GoHomeFunction2 {
	Key0ClickFunction(Page page, Environment scope) {
		// Adds nothing to GoHomeFunction2; the subclass only supplies the name the pages bind.
		super(page, scope);
	}
}
