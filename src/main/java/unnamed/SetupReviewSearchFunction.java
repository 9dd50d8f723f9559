package unnamed;

/**
 * The results page's setupBusinessReviewSearch: SetupBusinessReviewFunction under the name that page
 * binds.
 */
final class SetupReviewSearchFunction extends SetupBusinessReviewFunction {
	/**
	 * Behaves as SetupBusinessReviewFunction; only the class name differs.
	 */
	SetupReviewSearchFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
