package unnamed;

import java.util.Vector;

final class ZoomOutAction extends BaseFunction
{
	private final GlobalsInstaller owner;
	
	ZoomOutAction(final GlobalsInstaller x, final Environment scope)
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
		
		jsScope.bindArgs(GlobalsInstaller.eventParams, argv);
		
		// Ignores the event arguments and delegates to the script's zoomOut.
		jsScope.lookup("zoomOut").call((Vector)null);
		
		return owner.returnValue;
	}
}
