package unnamed;

import java.util.Vector;

/**
 * The about page's link (u2_a1_onclick): opens the link's own href, as the page's markup gives it,
 * through the browser object that step "s2" makes.
 */
final class A1ClickFunction extends BaseFunction {
	private final SecondaryGlobals owner;

	A1ClickFunction(SecondaryGlobals owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			// With a caller scope, thisObject is set up in it first and the handler runs in that
			// scope instead of a fresh activation.
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(SecondaryGlobals.eventParams, args);
		env.lookup("browser").toObject().getLocal("browse").call(new ArgList(this.owner, 1).add(env.lookup("event").toObject().getLocal("target").toObject().getLocal("href")));
		return this.owner.undefinedValue;
	}
}
