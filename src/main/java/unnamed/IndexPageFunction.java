/*
 * Script function that navigates to index.html by calling goTo from its environment; it binds its
 * arguments with no parameter names and returns the owner's noValue.
 */
package unnamed;

import java.util.Vector;

final class IndexPageFunction extends BaseFunction {
	private final GlobalsInstaller owner;

	IndexPageFunction(GlobalsInstaller owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(owner, scope);
		} else {
			thisObj.call(owner, env, null);
		}
		env.bindArguments(null, args);
		env.get("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "index.html")));
		
		return owner.noValue;
	}
}
