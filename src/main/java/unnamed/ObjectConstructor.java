package unnamed;

/**
 * Another name of ObjectPrototypeFunction, the Object constructor.
 */
public class ObjectConstructor extends ObjectPrototypeFunction {
	public ObjectConstructor(Page page) {
		// Adds nothing to ObjectPrototypeFunction; only the name differs.
		super(page);
	}
}
