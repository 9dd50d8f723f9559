/*
 * Script function that binds a url argument with GlobalScope.urlParams, constructs a CMBrowseUrl
 * object and calls its browse method with that url.
 */
package unnamed;

import java.util.Vector;

class BrowseUrlAction extends BaseFunction
{
	private final Page	  owner;
	
	BrowseUrlAction(final Page page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(GlobalScope.urlParams, argv);
		
		// The new object is stored under the name browser so the next line can look it up again
		// and call browse on it.
		jsScope.put("browser", jsScope.lookup("CMBrowseUrl").constructValue(null));
		jsScope.lookup("browser").toObject().getLocal("browse").call(new ArgList(owner, 1).add(jsScope.lookup("url")));

		return owner.returnValue;
	}
}
