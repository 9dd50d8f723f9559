package unnamed;

/**
 * The About soft key (key1_onclick) of the tell-a-friend, results and about pages: AboutScript under
 * the name those pages bind.
 */
final class Key1ClickFunction extends AboutScript {
	Key1ClickFunction(Page page, Environment scope) {
		// Adds nothing to AboutScript; the subclass only supplies the name the pages bind.
		super(page, scope);
	}
}
