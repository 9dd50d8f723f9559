package unnamed;

import java.util.Vector;

/**
 * A script function that shows a message in the "messageBox" element, using the type argument as
 * its CSS class.
 */
class MessageBoxFunction extends BaseFunction {

	private final Page scope;



	MessageBoxFunction(Page owner, Environment environment) {
		super(owner, environment, null);
		scope = owner;
	}

	public final ScriptValue invoke(Environment environment, ScriptObject thisObject, Vector arguments) {
		Environment environment2 = null;
		if (environment == null) {
			environment2 = new Environment(scope, closure);
		} else {
			environment2 = environment;
			thisObject.call(scope, environment, null);
		}
		environment2.bindArguments(HtmlPage.messageBoxParams, arguments);
		environment2.define("messageBox", environment2.lookup("document").toObject().getLocal("getElementById").call(new ArgList(scope, 1).add(new ScriptValue(scope, "messageBox"))));
		environment2.define("messageDiv", environment2.lookup("document").toObject().getLocal("getElementById").call(new ArgList(scope, 1).add(new ScriptValue(scope, "message"))));
		ScriptValue result;
		// If the test on message against null fails, the message falls back to window.alert.
		result = scope.binaryOp(environment2.lookup("message"), scope.nullValue, 46).toBoolean();
		if (result.booleanValue()) {
			environment2.lookup("messageDiv").toObject().getGlobal("textContent").assign(environment2.lookup("message"));
			environment2.lookup("messageBox").toObject().getLocal("style").toObject().getGlobal("visibility").setString("visible");
			environment2.lookup("messageBox").toObject().getGlobal("className").assign(environment2.lookup("type"));
		} else {
			environment2.lookup("window").toObject().getLocal("alert").call(new ArgList(scope, 1).add(environment2.lookup("message")));
		}
		return scope.undefinedValue;
	}

}
