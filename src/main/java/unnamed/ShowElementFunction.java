package unnamed;

/**
 * The results page's showMenu(id, el): ShowFieldFunction under the name that page binds.
 */
final class ShowElementFunction extends ShowFieldFunction {
	/**
	 * Behaves as ShowFieldFunction; only the class name differs.
	 */
	ShowElementFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
