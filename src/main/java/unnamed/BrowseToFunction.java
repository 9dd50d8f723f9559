/*
 * Script function that takes one argument, loc, and passes it to window.location.assign, so a page
 * script can send the browser to another location; it returns the page's undefined value.
 */
package unnamed;

import java.util.Vector;

class BrowseToFunction extends BaseFunction {
    private final Page owner;

    BrowseToFunction(Page globals, Environment scope) {
        super(globals, scope, null);
        this.owner = globals;
    }

    /**
     * Resolves window, then its location, then its assign member by name in the call scope, so all
     * three must resolve from the scope's chain.
     */
    public final ScriptValue invoke(Environment scope, ScriptObject thisObj, Vector args) {
        Environment callScope = scope;
        // A call with no scope gets a fresh Environment over the global scope; otherwise the
        // caller's scope is used after thisObj.call runs against it.
        if (scope == null) {
            callScope = new Environment(owner, globalScope);
        } else {
            thisObj.call(owner, scope, null);
        }
        // Binds the arguments to the name list in locParams, which is how the lookup of "loc"
        // below finds the first argument.
        callScope.bind(SecondaryGlobals.locParams, args);

        ScriptValue assignFunction = callScope.lookup("window").toObject().getLocal("location").toObject().getLocal("assign");
        ArgList argList = new ArgList(owner, 1).add(callScope.lookup("loc"));
        assignFunction.call(argList);

        return owner.undefinedValue;
    }
}
