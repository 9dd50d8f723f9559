package unnamed;

import java.util.Vector;

/**
 * A script function that passes the categoryUrl value to browseTo.
 */
final class BrowseToCategoryFunction extends BaseFunction {

	private final BaseFunction scope;



	BrowseToCategoryFunction(BaseFunction owner, Environment environment) {
		super(ResultCardBuilder.getContext(owner), environment, null);
		scope = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment environment2 = null;
		if (environment == null) {
			environment2 = new Environment(ResultCardBuilder.getContext(scope), closure);
		} else {
			environment2 = environment;
			thisObject.call(ResultCardBuilder.getContext(scope), environment, null);
		}
		// No parameter names are bound. categoryUrl is resolved from the enclosing closure.
		environment2.bindArguments(null, arguments);
		environment2.lookup("browseTo").call(new ArgList(ResultCardBuilder.getContext(scope), 1).add(environment2.lookup("categoryUrl")));
		return ResultCardBuilder.getContext(scope).undefinedValue;
	}

}
