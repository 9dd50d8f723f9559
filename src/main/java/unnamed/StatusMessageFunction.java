package unnamed;

import java.util.Vector;

/**
 * A script function that writes message into the "status" element, when that element exists.
 */
final class StatusMessageFunction extends BaseFunction {

	private final GlobalScope2 page;



	StatusMessageFunction(GlobalScope2 owner, Environment environment) {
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
		env.bindArguments(GlobalScope2.messageArgs, arguments);
		env.define("sdiv", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(page, 1).add(new ScriptValue(page, "status"))));
		ScriptValue result;
		result = page.binaryOp(env.lookup("sdiv"), page.nullValue, 13).toBoolean();
		if (result.booleanValue()) {
			// If message compares to null under operator 12, the status text is cleared instead.
			result = page.binaryOp(env.lookup("message"), page.nullValue, 12).toBoolean();
			if (result.booleanValue()) {
				env.lookup("sdiv").toObject().getGlobal("textContent").assign(new ScriptValue(page, ""));
			} else {
				env.lookup("sdiv").toObject().getGlobal("textContent").assign(env.lookup("message"));
			}
		}
		return page.undefinedValue;
	}

}
