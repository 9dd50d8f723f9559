/*
 * Script function taking an event argument. It calls displayListing from the call scope with no
 * arguments and returns undefined, so an event handler can show the listing.
 */
package unnamed;

import java.util.Vector;

final class ShowListingFunction extends BaseFunction {
    private final ScriptBootstrap owner;

    ShowListingFunction(ScriptBootstrap bootstrap, Environment scope) {
        super(bootstrap, scope, null);
        this.owner = bootstrap;
    }

    public final ScriptValue invoke(Environment scope, ScriptObject thisObj, Vector args) {
        Environment callScope = scope;
        if (scope == null) {
            callScope = new Environment(owner, globalScope);
        } else {
            thisObj.call(owner, scope, null);
        }
        // The event is bound by name but not read here.
        callScope.bind(ScriptBootstrap.eventParams, args);

        // displayListing is resolved when called, so whatever the scope binds under that name at
        // that moment is what runs.
        callScope.lookup("displayListing").call((Vector) null);

        return owner.undefinedValue;
    }
}
