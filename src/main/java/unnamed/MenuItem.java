package unnamed;

/**
 * A soft key under the name some screens use for it.
 */
public class MenuItem extends SoftKey {
	public MenuItem(String label) {
		// Adds nothing to SoftKey; only the name differs.
		super(label);
	}
}
