/*
 * Script function goHome, which looks up goTo in the call scope and calls it with "index.html",
 * then returns undefined.
 */
package unnamed;

import java.util.Vector;

class GoHomeFunction extends BaseFunction {
    private final Page owner;

    GoHomeFunction(Page globals, Environment scope) {
        super(globals, scope, null);
        this.owner = globals;
    }

    /**
     * With no scope a fresh Environment over the global scope is used; otherwise thisObj.call runs
     * against the given scope first.
     */
    public final ScriptValue invoke(Environment scope, ScriptObject thisObj, Vector args) {
        Environment callScope = scope;
        if (scope == null) {
            callScope = new Environment(owner, globalScope);
        } else {
            thisObj.call(owner, scope, null);
        }
        // The null name list binds no parameter names; arguments are ignored.
        callScope.bind(null, args);

        ScriptValue goToFunction = callScope.lookup("goTo");
        // goTo is looked up when called, so a script that rebinds goTo changes where this goes.
        ArgList argList = new ArgList(owner, 1).add(new ScriptValue(owner, "index.html"));
        goToFunction.call(argList);

        return owner.undefinedValue;
    }
}
