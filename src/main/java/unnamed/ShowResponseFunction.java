package unnamed;

/**
 * The tell-a-friend page's showResponse(message, type): MessageBoxFunction under the name that page
 * binds.
 */
final class ShowResponseFunction extends MessageBoxFunction {
	/**
	 * Behaves as MessageBoxFunction; only the class name differs.
	 */
	ShowResponseFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
