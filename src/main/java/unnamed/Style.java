package unnamed;

/**
 * Style declarations under another name; see Command2.
 */
public class Style extends Command2 {
	/**
	 * Adds nothing to Command2; declarations work exactly as there.
	 */
	public Style() {
	}
}
