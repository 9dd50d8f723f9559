package unnamed;

/**
 * Another name of BoundMethod.
 */
public class NativeMethod extends BoundMethod {
	public NativeMethod(Page page, Attributable target, String name) {
		// Adds nothing to BoundMethod; only the name differs.
		super(page, target, name);
	}
}
