/*
 * A script function that writes a message into the element with id status. It binds arguments to
 * GlobalScope2.messageArgs, fetches that element through document.getElementById and defines it as
 * sdiv. Nothing is written unless binary operation 13 between sdiv and null yields true.
 */
package unnamed;

import java.util.Vector;

final class StatusMessageFunction extends BaseFunction {

	private final GlobalScope2 owner;



	StatusMessageFunction(GlobalScope2 owner, Environment environment) {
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
		env.bindArguments(GlobalScope2.messageArgs, arguments);
		env.define("sdiv", env.lookup("document").toObject().getLocal("getElementById").call(new ArgList(owner, 1).add(new ScriptValue(owner, "status"))));
		ScriptValue result;
		result = owner.binaryOp(env.lookup("sdiv"), owner.nullValue, 13).toBoolean();
		if (result.booleanValue()) {
			// When operation 12 between message and null yields true, textContent is cleared to an
			// empty string; otherwise it gets the message.
			result = owner.binaryOp(env.lookup("message"), owner.nullValue, 12).toBoolean();
			if (result.booleanValue()) {
				env.lookup("sdiv").toObject().getGlobal("textContent").assign(new ScriptValue(owner, ""));
			} else {
				env.lookup("sdiv").toObject().getGlobal("textContent").assign(env.lookup("message"));
			}
		}
		return owner.undefinedValue;
	}

}
