package unnamed;

import java.util.Vector;

/**
 * The call page's returnToPreviousPage: goes back to the page shown before this one.
 */
final class ReturnToPreviousPageFunction extends BaseFunction {
	private final AppGlobals owner;

	ReturnToPreviousPageFunction(AppGlobals owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// Without a caller environment it gets a fresh one under the function's scope. Otherwise
		// thisObject is set up in the caller's environment.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(null, args);
		Display2.goBack();
		return this.owner.undefinedValue;
	}
}
