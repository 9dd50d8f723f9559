package unnamed;

import java.util.Vector;

/**
 * A script function that writes message into the "status" element, when that element exists.
 */
final class StatusMessageFunction extends BaseFunction {

	private final GlobalScope2 scope;



	StatusMessageFunction(GlobalScope2 owner, Environment environment) {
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
		environment2.bindArguments(GlobalScope2.messageArgs, arguments);
		environment2.define("sdiv", environment2.lookup("document").toObject().getLocal("getElementById").call(new ArgList(scope, 1).add(new ScriptValue(scope, "status"))));
		ScriptValue result;
		result = scope.binaryOp(environment2.lookup("sdiv"), scope.nullValue, 13).toBoolean();
		if (result.booleanValue()) {
			// If message compares to null under operator 12, the status text is cleared instead.
			result = scope.binaryOp(environment2.lookup("message"), scope.nullValue, 12).toBoolean();
			if (result.booleanValue()) {
				environment2.lookup("sdiv").toObject().getGlobal("textContent").assign(new ScriptValue(scope, ""));
			} else {
				environment2.lookup("sdiv").toObject().getGlobal("textContent").assign(environment2.lookup("message"));
			}
		}
		return scope.undefinedValue;
	}

}
