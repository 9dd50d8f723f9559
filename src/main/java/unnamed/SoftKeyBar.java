package unnamed;

/**
 * The overlay under the name some screens use for it.
 */
public class SoftKeyBar extends Overlay {
	/**
	 * Adds nothing to Overlay; every behaviour comes from the superclass.
	 */
	public SoftKeyBar() {
	}
}
