/*
 * Click handler made by a result-card builder that navigates to the map page for one business. Its
 * runtime context is fetched from the builder with ResultCardBuilder.getContext at every use.
 * businessIndex and biz are found by lookup, not bound as parameters, and the target joins
 * businessIndex with fields 6 and 7 of biz.
 */
package unnamed;

import java.util.Vector;

final class ShowMapAction extends BaseFunction
{
	private final BaseFunction owner;
	
	ShowMapAction(final BaseFunction builder, final Environment scope)
	{
		super(ResultCardBuilder.getContext(builder), scope, null);
		
		owner = builder;
	}
	
	public final ScriptValue execute(final Environment callerEnv, final ScriptObject thisObj, final Vector argv)
	{
		final Environment jsScope = callerEnv == null ? new Environment(ResultCardBuilder.getContext(owner), parentScope) : callerEnv;
		
		if (callerEnv != null)
			thisObj.call(ResultCardBuilder.getContext(owner), callerEnv, null);
		
		jsScope.bindArgs(null, argv);
		
		// Example: businessIndex 4 with fields 6 and 7 of "1.5" and "2.5" gives
		// map.html?businessIndex=4&coordinates=1.5,2.5.
		jsScope.lookup("goTo")
				.call(new ArgList(ResultCardBuilder.getContext(owner), 1)
								  .add(ResultCardBuilder.getContext(owner)
										  .concat(ResultCardBuilder.getContext(owner)
										  .concat(ResultCardBuilder.getContext(owner)
										  .concat(ResultCardBuilder.getContext(owner)
										  .concat(ResultCardBuilder.getContext(owner).concat(new ScriptValue(ResultCardBuilder.getContext(owner), "map.html?businessIndex="),
																																		jsScope.lookup("businessIndex")),
																																		new ScriptValue(ResultCardBuilder.getContext(owner), "&coordinates=")),
																																		jsScope.lookup("biz").toObject().getIndexed(6)),
																																		new ScriptValue(ResultCardBuilder.getContext(owner), ",")),
																																		jsScope.lookup("biz").toObject().getIndexed(7))));
		
		return ResultCardBuilder.getContext(owner).returnValue;
	}
}
