package unnamed;

/**
 * The doExit of the details, tell-a-friend and about pages: CloseWindowAction, which ends the
 * application through window.close, under the name those pages bind.
 */
final class ExitFunction extends CloseWindowAction {
	/**
	 * Adds nothing to CloseWindowAction; only the bound name differs.
	 */
	ExitFunction(Page page, Environment scope) {
		super(page, scope);
	}
}
