package unnamed;

import java.util.Vector;

/**
 * A compiled function written against Scope: invoke with a Scope is the body; a caller scope that
 * is not a Scope gets a Scope inside it.
 */
public abstract class ScriptFunction extends BaseFunction {
	public ScriptFunction(Page page, Environment scope, Class statics) {
		super(page, scope, statics);
	}

	public ScriptValue invoke(Environment env, ScriptObject thiz, Vector args) {
		// A null env stays null and a Scope is used as it is. Any other Environment is wrapped in
		// a new Scope.
		Scope scope = (env == null || env instanceof Scope) ? (Scope) env : new Scope(page, env);
		return invoke(scope, thiz, args);
	}

	public abstract ScriptValue invoke(Scope scope, ScriptObject thiz, Vector args);
}
