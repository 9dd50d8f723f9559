package unnamed;

import java.util.Vector;

final class UrlEncodeFunction extends BaseFunction {
	private final HtmlPage host;

	UrlEncodeFunction(HtmlPage host, Environment env) {
		super(host, env, null);
		this.host = host;
	}

	/**
	 * Replaces every whitespace character in str with "%20". No other characters are encoded.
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
		scriptObject.bindArguments(HtmlPage.strParams, args);
		return scriptObject.lookup("str").toObject().get("replace").call(new ArgList(this.host, 2)
				.add(HtmlPage.newRegExp(this.host, "\\s", "g"))
				.add(new ScriptValue(this.host, "%20")));
	}
}
