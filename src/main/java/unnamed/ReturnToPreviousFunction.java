/*
 * Handler that binds its first argument as event, calls returnToPreviousPage with no arguments and
 * returns noValue; AppGlobals defines it as key0_onclick.
 */
package unnamed;

import java.util.Vector;

class ReturnToPreviousFunction extends BaseFunction {
	private final AppGlobals owner;

	ReturnToPreviousFunction(AppGlobals owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(owner, scope);
		} else {
			thisObj.call(owner, env, null);
		}
		env.bindArguments(AppGlobals.eventParams, args);
		env.get("returnToPreviousPage").call(
				null);
		return owner.noValue;
	}
}
