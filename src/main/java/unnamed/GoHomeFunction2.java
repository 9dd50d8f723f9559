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

	public final ScriptValue invoke(Environment env, ScriptObject construct, Vector args) {
		if (env == null) {
			env = new Environment(this.scope, super.scope);
		} else {
			construct.call(this.scope, env, null);
		}
		((Environment) env).bindArguments(GlobalScope2.eventArgs, args);
		((Environment) env).get("goHome").call(null);

		return this.scope.noValue;
	}
}
