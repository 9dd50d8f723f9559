package unnamed;

import java.util.Vector;

final class HomeAction extends BaseFunction
{
	private final GlobalScope2 owner;
	
	HomeAction(final GlobalScope2 x, final Environment scope)
	{
		super(x, scope, null);
		
		owner = x;
	}
	
	public final ScriptValue execute(final Environment y, final ScriptObject js, final Vector argv)
	{
		final ScriptValue returnValue = null;
		// A null caller environment means a direct call, which gets a fresh activation. Otherwise
		// the caller's environment is reused and 'this' is bound to it.
		final Environment jsScope = y == null ? new Environment(owner, parentScope) : y;
		
		if (y != null)
			js.call(owner, y, null);
		
		// No parameter names are given, so the arguments are bound without names and the target is
		// fixed as index.html.
		jsScope.bindArgs(null, argv);
		
		jsScope.lookup("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "index.html")));
		
		return owner.returnValue;
	}
}
