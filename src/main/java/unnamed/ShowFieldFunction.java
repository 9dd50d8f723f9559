/*
 * Script function taking id and el. It sets the display style of the element with that id to
 * "block", then calls focus on the element whose id is "item_" joined with el, and returns
 * undefined.
 */
package unnamed;

import java.util.Vector;

class ShowFieldFunction extends BaseFunction {
    private final Page owner;

    ShowFieldFunction(Page globals, Environment scope) {
        super(globals, scope, null);
        this.owner = globals;
    }

    public final ScriptValue invoke(Environment scope, ScriptObject thisObj, Vector args) {
        Environment callScope = scope;
        if (scope == null) {
            callScope = new Environment(owner, globalScope);
        } else {
            thisObj.call(owner, scope, null);
        }
        // Binds the arguments to the names in idElParams, so they are looked up below as id and
        // el.
        callScope.bind(AppGlobals.idElParams, args);

        ScriptValue getElementById = callScope.lookup("document").toObject().getLocal("getElementById");
        ArgList documentArgs = new ArgList(owner, 1).add(callScope.lookup("id"));
        // Each lookup in this chain must give an object, or toObject on it is what fails.
        getElementById.call(documentArgs).toObject().getLocal("style").toObject().getGlobal("display").setString("block");

        getElementById = callScope.lookup("document").toObject().getLocal("getElementById");
        // The id is built with owner.concat; for example el "2" gives "item_2".
        ArgList getElementArgs = new ArgList(owner, 1)
                .add(owner.concat(new ScriptValue(owner, "item_"), callScope.lookup("el")));
        ScriptValue getElementResult = getElementById.call(getElementArgs);
        // focus is called with a null argument vector.
        getElementResult.toObject().getLocal("focus").call((Vector) null);

        return owner.undefinedValue;
    }
}
