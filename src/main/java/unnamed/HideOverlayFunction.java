/*
 * Script function that binds id and val, finds document.getElementById(id) and sets that element's
 * style.display to "none", returning undefined.
 */
package unnamed;

import java.util.Vector;

final class HideOverlayFunction extends BaseFunction
{
  private final SecondaryGlobals owner;

  HideOverlayFunction(SecondaryGlobals owner, Environment env)
  {
    super(owner, env, null);
    this.owner = owner;
  }

  public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args)
  {
    Environment env;
    // Without a caller environment it creates its own environment over argNames; with one it
    // reuses that environment and attaches thisObject to it first.
    if (callerEnv == null) {
      env = new Environment(this.owner, argNames);
    } else {
      env = callerEnv;
      thisObject.attach(this.owner, callerEnv, null);
    }

    env.bindArguments(SecondaryGlobals.idValParams, args);
    env.get("document").toObject().getLocal("getElementById").call(new ArgList(this.owner, 1).add(env.get("id"))).toObject().getLocal("style").toObject().getGlobal("display").setString("none");

    return this.owner.undefinedValue;
  }
}
