/*
 * Script function that binds id and val with GlobalScope2's parameter list, sets
 * document.getElementById(id).style.display to "none", and returns undefined.
 */
package unnamed;

import java.util.Vector;

final class ShowMenuFunction extends BaseFunction
{
  private final Page owner;

  ShowMenuFunction(Page owner, Environment env)
  {
    super(owner, env, null);
    this.owner = owner;
  }

  public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args)
  {
    Environment env;
    // It builds a new environment over its parameter names when there is no caller environment;
    // otherwise it shares the caller's and attaches thisObject.
    if (callerEnv == null) {
      env = new Environment(this.owner, argNames);
    } else {
      env = callerEnv;
      thisObject.attach(this.owner, callerEnv, null);
    }

    env.bindArguments(GlobalScope2.idValArgs, args);
    env.get("document").toObject().getLocal("getElementById").call(new ArgList(this.owner, 1).add(env.get("id"))).toObject().getLocal("style").toObject().getGlobal("display").setString("none");

    return this.owner.undefinedValue;
  }
}
