package unnamed;

/**
 * The details page's goTo(loc): BrowseToFunction under the name that page binds.
 */
final class NavigateFunction extends BrowseToFunction {
	NavigateFunction(Page page, Environment scope) {
		// Adds nothing to BrowseToFunction; only the name the page binds differs.
		super(page, scope);
	}
}
