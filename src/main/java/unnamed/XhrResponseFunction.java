/*
 * A script callback that hands a request's response to parseFunction, with the request bound as
 * xmlhttp. Its page comes from XhrHost.getPage on each use. Binary operation 12 compares
 * readyState with 4 and then status with 200. If the first check fails nothing happens, and if the
 * second fails parseFunction gets null. When both pass, responseText is handed over only if
 * operation 13 between it and null yields true.
 */
package unnamed;

import java.util.Vector;

final class XhrResponseFunction extends BaseFunction {

	private final XhrHost host;



	XhrResponseFunction(XhrHost owner, Environment environment) {
		super(XhrHost.getPage(owner), environment, null);
		host = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment env = null;
		// Without a caller environment, a new one over the closure is created; otherwise the
		// caller's is used after thisObject is called with it.
		if (environment == null) {
			env = new Environment(XhrHost.getPage(host), closure);
		} else {
			env = environment;
			thisObject.call(XhrHost.getPage(host), environment, null);
		}
		env.bindArguments(null, arguments);
		ScriptValue result;
		result = XhrHost.getPage(host).binaryOp(env.lookup("xmlhttp").toObject().getLocal("readyState"), new ScriptValue(XhrHost.getPage(host), 4L), 12).toBoolean();
		if (!result.booleanValue()) {
			return XhrHost.getPage(host).undefinedValue;
		}
		result = XhrHost.getPage(host).binaryOp(env.lookup("xmlhttp").toObject().getLocal("status"), new ScriptValue(XhrHost.getPage(host), 200L), 12).toBoolean();
		if (result.booleanValue()) {
			result = XhrHost.getPage(host).binaryOp(env.lookup("xmlhttp").toObject().getLocal("responseText"), XhrHost.getPage(host).nullValue, 13).toBoolean();
			if (!result.booleanValue()) {
				return XhrHost.getPage(host).undefinedValue;
			}
			env.lookup("parseFunction").call(new ArgList(XhrHost.getPage(host), 1).add(env.lookup("xmlhttp").toObject().getLocal("responseText")));
		} else {
			env.lookup("parseFunction").call(new ArgList(XhrHost.getPage(host), 1).add(XhrHost.getPage(host).nullValue));
		}
		return XhrHost.getPage(host).undefinedValue;
	}

}
