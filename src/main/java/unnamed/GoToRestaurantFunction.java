package unnamed;

import java.util.Vector;

/**
 * The map page's goToRestaurant, run by the Restaurant Details soft key: goes back to the details of
 * the business shown on the map.
 */
final class GoToRestaurantFunction extends BaseFunction {
	private final GlobalsInstaller owner;

	GoToRestaurantFunction(GlobalsInstaller owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// Without a caller environment a fresh one is made in this function's scope, and
		// thisObject is not called.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(null, args);
		// Passes "details.html?businessIndex=" joined with businessIndex from scope to goTo as its
		// single argument.
		env.lookup("goTo").call(new ArgList(this.owner, 1).add(this.owner.concat(new ScriptValue(this.owner, "details.html?businessIndex="), env.lookup("businessIndex"))));
		return this.owner.undefinedValue;
	}
}
