/*
 * Starts a business search from the term and near arguments. It shows a waiting message, passes
 * both inputs through removeSpaces, and stops with an error when the comparison of near with the
 * empty string holds. It then stores both values with putGlobal, builds the request URL and hands
 * it to an httpRequestObj with parseBRS as the second constructor argument. requestFeed starts the
 * request, and the function returns without waiting for any data.
 */
package unnamed;

import java.util.Vector;

final class SearchAction extends BaseFunction
{
	private final HtmlPage owner;
	
	SearchAction(final HtmlPage page, final Environment scope)
	{
		super(page, scope, null);
		
		owner = page;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(owner, parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(owner, callerEnv, null);
		
		jsScope.bindArgs(HtmlPage.searchParams, argv);
		
		jsScope.lookup("showResponse")
				.call(new ArgList(owner, 2)
								  .add(new ScriptValue(owner, "Searching... Please wait"))
								  .add(new ScriptValue(owner, "info")));
		// prepare the url for search of entered terms near entered location
		// with specified number of returned businesses
		jsScope.declare("near").assign(jsScope.lookup("removeSpaces").call(new ArgList(owner, 1).add(jsScope.lookup("near"))));
		jsScope.declare("term").assign(jsScope.lookup("removeSpaces").call(new ArgList(owner, 1).add(jsScope.lookup("term"))));
		if (owner.compare(jsScope.lookup("near"), new ScriptValue(owner, ""), 12).toBoolean().getBoolean())
		{
			jsScope.lookup("showResponse")
					.call(new ArgList(owner, 2)
									  .add(new ScriptValue(owner, "Please specify search location"))
									  .add(new ScriptValue(owner, "error")));
			// Returning here means nothing is stored with putGlobal and no request is made.
			return owner.undefinedValue;
		}
		// store the search terms for later use
		jsScope.lookup("putGlobal").call(new ArgList(owner, 2)
													  .add(new ScriptValue(owner, "term"))
													  .add(jsScope.lookup("term")));
		jsScope.lookup("putGlobal").call(new ArgList(owner, 2)
													  .add(new ScriptValue(owner, "near"))
													  .add(jsScope.lookup("near")));
		// now preparing the actual url for the request
		jsScope.declare("num_biz_requested").setNumber(20L);
		jsScope.declare("yelpApiKey").setString("YOUR_YELP_API_KEY");
		jsScope.declare("url")
				.assign(owner.concat(owner.concat(owner.concat(owner.concat(owner.concat(owner.concat(owner.concat(new ScriptValue(owner, "http://api.yelp.com/business_review_search?term="),
																													   jsScope.lookup("term")),
																													   new ScriptValue(owner, "&num_biz_requested=")),
																													   jsScope.lookup("num_biz_requested")),
																													   new ScriptValue(owner, "&location=")),
																													   jsScope.lookup("near")),
																													   new ScriptValue(owner, "&ywsid=")),
																													   jsScope.lookup("yelpApiKey")));
		// httpObj is stored in the environment so that the next line can look it up and call
		// requestFeed on it.
		jsScope.put("httpObj", jsScope.lookup("httpRequestObj").constructValue(new ArgList(owner, 2)
																							 .add(jsScope.lookup("url"))
																							 .add(jsScope.lookup("parseBRS"))));
		jsScope.lookup("httpObj").toObject().getLocal("requestFeed").call((Vector)null);
		
		return owner.returnValue;
	}
}
