package unnamed;

/**
 * The tell-a-friend page's showMenu(id, el): ShowFieldFunction under the name that page binds.
 */
final class ShowMenuBinding extends ShowFieldFunction {
	/**
	 * Behaves as ShowFieldFunction; only the class name differs.
	 */
	ShowMenuBinding(Page page, Environment scope) {
		super(page, scope);
	}
}
