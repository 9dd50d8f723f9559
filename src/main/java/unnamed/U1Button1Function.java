/*
 * Handles the Search button click on the index page. It finds the "term" and "near" fields with
 * document.getElementById and passes their value properties, in that order, as the two arguments
 * of the script function search.
 */
package unnamed;

import java.util.Vector;

/**
 * The index page's Search button (u1_button1_onclick): runs search with the texts of the "term"
 * and "near" fields.
 */
final class U1Button1Function extends BaseFunction {
	private final HtmlPage owner;

	U1Button1Function(HtmlPage owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// With no caller environment, a new one is built over the function's own scope; otherwise
		// the caller's environment is reused.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(HtmlPage.eventParams, args);
		env.lookup("search").call(new ArgList(this.owner, 2)
				.add(env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "term"))).toObject().getLocal("value"))
				.add(env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "near"))).toObject().getLocal("value")));
		return this.owner.undefinedValue;
	}
}
