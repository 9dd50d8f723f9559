package unnamed;

import java.util.Vector;

/**
 * A script callback for an XMLHttpRequest-style object. It acts only when readyState is 4.
 */
final class XhrResponseFunction extends BaseFunction {

	private final XhrHost scope;



	XhrResponseFunction(XhrHost owner, Environment environment) {
		super(XhrHost.getPage(owner), environment, null);
		scope = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment environment2 = null;
		if (environment == null) {
			environment2 = new Environment(XhrHost.getPage(scope), closure);
		} else {
			environment2 = environment;
			thisObject.call(XhrHost.getPage(scope), environment, null);
		}
		environment2.bindArguments(null, arguments);
		ScriptValue result;
		result = XhrHost.getPage(scope).binaryOp(environment2.lookup("xmlhttp").toObject().getLocal("readyState"), new ScriptValue(XhrHost.getPage(scope), 4L), 12).toBoolean();
		if (!result.booleanValue()) {
			return XhrHost.getPage(scope).undefinedValue;
		}
		// On status 200 with a non-null responseText, the text is passed to parseFunction. Any
		// other status passes null.
		result = XhrHost.getPage(scope).binaryOp(environment2.lookup("xmlhttp").toObject().getLocal("status"), new ScriptValue(XhrHost.getPage(scope), 200L), 12).toBoolean();
		if (result.booleanValue()) {
			result = XhrHost.getPage(scope).binaryOp(environment2.lookup("xmlhttp").toObject().getLocal("responseText"), XhrHost.getPage(scope).nullValue, 13).toBoolean();
			if (!result.booleanValue()) {
				return XhrHost.getPage(scope).undefinedValue;
			}
			environment2.lookup("parseFunction").call(new ArgList(XhrHost.getPage(scope), 1).add(environment2.lookup("xmlhttp").toObject().getLocal("responseText")));
		} else {
			environment2.lookup("parseFunction").call(new ArgList(XhrHost.getPage(scope), 1).add(XhrHost.getPage(scope).nullValue));
		}
		return XhrHost.getPage(scope).undefinedValue;
	}

}
