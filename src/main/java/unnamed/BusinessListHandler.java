package unnamed;

/**
 * The details page's displayListing: BusinessResultsAction under the name that page binds.
 */
final class BusinessListHandler extends BusinessResultsAction {
	/**
	 * Behaves exactly as BusinessResultsAction; only the bound name differs.
	 */
	BusinessListHandler(Page page, Environment scope) {
		super(page, scope);
	}

	/**
	 * The page that a listing's Back link (GoToIndexFunction2) runs against.
	 */
	static Page getHost(BusinessResultsAction listing) {
		// The listing's page comes from getEngine, so Back runs against that page.
		return getEngine(listing);
	}
}
