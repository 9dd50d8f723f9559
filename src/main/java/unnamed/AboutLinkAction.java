/*
 * Sends the page to about.html like the HtmlPage handler, but this one is owned by a GlobalScope
 * and binds arguments with GlobalScope.eventParams. It returns the owner's returnValue, not the
 * result of goTo.
 */
package unnamed;

import java.util.Vector;

final class AboutLinkAction extends BaseFunction
{
	private final GlobalScope owner;
	
	AboutLinkAction(final GlobalScope page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(GlobalScope.eventParams, argv);
		
		jsScope.lookup("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "about.html")));
		
		return owner.returnValue;
	}
}
