package unnamed;

import java.util.Vector;

final class AboutAction extends BaseFunction
{
	private final HtmlPage owner;
	
	AboutAction(final HtmlPage x, final Environment scope)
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
		
		jsScope.bindArgs(HtmlPage.aboutParams, argv);
		
		// The arguments are bound but never read; the action always navigates to about.html.
		jsScope.lookup("goTo").call(new ArgList(owner, 1).add(new ScriptValue(owner, "about.html")));
		
		return owner.returnValue;
	}
}
