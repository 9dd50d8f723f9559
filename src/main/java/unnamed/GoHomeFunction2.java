/*
 * Script function that binds its arguments under GlobalScope2's event names and calls goHome from
 * its environment, returning the page's noValue whatever goHome returns.
 */
package unnamed;

import java.util.Vector;

class GoHomeFunction2 extends BaseFunction {
	private final Page owner;

	GoHomeFunction2(Page owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(this.owner, scope);
		} else {
			thisObj.call(this.owner, env, null);
		}
		env.bindArguments(GlobalScope2.eventArgs, args);
		env.get("goHome").call(null);

		return this.owner.noValue;
	}
}
