package unnamed;

import java.util.Vector;

/**
 * Event handler that passes the event argument and calls goHome.
 */
class GoHomeFunction2 extends BaseFunction {
	private final Page scope;

	GoHomeFunction2(Page scope, Environment env) {
		super(scope, env, null);
		this.scope = scope;
	}

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(this.scope, super.scope);
		} else {
			thisObj.call(this.scope, env, null);
		}
		env.bindArguments(GlobalScope2.eventArgs, args);
		env.get("goHome").call(null);

		return this.scope.noValue;
	}
}
