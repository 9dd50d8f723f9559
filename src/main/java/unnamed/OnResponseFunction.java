package unnamed;

import java.util.Vector;

/**
 * The tell-a-friend page's onresponse(handle, code, message), the callback of tag.send: shows the
 * outcome's message, as a success for code 0 and as an error otherwise.
 */
final class OnResponseFunction extends BaseFunction {
	private final GlobalScope2 owner;

	OnResponseFunction(GlobalScope2 owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		// Called without a caller's scope, it runs in a new scope of its own under scope.
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		// Binds the arguments by position, so the lookups below find message and code.
		env.bindArguments(GlobalScope2.handleArgs, args);
		// == converts, so a code of "0" also counts as success.
		env.lookup("showResponse").call(new ArgList(this.owner, 2).add(env.lookup("message"))
				.add(new ScriptValue(this.owner, this.owner.compare(env.lookup("code"), new ScriptValue(this.owner, 0L), 12).toBoolean().getBoolean() ? "success" : "error")));
		return this.owner.undefinedValue;
	}
}
