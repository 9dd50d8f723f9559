package unnamed;

import java.util.Vector;

/**
 * A script function that shows a message in the "messageBox" element, using the type argument as
 * its CSS class.
 */
class MessageBoxFunction extends BaseFunction {

	private final Page page;



	MessageBoxFunction(Page owner, Environment environment) {
		super(owner, environment, null);
		page = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment env = null;
		if (environment == null) {
			env = new Environment(page, closure);
		} else {
			env = environment;
			thisObject.call(page, environment, null);
		}
		env.bindArguments(HtmlPage.messageBoxParams, arguments);
		env.define("messageBox", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(page, 1).add(new ScriptValue(page, "messageBox"))));
		env.define("messageDiv", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(page, 1).add(new ScriptValue(page, "message"))));
		ScriptValue result;
		// If the test on message against null fails, the message falls back to window.alert.
		result = page.binaryOp(env.lookup("message"), page.nullValue, 46).toBoolean();
		if (result.booleanValue()) {
			env.lookup("messageDiv").toObject().getGlobal("textContent").assign(env.lookup("message"));
			env.lookup("messageBox").toObject().getLocal("style").toObject().getGlobal("visibility").setString("visible");
			env.lookup("messageBox").toObject().getGlobal("className").assign(env.lookup("type"));
		} else {
			env.lookup("window").toObject().getLocal("alert").call(new ArgList(page, 1).add(env.lookup("message")));
		}
		return page.undefinedValue;
	}

}
