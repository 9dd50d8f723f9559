/*
 * Script event handler owned by a GlobalsInstaller that binds its arguments with
 * GlobalsInstaller.eventParams and calls the script function zoomOut with no arguments. It returns
 * the owner's returnValue.
 */
package unnamed;

import java.util.Vector;

final class ZoomOutAction extends BaseFunction
{
	private final GlobalsInstaller owner;
	
	ZoomOutAction(final GlobalsInstaller page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(GlobalsInstaller.eventParams, argv);
		
		jsScope.lookup("zoomOut").call((Vector)null);
		
		return owner.returnValue;
	}
}
