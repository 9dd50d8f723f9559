package unnamed;

import java.util.Vector;

/**
 * Key handler that returns to the previous page.
 */
class ReturnToPreviousFunction extends BaseFunction {
	private final AppGlobals scope;

	ReturnToPreviousFunction(AppGlobals scope, Environment env) {
		super(scope, env, null);
		this.scope = scope;
	}

	public final ScriptValue invoke(Environment env, ScriptObject construct, Vector args) {
		if (env == null) {
			env = new Environment(scope, super.scope);
		} else {
			construct.call(scope, env, null);
		}
		((Environment) env).bindArguments(AppGlobals.eventParams, args);
		((Environment) env).get("returnToPreviousPage").call(
				null);
		return scope.noValue;
	}
}
