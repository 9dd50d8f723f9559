package unnamed;

import java.util.Vector;

/**
 * The Call button of a restaurant card (callBtn's onclick, set by displayRestaurant): goes to
 * call.html with the card's business index, and "details" as the page that the call page's Back
 * returns to.
 */
final class CallClickHandler extends BaseFunction {
	private final Page context;

	CallClickHandler(BaseFunction owner, Environment env) {
		super(ResultCardBuilder.getContext(owner), env, null);
		this.context = ResultCardBuilder.getContext(owner);
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// Without a caller scope a fresh scope is made inside the defining one.
		if (callerEnv == null) {
			env = new Environment(this.context, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.context, callerEnv, null);
		}
		// No parameter names, so only arguments is bound.
		env.bindArguments(null, args);
		// With businessIndex 3 this builds "call.html?id=3&details", passed to goTo as its one
		// argument.
		env.lookup("goTo").call(new ArgList(this.context, 1).add(this.context.concat(this.context.concat(
				new ScriptValue(this.context, "call.html?id="), env.lookup("businessIndex")),
				new ScriptValue(this.context, "&details"))));
		return this.context.undefinedValue;
	}
}
