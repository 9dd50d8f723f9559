/*
 * A script function that calls the script-level browseTo with the value bound to categoryUrl. It
 * gets its script context from the owning builder through ResultCardBuilder.getContext, both in
 * the constructor and on each invoke.
 */
package unnamed;

import java.util.Vector;

final class BrowseToCategoryFunction extends BaseFunction {

	private final BaseFunction builder;



	BrowseToCategoryFunction(BaseFunction owner, Environment environment) {
		super(ResultCardBuilder.getContext(owner), environment, null);
		builder = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		// With no caller environment, a new one is built over the closure; otherwise the caller's
		// environment is reused after thisObject is called with it.
		Environment env = null;
		if (environment == null) {
			env = new Environment(ResultCardBuilder.getContext(builder), closure);
		} else {
			env = environment;
			thisObject.call(ResultCardBuilder.getContext(builder), environment, null);
		}
		env.bindArguments(null, arguments);
		// categoryUrl is looked up in the same environment as browseTo.
		env.lookup("browseTo").call(new ArgList(ResultCardBuilder.getContext(builder), 1).add(env.lookup("categoryUrl")));
		return ResultCardBuilder.getContext(builder).undefinedValue;
	}

}
