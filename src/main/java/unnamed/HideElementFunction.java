package unnamed;

import java.util.Vector;

/**
 * Script function that hides the element with the given id by setting its
 * display style to none.
 */
class HideElementFunction extends BaseFunction {

	// ================================ object fields ================================

	private final Page owner;

	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates the function in specified environment. */
	HideElementFunction(Page context, Environment env) {
		super(context, env, null);
		owner = context;
	}

	// ================================ public methods ================================

	public final ScriptValue invoke(Environment env, ScriptObject that,
			Vector params) {
		Environment local = null;
		if (env == null) {
			local = new Environment(owner, this.defaultScope);
		} else {
			local = env;
			// With a caller environment, the call runs in it and binds "id" and "val" there.
			that.call(owner, env, null);
		}
		local.bindParams(ScriptBootstrap.idValParams, params);

		/* Hide the element with the given id. */
		local.lookup("document").toObject().getLocal("getElementById").call(new ArgList(owner, 1).add(local.lookup("id"))).
				toObject().getLocal("style").toObject().getGlobal("display").
				setString("none");

		/* Return nothing. */
		return owner.undefinedValue;
	}

}
