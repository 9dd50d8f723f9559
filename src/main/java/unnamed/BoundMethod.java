package unnamed;

import java.util.Vector;

/**
 * The value of a method property of a Java object: calling it runs the object's callMethod with
 * the method's name. A method that gives nothing gives undefined.
 */
public class BoundMethod extends BaseFunction {
	private final Attributable target;
	private final String name;

	public BoundMethod(Page page, Attributable target, String name) {
		// Bound to the page's own scope; invoke ignores env and thiz, as callMethod takes only
		// name and args.
		super(page, page.environment, null);
		this.target = target;
		this.name = name;
	}

	public ScriptValue invoke(Environment env, ScriptObject thiz, Vector args) {
		ScriptValue result = target.callMethod(name, args);
		return result == null ? page.undefinedValue : result;
	}
}
