package unnamed;

import java.util.Vector;

final class AboutRedirectFunction extends BaseFunction {
	private final AppGlobals host;

	AboutRedirectFunction(AppGlobals host, Environment env) {
		super(host, env, null);
		this.host = host;
	}

	/**
	 * Without a caller environment, a fresh one is made over the defining scope. Otherwise "this"
	 * is bound into the given one. The event argument is bound but not used.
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
		scriptObject.bindArguments(AppGlobals.eventParams, args);
		scriptObject.lookup("goTo").call(new ArgList(this.host, 1).add(new ScriptValue(this.host, "about.html")));
		return this.host.voidResult;
	}
}
