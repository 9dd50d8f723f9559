/*
 * Script function that binds its arguments under GlobalsInstaller's parameter names and reads id
 * and el. It sets display to block on the element with that id, then focuses the element whose id
 * is item_ joined with el, and returns the void result.
 */
package unnamed;

import java.util.Vector;

final class ShowItemFunction extends BaseFunction {
	private final GlobalsInstaller host;

	ShowItemFunction(GlobalsInstaller host, Environment env) {
		super(host, env, null);
		this.host = host;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject self, Vector params) {
		Environment target;
		if (callerEnv == null) {
			target = new Environment(this.host, scope);
		} else {
			target = callerEnv;
			self.bindThis(this.host, target, null);
		}
		target.bindArguments(GlobalsInstaller.idParams, params);
		target.lookup("document").toObject().get("getElementById")
				.call(new ArgList(this.host, 1).add(target.lookup("id"))).toObject().get("style")
				.toObject().property("display").assignText("block");
		// The id is built with the host's plus, so an el of 3 looks up item_3; focus is applied
		// with no arguments.
		target.lookup("document").toObject().get("getElementById").call(new ArgList(this.host, 1)
				.add(this.host.plus(new ScriptValue(this.host, "item_"), target.lookup("el")))).toObject().get("focus").apply((Vector) null);
		return this.host.voidResult;
	}
}
