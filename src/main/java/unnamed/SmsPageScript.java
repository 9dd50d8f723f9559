/*
 * Page script that routes the body's key presses to keyDivert, then copies the tag object's
 * senderNumber and senderName into the phoneNumber and yourName fields. Each copy runs only when
 * binaryOp code 13 against the null value is true for that value. Finally it focuses yourName.
 */
package unnamed;

import java.util.Vector;

/** Precompiled JavaScript page event handler. */
final class SmsPageScript extends BaseFunction
{
    private final GlobalScope2 globals;

     SmsPageScript(GlobalScope2 globals, Environment caller)
     {
         super(globals, caller, null);
         this.globals = globals;
     }

    public final ScriptValue execute(Environment caller, ScriptObject thisFn, Vector params)
     {
         Environment env;
         if (caller == null)
         {
             // A fresh Environment over parentScope when there is no caller; otherwise thisFn is
             // called and the caller's Environment is reused.
             env = new Environment(globals, parentScope);
         }
         else
         {
             env = caller;
             thisFn.call(globals, caller, null);
         }
       env.bindArguments(null, params);
       env.lookup("document").toObject().get("body").toObject().member("onkeypress").assign(env.lookup("keyDivert"));
       // define creates the variable in env, so the following test and assignment can read it back
       // by lookup.
       env.define("senderNum", env.lookup("tag").toObject().get("senderNumber"));
       if (globals.binaryOp(env.lookup("senderNum"), globals.nullValue, 13).toBoolean().getBoolean())
       {
    	  env.lookup("document").toObject().get("getElementById").call(new ArgList(globals, 1).add(new ScriptValue(globals, "phoneNumber"))).toObject().member("value").assign(env.lookup("senderNum"));
       }
       env.define("senderName", env.lookup("tag").toObject().get("senderName"));
       if (globals.binaryOp(env.lookup("senderName"), globals.nullValue, 13).toBoolean().getBoolean())
       {
    	   env.lookup("document").toObject().get("getElementById").call(new ArgList(globals, 1).add(new ScriptValue(globals, "yourName"))).toObject().member("value").assign(env.lookup("senderName"));
       }
       // The focus step runs whether or not either field was filled.
       env.lookup("document").toObject().get("getElementById").call(new ArgList(globals, 1).add(new ScriptValue(globals, "yourName"))).toObject().get("focus").call((Vector)null);

        //Natural end of script
        return globals.undefinedValue;
    }
}
