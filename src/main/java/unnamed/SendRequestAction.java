/*
 * Checks the send form and hands it to the tag object. It reads the values of the phoneNumber,
 * friendPhoneNumber and yourName elements, and stops with the same fill-in-all-fields error as
 * soon as one value compares to undefined or its length compares to 0. Only when all three pass
 * does it show a waiting message, call tag.setSender with the name and number, and call tag.send
 * with an empty first argument, the friend's number and the onresponse handler.
 */
package unnamed;

import java.util.Vector;

final class SendRequestAction extends BaseFunction
{
	private final GlobalScope2 owner;
	
	SendRequestAction(final GlobalScope2 page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	// send the request
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(null, argv);
		
		// get sender info
		jsScope.put("senderNum",
				jsScope.lookup("document").toObject().getLocal("getElementById")
									  .call(new ArgList(owner, 1).add(new ScriptValue(owner, "phoneNumber")))
					  .toObject().getLocal("value"));
		// The fields are checked in the order sender number, friend number, name, and each one is
		// read just before its check, so a failing field stops the method before later elements
		// are read. Java's || skips reading length once the undefined comparison holds.
		if (new ScriptValue(owner,
			owner.compare(jsScope.lookup("senderNum"), owner.undefinedValue,
					12).toBoolean()
			.getBoolean() // beginning of OR expression
			||
			owner.compare(jsScope.lookup("senderNum").toObject().getLocal("length"), new ScriptValue(owner, 0L),
					12).toBoolean().getBoolean()).toBoolean().getBoolean())
		{
			jsScope
					.lookup("showResponse")
					.call(new ArgList(owner, 2)
									  .add(new ScriptValue(owner, "You need to fill in all the fields before sending the request."))
									  .add(new ScriptValue(owner, "error")));
			return owner.undefinedValue;
		}
		jsScope.put("friendNum",
				jsScope.lookup("document").toObject().getLocal("getElementById")
									  .call(new ArgList(owner, 1).add(new ScriptValue(owner, "friendPhoneNumber")))
					  .toObject().getLocal("value"));
		if (new ScriptValue(owner,
				owner.compare(jsScope.lookup("friendNum"), owner.undefinedValue,
					12).toBoolean().getBoolean() // beginning of OR expression
				||
				owner.compare(jsScope.lookup("friendNum").toObject().getLocal("length"), new ScriptValue(owner, 0L),
					12).toBoolean().getBoolean()).toBoolean().getBoolean())
		{
			jsScope
					.lookup("showResponse")
					.call(new ArgList(owner, 2)
									  .add(new ScriptValue(owner, "You need to fill in all the fields before sending the request."))
									  .add(new ScriptValue(owner, "error")));
			return owner.undefinedValue;
		}
		jsScope.put("senderName",
				jsScope.lookup("document").toObject().getLocal("getElementById")
									  .call(new ArgList(owner, 1).add(new ScriptValue(owner, "yourName")))
					  .toObject().getLocal("value"));
		if (new ScriptValue(owner,
			owner.compare(jsScope.lookup("senderName"), owner.undefinedValue,
				12).toBoolean()
			.getBoolean() // beginning of OR expression
			||
			owner.compare(jsScope.lookup("senderName").toObject().getLocal("length"), new ScriptValue(owner, 0L),
				12).toBoolean().getBoolean()).toBoolean().getBoolean())
		{
			jsScope
					.lookup("showResponse")
					.call(new ArgList(owner, 2)
									  .add(new ScriptValue(owner, "You need to fill in all the fields before sending the request."))
									  .add(new ScriptValue(owner, "error")));
			return owner.undefinedValue;
		}
		// initiate middleware activity
		jsScope.lookup("showResponse").call(new ArgList(owner, 2).add(new ScriptValue(owner, "Sending the request, please wait..."))
													   .add(new ScriptValue(owner, "info")));
		// Reaching this point means all three fields passed their checks.
		jsScope.lookup("tag").toObject().getLocal("setSender")
				.call(new ArgList(owner, 2).add(jsScope.lookup("senderName")).add(jsScope.lookup("senderNum")));
		jsScope.lookup("tag")
				.toObject()
				.getLocal("send")
				.call(new ArgList(owner, 3)
								  .add(new ScriptValue(owner, "")).add(jsScope.lookup("friendNum")).add(jsScope.lookup("onresponse")));
		
		// The result of send is discarded, and the owner's shared returnValue is returned.
		return owner.returnValue;
	}
}
