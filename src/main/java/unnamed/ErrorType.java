package unnamed;

/**
 * Another name of ErrorConstructor.
 */
public class ErrorType extends ErrorConstructor {
	/**
	 * Adds nothing; the arguments go unchanged to ErrorConstructor.
	 */
	public ErrorType(Page page, String name, String parentName) {
		super(page, name, parentName);
	}
}
