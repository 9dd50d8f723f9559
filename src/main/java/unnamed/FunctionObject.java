package unnamed;

import java.util.Vector;

/**
 * Constructor function of a built-in type; for primitive types the first
 * argument is converted to the primitive kind and wrapped.
 */
public final class FunctionObject extends ObjectFactory {

	// ================================ object fields ================================

	/** The name of the prototype to instantiate, or null for primitive types. */
	private final String name;

	/** The kind of primitive value to convert. */
	private final int kind;

	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates a primitive-wrapper prototype function with optional class provider. */
	public FunctionObject(Page page, String name, int kind, Class impl, Class statics) {
		super(page, impl, statics);
		this.name = name;
		this.kind = kind;
	}

	// ================================ public methods ================================

	public final ScriptValue invoke(Environment env, ScriptObject that, Vector params) {

		if (null != name) {
			/* Construct from the named value, or invoke the base method. */
			return null == env ? page.getValue(name).constructValue(params) : super
					.invoke(env, that, params);
		}
		/* Read the first parameter of the function. */
		ScriptValue value;
		if (kind == 8) {
			// With no arguments each kind gives its default: false, 0 or an empty string.
			value = null == params || params.size() <= 0 ? page.falseValue : ((ScriptValue) params
					.elementAt(0)).toBoolean();
		} else if (kind == 4) {
			value = null == params || params.size() <= 0 ? new ScriptValue(page, 0L)
					: ((ScriptValue) params.elementAt(0)).toNumber();
		} else if (kind == 16) {
			value = null == params || params.size() <= 0 ? new ScriptValue(page, "")
					: ((ScriptValue) params.elementAt(0)).toStringValue();
		} else {
			value = page.undefinedValue;
		}

		/* Wrap the converted value. */
		value = new ScriptValue(page, value);
		if (null == env) {
			return value;
		}
		Vector parameters = new Vector();
		parameters.addElement(value);

		/* Invoke the base method with the wrapped value. */
		return super.invoke(env, that, parameters);
	}

	// ================================ protected methods ================================

	// ================================ private methods ================================

}
