/*
 * Script function owned by a GlobalScope2 that binds its arguments with no parameter names and
 * calls goTo with index.html. It returns the owner's returnValue, not the result of goTo.
 */
package unnamed;

import java.util.Vector;

final class HomeAction extends BaseFunction
{
	private final GlobalScope2 owner;
	
	HomeAction(final GlobalScope2 page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(null, argv);
		
		jsScope.lookup("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "index.html")));
		
		return owner.returnValue;
	}
}
