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

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(scope, super.scope);
		} else {
			thisObj.call(scope, env, null);
		}
		env.bindArguments(AppGlobals.eventParams, args);
		env.get("returnToPreviousPage").call(
				null);
		return scope.noValue;
	}
}
