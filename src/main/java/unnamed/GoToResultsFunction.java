package unnamed;

import java.util.Vector;

/**
 * A script function that navigates to "results.html" through goTo.
 */
final class GoToResultsFunction extends BaseFunction {

	private final GlobalScope scope;



	GoToResultsFunction(GlobalScope owner, Environment environment) {
		super(owner, environment, null);
		scope = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment environment2 = null;
		if (environment == null) {
			environment2 = new Environment(scope, closure);
		} else {
			environment2 = environment;
			thisObject.call(scope, environment, null);
		}
		environment2.bindArguments(GlobalScope.eventParams, arguments);
		environment2.lookup("goTo").call(new ArgList(scope, 1).add(new ScriptValue(scope, "results.html")));
		return scope.undefinedValue;
	}

}
