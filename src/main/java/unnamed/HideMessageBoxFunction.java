/*
 * Script function that fetches the element with id "messageBox" into a local. When that element is
 * not null and its style visibility matches "visible", it sets visibility to "hidden" and
 * className to "info". It returns undefined.
 */
package unnamed;

import java.util.Vector;

final class HideMessageBoxFunction extends BaseFunction {

	// ================================ object fields ================================

	private final GlobalScope2 owner;

	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates <em>hideMessageBox()</em> function in specified environment. */
	HideMessageBoxFunction(GlobalScope2 globals, Environment env) {
		super(globals, env, null);
		owner = globals;
	}

	// ================================ public methods ================================

	public final ScriptValue invoke(Environment env, ScriptObject that, Vector params) {

		/* Prepare for local call. */
		Environment local = null;
		// Without a caller environment, a fresh one over defaultScope is used. Otherwise the
		// caller's environment is reused and that is invoked first.
		if (env == null) {
			local = new Environment(owner, this.defaultScope);
		} else {
			local = env;
			that.call(owner, env, null);
		}
		local.bindParams(GlobalScope2.keyArgs, params);

		/* Execute the body. */
		local.define("messageBox", local.lookup("document").toObject().getLocal("getElementById").call(new ArgList(owner, 1).add(new ScriptValue(owner, "messageBox")
		)));
		// Because of &&, style is read only when the null comparison (code 13) holds.
		if (new ScriptValue(owner
		, owner.compareValues(local.lookup("messageBox"), owner.nullValue, 13
		).toBoolean().getBoolean()
		
		&& owner.compareValues(local.lookup("messageBox").toObject().getLocal("style").toObject().getLocal("visibility"), new ScriptValue(owner, "visible"), 12).toBoolean().getBoolean()
		
		).toBoolean().getBoolean()) { 
			// Each assignment looks messageBox up again from local.
			local.lookup("messageBox").toObject().getLocal("style").toObject().getGlobal("visibility").setString("hidden");
			local.lookup("messageBox").toObject().getGlobal("className").setString("info");
		}

		/* Return nothing. */
		return owner.undefinedValue;
	}

}
