/*
 * Script function that binds its arguments, passes the value of loc to window.location.assign and
 * returns the host's void result. Without a caller environment it runs in a fresh environment over
 * the captured scope.
 */
package unnamed;

import java.util.Vector;

final class NavigateFunction2 extends BaseFunction {
	private final AppGlobals host;

	NavigateFunction2(AppGlobals host, Environment env) {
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
		env.bindArguments(AppGlobals.locParams, args);
		env.lookup("window").toObject().get("location").toObject().get("assign")
				.call(new ArgList(this.host, 1).add(env.lookup("loc")));
		return this.host.voidResult;
	}
}
