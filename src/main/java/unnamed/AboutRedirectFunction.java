/*
 * Script function that binds its arguments under the event parameter names and calls goTo with the
 * string about.html. Without a caller environment it runs in a fresh environment over the captured
 * scope; otherwise it reuses the caller's environment and binds this into it.
 */
package unnamed;

import java.util.Vector;

final class AboutRedirectFunction extends BaseFunction {
	private final AppGlobals host;

	AboutRedirectFunction(AppGlobals host, Environment env) {
		super(host, env, null);
		this.host = host;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisVal, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.host, scope);
		} else {
			env = callerEnv;
			thisVal.bindThis(this.host, env, null);
		}
		env.bindArguments(AppGlobals.eventParams, args);
		env.lookup("goTo").call(new ArgList(this.host, 1).add(new ScriptValue(this.host, "about.html")));
		return this.host.voidResult;
	}
}
