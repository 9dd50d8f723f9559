package unnamed;

import java.util.Vector;

class BrowseUrlAction extends BaseFunction
{
	private final Page	  owner;
	
	BrowseUrlAction(final Page x, final Environment scope)
	{
		super(x, scope, null);
		
		owner = x;
	}
	
	public final ScriptValue execute(final Environment y, final ScriptObject js, final Vector argv)
	{
		final ScriptValue returnValue = null;
		final Environment jsScope = y == null ? new Environment(owner, parentScope) : y;
		
		if (y != null)
			js.call(owner, y, null);
		
		// Binds the url parameter that is passed to browse below.
		jsScope.bindArgs(GlobalScope.urlParams, argv);
		
		// A new browser object is created on every call; nothing is reused between calls.
		jsScope.put("browser", jsScope.lookup("CMBrowseUrl").constructValue(null));
		jsScope.lookup("browser").toObject().getLocal("browse").call(new ArgList(owner, 1).add(jsScope.lookup("url")));

		return owner.returnValue;
	}
}
