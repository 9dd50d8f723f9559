package unnamed;

/**
 * The hideMenu(id, val) of the call, details and map pages: HideElementFunction under the name those
 * pages bind.
 */
final class HideMenuFunction extends HideElementFunction {
	HideMenuFunction(Page page, Environment scope) {
		// It adds nothing, so it behaves as HideElementFunction does.
		super(page, scope);
	}
}
