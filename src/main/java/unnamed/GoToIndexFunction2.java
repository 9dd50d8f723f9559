/*
 * Script function that calls goTo("index.html") from the scope it runs in and returns undefined,
 * like goHome. It differs only in taking its page from BusinessListHandler.getHost on the owning
 * action each time it needs one.
 */
package unnamed;

import java.util.Vector;

final class GoToIndexFunction2 extends BaseFunction {
    private final BusinessResultsAction owner;

    GoToIndexFunction2(BusinessResultsAction handler, Environment scope) {
        // The page used is the host of the owning displayListing, obtained through getHost
        // every time.
        super(BusinessListHandler.getHost(handler), scope, null);
        this.owner = handler;
    }

    /**
     * Each page reference in this call comes through getHost(owner), so a change of host between
     * calls is picked up.
     */
    public final ScriptValue invoke(Environment scope, ScriptObject thisObj, Vector args) {
        Environment callScope = scope;
        // A null scope gets a fresh Environment over the global scope; otherwise thisObj.call runs
        // against the given scope.
        if (scope == null) {
            callScope = new Environment(BusinessListHandler.getHost(owner), globalScope);
        } else {
            thisObj.call(BusinessListHandler.getHost(owner), scope, null);
        }
        callScope.bind(null, args);

        ScriptValue goToFunction = callScope.lookup("goTo");
        ArgList argList = new ArgList(BusinessListHandler.getHost(owner), 1)
                .add(new ScriptValue(BusinessListHandler.getHost(owner), "index.html"));
        goToFunction.call(argList);

        // The undefined value comes from the same host page.
        return BusinessListHandler.getHost(owner).undefinedValue;
    }
}
