package unnamed;

/**
 * The constructor of one error type (Error, TypeError, ...): it makes ErrorObject instances of
 * that name, and its prototype inherits from the parent type's prototype.
 */
public class ErrorConstructor extends BaseFunction implements ScopeProvider {
	private final String name;
	private final String parentName;

	public ErrorConstructor(Page page, String name, String parentName) {
		super(page, page.environment, null);
		this.name = name;
		this.parentName = parentName;
	}

	public final ScriptObject newObject() {
		// Every instance carries this constructor's error name.
		return new HostObject(page, new ErrorObject(name));
	}

	public final ScriptObject asObject() {
		// The prototype link is set only when the function object is first made.
		if (functionObject == null) {
			ScriptObject object = super.asObject();
			// A null parentName marks a root type, whose prototype is left as made.
			if (parentName != null) {
				object.getLocal("prototype").toObject().setPrototype(
						page.lookup(parentName).toObject().getLocal("prototype").toObject());
			}
		}
		return functionObject;
	}
}
