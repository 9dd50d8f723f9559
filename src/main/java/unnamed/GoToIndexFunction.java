package unnamed;

import java.util.Vector;

/**
 * A script function that navigates to "index.html" by calling the goTo function in scope.
 */
final class GoToIndexFunction extends BaseFunction {

	private final ScriptBootstrap scope;



	GoToIndexFunction(ScriptBootstrap owner, Environment environment) {
		super(owner, environment, null);
		scope = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment environment2 = null;
		// With no caller environment, a fresh one is built over the closure. Otherwise the
		// caller's environment is reused.
		if (environment == null) {
			environment2 = new Environment(scope, closure);
		} else {
			environment2 = environment;
			thisObject.call(scope, environment, null);
		}
		environment2.bindArguments(null, arguments);
		environment2.lookup("goTo").call(new ArgList(scope, 1).add(new ScriptValue(scope, "index.html")));
		return scope.undefinedValue;
	}

}
