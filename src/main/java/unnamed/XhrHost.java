package unnamed;

import java.util.Vector;

/**
 * The index page's httpRequestObj(httpString, parseFunction) constructor. Each request object
 * keeps its URL, its callback and its CMXMLHttpRequest (xmlhttp, null until the first send) in the
 * constructor's activation; requestFeed (XmlHttpSendFunction) sends the request and resultFeed
 * (XhrResponseFunction) hands the answer to parseFunction, both as closures over that activation.
 * requestFeed is also a property of the new object, the one the search calls.
 */
final class XhrHost extends BaseFunction {
	private final HtmlPage owner;

	XhrHost(HtmlPage owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	/** The page that a request object's functions run against. */
	static Page pageOf(XhrHost host) {
		return host.owner;
	}

	/**
	 * The same as pageOf: both give the page this host was made for.
	 */
	static Page getPage(XhrHost host) {
		return host.owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(HtmlPage.httpParams, args);
		// Declared in each activation before the closures are made, so every request object has
		// its own xmlhttp.
		env.declare("xmlhttp").assign(this.owner.nullValue);
		// Both closures capture env, so they share this request object's URL, callback and
		// xmlhttp.
		env.define("requestFeed", new XmlHttpSendFunction(this, env));
		env.define("resultFeed", new XhrResponseFunction(this, env));
		// requestFeed is copied onto the new object so callers can reach it. resultFeed stays
		// reachable only through the activation.
		thisObject.getGlobal("requestFeed").assign(env.lookup("requestFeed"));
		return this.owner.undefinedValue;
	}
}
