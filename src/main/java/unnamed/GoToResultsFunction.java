package unnamed;

import java.util.Vector;

/**
 * A script function that navigates to "results.html" through goTo.
 */
final class GoToResultsFunction extends BaseFunction {

	private final GlobalScope page;



	GoToResultsFunction(GlobalScope owner, Environment environment) {
		super(owner, environment, null);
		page = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment env = null;
		if (environment == null) {
			env = new Environment(page, closure);
		} else {
			env = environment;
			thisObject.call(page, environment, null);
		}
		env.bindArguments(GlobalScope.eventParams, arguments);
		env.lookup("goTo").call(new ArgList(page, 1).add(new ScriptValue(page, "results.html")));
		return page.undefinedValue;
	}

}
