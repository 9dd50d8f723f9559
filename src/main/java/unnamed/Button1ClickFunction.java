/*
 * Runs as a script function: it uses the caller's scope or builds a new one, binds the call's
 * arguments under SecondaryGlobals.eventParams, then calls goTo with one string and returns
 * undefined.
 */
package unnamed;

import java.util.Vector;

/**
 * The about page's Tell-a-Friend button (u2_button1_onclick): goes to tell-a-friend.html.
 */
final class Button1ClickFunction extends BaseFunction {
	private final SecondaryGlobals owner;

	Button1ClickFunction(SecondaryGlobals owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// With a caller scope, thisObject is called first; lookup makes goTo an undefined global
		// if no scope defines it.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(SecondaryGlobals.eventParams, args);
		env.lookup("goTo").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "tell-a-friend.html")));
		return this.owner.undefinedValue;
	}
}
