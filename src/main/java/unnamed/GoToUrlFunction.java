/*
 * Script function that binds its loc argument and passes it to window.location.assign, returning
 * undefined.
 */
package unnamed;

import java.util.Vector;

final class GoToUrlFunction extends BaseFunction
{
  private final GlobalsInstaller owner;

  GoToUrlFunction(GlobalsInstaller owner, Environment env)
  {
    super(owner, env, null);
    this.owner = owner;
  }

  public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args)
  {
    Environment env;
    // A fresh environment is built over the function's own parameter names only when no caller
    // environment is given; otherwise the caller's is reused and thisObject is attached.
    if (callerEnv == null) {
      env = new Environment(this.owner, argNames);
    } else {
      env = callerEnv;
      thisObject.attach(this.owner, callerEnv, null);
    }

    env.bindArguments(GlobalsInstaller.locParams, args);
    env.get("window").toObject().getLocal("location").toObject().getLocal("assign").call(new ArgList(this.owner, 1).add(env.get("loc")));

    return this.owner.undefinedValue;
  }
}
