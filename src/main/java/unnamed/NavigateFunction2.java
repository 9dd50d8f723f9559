package unnamed;

import java.util.Vector;

final class NavigateFunction2 extends BaseFunction {
	private final AppGlobals host;

	NavigateFunction2(AppGlobals host, Environment env) {
		super(host, env, null);
		this.host = host;
	}

	/**
	 * Sends the window to the location given as loc, through window.location.assign.
	 */
	public final ScriptValue invoke(Environment localEnv, ScriptObject thisVal, Vector args) {
		Object object = null;
		Environment scriptObject;
		if (localEnv == null) {
			scriptObject = new Environment(this.host, scope);
		} else {
			scriptObject = localEnv;
			thisVal.bindThis(this.host, scriptObject, null);
		}
		scriptObject.bindArguments(AppGlobals.locParams, args);
		scriptObject.lookup("window").toObject().get("location").toObject().get("assign")
				.call(new ArgList(this.host, 1).add(scriptObject.lookup("loc")));
		return this.host.voidResult;
	}
}
