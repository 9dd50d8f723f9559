package unnamed;

import java.util.Vector;

/**
 * A review's picture link on a restaurant card (set by displayRestaurant): opens the reviewer's profile,
 * the userUrl of the card's scope, through browseTo.
 */
final class UserProfileClickHandler extends BaseFunction {
	private final Page context;

	UserProfileClickHandler(BaseFunction owner, Environment env) {
		super(ResultCardBuilder.getContext(owner), env, null);
		// Both the function and its calls run against the page found from the owner.
		this.context = ResultCardBuilder.getContext(owner);
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.context, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.context, callerEnv, null);
		}
		// There are no named parameters to bind.
		env.bindArguments(null, args);
		// userUrl is looked up in the closure's scope at click time, so each card's link opens its
		// own reviewer.
		env.lookup("browseTo").call(new ArgList(this.context, 1).add(env.lookup("userUrl")));
		return this.context.undefinedValue;
	}
}
