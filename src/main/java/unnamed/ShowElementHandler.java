package unnamed;

/**
 * The details page's showMenu(id, el): ShowFieldFunction under the name that page binds.
 */
final class ShowElementHandler extends ShowFieldFunction {
	/**
	 * Behaves as ShowFieldFunction; only the class name differs.
	 */
	ShowElementHandler(Page page, Environment scope) {
		super(page, scope);
	}
}
