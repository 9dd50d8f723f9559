package unnamed;

/**
 * The call page's Back button (u3_button1_onclick): like the Back soft key, it calls
 * returnToPreviousPage.
 */
final class ReturnHandler extends ReturnToPreviousFunction {
	/**
	 * Behaves exactly as ReturnToPreviousFunction; only the class name differs.
	 */
	ReturnHandler(AppGlobals page, Environment scope) {
		super(page, scope);
	}
}
