/*
 * Binds the onload event's arguments, then looks the setup function up by name in that environment
 * and returns undefined.
 */
package unnamed;

import java.util.Vector;

/**
 * The details page's body onload (body_onload): calls setupBusinessReviewSearch.
 */
final class SetupSearchHandler extends BaseFunction {
	private final GlobalScope owner;

	SetupSearchHandler(GlobalScope owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// With no caller environment a new one is made inside the function's scope; otherwise
		// thisObject is first set up as this.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(GlobalScope.eventParams, args);
		env.lookup("setupBusinessReviewSearch").call((Vector) null);
		return this.owner.undefinedValue;
	}
}
