package unnamed;

import java.util.Vector;

/**
 * The body's onload handler (body_onload) of the map and tell-a-friend pages: runs the page's setup
 * function, setupMap on the map page and setupTellAFriend on the other.
 */
final class BodyOnloadFunction extends BaseFunction {
	private final Page owner;

	BodyOnloadFunction(Page owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			// With a caller scope, thisObject is set up in it first and the setup runs there.
			thisObject.call(this.owner, callerEnv, null);
		}
		// No parameter names: the handler reads none of its arguments.
		env.bindArguments(null, args);
		// Both pages bind this one class, so the page decides which setup function runs.
		env.lookup(this.owner instanceof GlobalsInstaller ? "setupMap" : "setupTellAFriend").call((Vector) null);
		return this.owner.undefinedValue;
	}
}
