package unnamed;

/**
 * Another name of BoundMethod.
 */
public class MethodFunction extends BoundMethod {
	public MethodFunction(Page page, Attributable target, String name) {
		// Adds nothing to BoundMethod; only the name differs.
		super(page, target, name);
	}
}
