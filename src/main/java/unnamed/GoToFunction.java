package unnamed;

/**
 * The goTo(loc) of the tell-a-friend, results and about pages: BrowseToFunction under the name
 * those pages bind.
 */
final class GoToFunction extends BrowseToFunction {
	GoToFunction(Page page, Environment scope) {
		// It adds nothing, so it behaves as BrowseToFunction does.
		super(page, scope);
	}
}
