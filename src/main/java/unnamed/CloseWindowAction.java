package unnamed;

import java.util.Vector;

class CloseWindowAction extends BaseFunction
{
	private final Page engine;        // the root scope we execute against

CloseWindowAction(final Page scope, final Environment parent) {
		super(scope, parent, null);
		engine = scope;               // root scope bound
	}

public final ScriptValue execute(final Environment parent, final ScriptObject thiz, final Vector args) {
		// A null parent means a direct call, which gets a fresh activation. Otherwise the caller's
		// environment is reused and 'this' is bound first.
		final Environment page = (parent == null) ? new Environment(engine, parentScope) : parent; // activation: new or passed-through
		if (parent != null)
			thiz.call(engine, parent, null);

		page.bindArgs(null, args);      // bind params
		// Any arguments are bound without names and ignored; the only effect is closing the
		// window.
		page.lookup("window").toObject().getLocal("close").call((Vector)null);
	return engine.returnValue;    // runtime ReturnValue
}


}
