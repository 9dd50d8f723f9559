package unnamed;

/**
 * The doExit of the call and map pages: CloseWindowAction, which ends the application through
 * window.close, under the name those pages bind.
 */
final class DoExitFunction extends CloseWindowAction {
	/**
	 * Adds nothing to CloseWindowAction; only the bound name differs.
	 */
	DoExitFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
