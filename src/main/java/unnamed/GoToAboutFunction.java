/*
 * Script function that binds its event argument and then navigates by calling goTo from its
 * environment with "about.html", returning undefined.
 */
package unnamed;

import java.util.Vector;

final class GoToAboutFunction extends BaseFunction
{
  private final GlobalsInstaller owner;

  GoToAboutFunction(GlobalsInstaller owner, Environment env)
  {
    super(owner, env, null);
    this.owner = owner;
  }

  public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args)
  {
    Environment env;
    // With no caller environment it gets a fresh one over its own parameter names; otherwise it
    // runs in the caller's environment, with thisObject attached to it.
    if (callerEnv == null) {
      env = new Environment(this.owner, argNames);
    } else {
      env = callerEnv;
      thisObject.attach(this.owner, callerEnv, null);
    }

    env.bindArguments(GlobalsInstaller.eventParams, args);
    env.get("goTo").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "about.html")));
    return this.owner.undefinedValue;
  }
}
