package unnamed;

import java.util.Vector;

/**
 * A script function. Compiled functions override invoke or execute: a null caller scope means a
 * plain call (the function makes its own activation over scope), a caller scope means the
 * function runs in it to set up a new object.
 */
public class BaseFunction {
	/** The page the function belongs to. */
	public final Page page;
	/**
	 * The scope the function was defined in; parentScope, closure, globalScope, argNames and
	 * defaultScope are the same scope under the names the compiled functions use.
	 */
	public final Environment scope;
	protected final Environment parentScope;
	protected final Environment closure;
	protected final Environment globalScope;
	protected final Environment argNames;
	protected final Environment defaultScope;
	/** The function's own properties (prototype, ...), made on first use by asObject. */
	protected ScriptObject functionObject;
	private final Class staticsClass;

	/**
	 * statics, when given, is the class whose instance supplies the function's own properties
	 * (such as String.fromCharCode).
	 */
	public BaseFunction(Page page, Environment scope, Class statics) {
		this.page = page;
		this.scope = scope;
		parentScope = scope;
		closure = scope;
		globalScope = scope;
		argNames = scope;
		defaultScope = scope;
		staticsClass = statics;
	}

	/**
	 * Runs the function with this bound to thiz; by default it runs execute.
	 */
	public ScriptValue invoke(Environment env, ScriptObject thiz, Vector args) {
		return execute(env, thiz, args);
	}

	/**
	 * By default a call with a caller scope initializes thiz with the arguments; a plain call of a
	 * constructor (an object provider) constructs; anything else gives undefined.
	 */
	public ScriptValue execute(Environment env, ScriptObject thiz, Vector args) {
		if (env != null) {
			// A scoped call without thiz does nothing and gives undefined.
			if (thiz != null) {
				thiz.call(page, env, args);
			}
		} else if (this instanceof ScopeProvider) {
			// A plain call of a ScopeProvider constructs a value from the arguments.
			return new ScriptValue(page, this).constructValue(args);
		}
		return page.undefinedValue;
	}

	public final ScriptValue call(Environment env, ScriptObject thiz, Vector args) {
		return invoke(env, thiz, args);
	}

	/**
	 * The function as an object: its prototype property holds an object whose constructor is
	 * this function, and the statics instance, if any, supplies the other properties.
	 */
	public ScriptObject asObject() {
		// Built once and kept, so properties set on the function object persist between uses.
		if (functionObject == null) {
			PlainObject object = new PlainObject(page);
			PlainObject prototype = new PlainObject(page);
			prototype.getGlobal("constructor").setFunction(this);
			object.getGlobal("prototype").setObject(prototype);
			if (staticsClass != null) {
				try {
					Attributable statics = (Attributable) staticsClass.newInstance();
					statics.init(page, null);
					// The statics instance becomes the prototype, so an own property such as
					// prototype wins over one it offers.
					object.setPrototype(new HostObject(page, statics));
				} catch (ScriptException e) {
					throw e;
				} catch (Exception e) {
					page.throwError("Error", e.toString());
				}
			}
			functionObject = object;
		}
		return functionObject;
	}
}
