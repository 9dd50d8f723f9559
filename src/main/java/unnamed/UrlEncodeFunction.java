/*
 * Script function that takes str and returns the result of calling its replace with a global
 * whitespace regular expression and %20. Without a caller environment it runs in a fresh
 * environment over the captured scope.
 */
package unnamed;

import java.util.Vector;

final class UrlEncodeFunction extends BaseFunction {
	private final HtmlPage host;

	UrlEncodeFunction(HtmlPage host, Environment env) {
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
		env.bindArguments(HtmlPage.strParams, args);
		// For example, "a b" yields "a%20b". Characters other than whitespace are left as they
		// are.
		return env.lookup("str").toObject().get("replace").call(new ArgList(this.host, 2)
				.add(HtmlPage.newRegExp(this.host, "\\s", "g"))
				.add(new ScriptValue(this.host, "%20")));
	}
}
