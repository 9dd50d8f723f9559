/*
 * Page event handler that binds the event arguments and calls the script function goTo with
 * "about.html", returning the page's undefined value.
 */
package unnamed;

import java.util.Vector;

/** Precompiled JavaScript page event handler. */
class AboutScript extends BaseFunction
{
    private final Page globals;

     AboutScript(Page globals, Environment caller)
     {
         super(globals, caller, null);
         this.globals = globals;
     }

     public final ScriptValue execute(Environment caller, ScriptObject thisFn, Vector params) {
         Environment env;
         // No caller means a fresh Environment over parentScope; otherwise thisFn is called first
         // and the caller's Environment is reused.
         if (caller == null) {
             env = new Environment(globals, parentScope);
         }
         else
         {
             env = caller;
             thisFn.call(globals, caller, null);
         }
       env.bindArguments(SecondaryGlobals.eventParams, params);
       env.lookup("goTo").call(new ArgList(globals, 1).add(new ScriptValue(globals, "about.html")));

         //Natural end of script
        return globals.undefinedValue;
    }
}
