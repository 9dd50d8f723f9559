/*
 * A script function that shows a message either in the page's message box or through window.alert.
 * It binds its arguments to HtmlPage.messageBoxParams. It then fetches the elements with ids
 * messageBox and message through document.getElementById and defines them as messageBox and
 * messageDiv in the call's environment. Binary operation 46 between message and null decides which
 * way the message is shown.
 */
package unnamed;

import java.util.Vector;

class MessageBoxFunction extends BaseFunction {

	private final Page owner;



	MessageBoxFunction(Page owner, Environment environment) {
		super(owner, environment, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment env = null;
		if (environment == null) {
			env = new Environment(owner, closure);
		} else {
			env = environment;
			thisObject.call(owner, environment, null);
		}
		env.bindArguments(HtmlPage.messageBoxParams, arguments);
		env.define("messageBox", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(owner, 1).add(new ScriptValue(owner, "messageBox"))));
		env.define("messageDiv", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(owner, 1).add(new ScriptValue(owner, "message"))));
		ScriptValue result;
		result = owner.binaryOp(env.lookup("message"), owner.nullValue, 46).toBoolean();
		// When true, the text goes into messageDiv, messageBox is made visible and its className
		// comes from type; otherwise alert shows the message.
		if (result.booleanValue()) {
			env.lookup("messageDiv").toObject().getGlobal("textContent").assign(env.lookup("message"));
			env.lookup("messageBox").toObject().getLocal("style").toObject().getGlobal("visibility").setString("visible");
			env.lookup("messageBox").toObject().getGlobal("className").assign(env.lookup("type"));
		} else {
			env.lookup("window").toObject().getLocal("alert").call(new ArgList(owner, 1).add(env.lookup("message")));
		}
		return owner.undefinedValue;
	}

}
