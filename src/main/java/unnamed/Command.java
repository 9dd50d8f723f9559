package unnamed;

/**
 * A soft key under the name some screens use for it.
 */
public class Command extends SoftKey {
	/**
	 * Adds nothing; the label goes unchanged to SoftKey.
	 */
	public Command(String label) {
		super(label);
	}
}
