package unnamed;

import java.util.Vector;

class CloseWindowAction extends BaseFunction
{
	private final Page engine;        // the root scope we execute against

CloseWindowAction(final Page page, final Environment parent) {
		super(page, parent, null);
		engine = page;               // root scope bound
	}

public final ScriptValue execute(final Environment parent, final ScriptObject thisObj, final Vector args) {
		// A null parent means a direct call, which gets a fresh activation. Otherwise the caller's
		// environment is reused and 'this' is bound first.
		final Environment env = (parent == null) ? new Environment(engine, parentScope) : parent; // activation: new or passed-through
		if (parent != null)
			thisObj.call(engine, parent, null);

		env.bindArgs(null, args);      // bind params
		// Any arguments are bound without names and ignored; the only effect is closing the
		// window.
		env.lookup("window").toObject().getLocal("close").call((Vector)null);
	return engine.returnValue;    // runtime ReturnValue
}


}
