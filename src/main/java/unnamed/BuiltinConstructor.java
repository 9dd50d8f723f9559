package unnamed;

import java.util.Vector;

/**
 * The constructor of a built-in type under the name the results page uses for it: a FunctionObject
 * (final) does the work for it.
 */
public class BuiltinConstructor extends ObjectFactory {
	private final FunctionObject constructor;

	public BuiltinConstructor(Page page, String name, int kind, Class impl, Class statics) {
		super(page, impl, statics);
		constructor = new FunctionObject(page, name, kind, impl, statics);
	}

	public ScriptValue invoke(Environment env, ScriptObject thiz, Vector args) {
		// Calls go to the FunctionObject; ObjectFactory's own invoke is bypassed.
		return constructor.invoke(env, thiz, args);
	}
}
