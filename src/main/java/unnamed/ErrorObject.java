/*
 * Script error value with a fixed name and a message taken from the first init argument, or the
 * empty string when there are no arguments. init must run first because it sets page, which every
 * returned value uses. getProperty serves name, message and bound toString/valueOf, and returns
 * null for any other id.
 */
package unnamed;

import java.util.Vector;

public final class ErrorObject extends NativeFunction
{
	private Page	  page;
	private String	  message;
	private final String name;
	
	public ErrorObject(final String exceptionName)
	{
		name = exceptionName;
	}
	
	public final void init(final Page owner, final Vector argv)
	{
		page = owner;
		
		if (argv != null && argv.size() > 0)
			message = ((ScriptValue)argv.elementAt(0)).toStringValue().getString();
		else
			message = "";
	}
	
	public final ScriptValue getProperty(final String id)
	{
		if (id.equals("name"))
			return new ScriptValue(page, name);
		
		if (id.equals("message"))
			return new ScriptValue(page, message);
		
		if (id.equals("toString") || id.equals("valueOf"))
			return new ScriptValue(page, new BoundMethod(page, this, id));
		
		return null;
	}
	
	public final ScriptValue callMethod(final String name, final Vector argv)
	{
		// toString and valueOf both return only the message, without the name.
		if (name.equals("toString") || name.equals("valueOf"))
			return new ScriptValue(page, message);
		
		return null;
	}
}
