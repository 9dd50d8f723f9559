package unnamed;

/**
 * The about page's goHome: GoHomeFunction under the name that page binds.
 */
final class SecondaryGoHomeFunction extends GoHomeFunction {
	/**
	 * Behaves as GoHomeFunction; only the class name differs.
	 */
	SecondaryGoHomeFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
