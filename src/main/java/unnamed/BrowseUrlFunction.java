package unnamed;

/**
 * The results page's browseTo(url): BrowseUrlAction under the name that page binds.
 */
final class BrowseUrlFunction extends BrowseUrlAction {
	/**
	 * Adds nothing; page and scope go straight to BrowseUrlAction.
	 */
	BrowseUrlFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
