package unnamed;

import java.util.Vector;

/**
 * Handler that only navigates to index.html.
 */
final class IndexPageFunction extends BaseFunction {
	private final GlobalsInstaller scope;

	IndexPageFunction(GlobalsInstaller scope, Environment env) {
		super(scope, env, null);
		this.scope = scope;
	}

	/**
	 * The arguments are bound with no parameter names, so none are reachable by name.
	 */
	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(scope, super.scope);
		} else {
			thisObj.call(scope, env, null);
		}
		env.bindArguments(null, args);
		env.get("goTo").call(new ArgList(scope, 1).add(new ScriptValue(scope, "index.html")));
		
		return scope.noValue;
	}
}
