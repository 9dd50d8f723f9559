/*
 * A script function that calls the script-level goTo with "index.html" and returns the owner's
 * undefined value.
 */
package unnamed;

import java.util.Vector;

final class GoToIndexFunction extends BaseFunction {

	private final ScriptBootstrap owner;



	GoToIndexFunction(ScriptBootstrap owner, Environment environment) {
		super(owner, environment, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment env = null;
		// Without a caller environment, a new one over the closure is created; otherwise the
		// caller's is used after thisObject is called with it.
		if (environment == null) {
			env = new Environment(owner, closure);
		} else {
			env = environment;
			thisObject.call(owner, environment, null);
		}
		env.bindArguments(null, arguments);
		env.lookup("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "index.html")));
		return owner.undefinedValue;
	}

}
