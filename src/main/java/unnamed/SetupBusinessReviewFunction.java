package unnamed;

import java.util.Vector;

/**
 * setupBusinessReviewSearch of the details and results pages: reads the business index from the
 * query ("?businessIndex=2" gives "2") into the page's businessIndex and shows that restaurant
 * through displayRestaurant.
 */
class SetupBusinessReviewFunction extends BaseFunction {
	private final Page owner;

	SetupBusinessReviewFunction(Page owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(null, args);
		// With search "?businessIndex=2", indexOf("=") is 14 and adding 1 gives 15. substr(15) is
		// "2", which is kept as a string.
		env.lookup("businessIndex").assign(env.lookup("window").toObject().getLocal("location").toObject().getLocal("search").toObject().getLocal("substr").call(
				new ArgList(this.owner, 1).add(this.owner.concat(env.lookup("window").toObject().getLocal("location").toObject().getLocal("search").toObject().getLocal("indexOf").call(
						new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "="))), new ScriptValue(this.owner, 1L)))));
		// businessIndex is read back, so displayRestaurant gets the value just stored.
		env.lookup("displayRestaurant").call(new ArgList(this.owner, 1).add(env.lookup("businessIndex")));
		return this.owner.undefinedValue;
	}
}
