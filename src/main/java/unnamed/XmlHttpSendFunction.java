/*
 * Script function that issues a GET request for httpString through the xmlhttp variable in its
 * environment, keeping one request object across calls. It reaches its page through
 * XhrHost.pageOf.
 */
package unnamed;

import java.util.Vector;

final class XmlHttpSendFunction extends BaseFunction
{
  private final XhrHost owner;

  XmlHttpSendFunction(XhrHost owner, Environment env)
  {
    super(XhrHost.pageOf(owner), env, null);
    this.owner = owner;
  }

  public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args)
  {
    Environment env;
    if (callerEnv == null) {
      env = new Environment(XhrHost.pageOf(this.owner), argNames);
    } else {
      env = callerEnv;
      thisObject.attach(XhrHost.pageOf(this.owner), callerEnv, null);
    }

    // No parameter names are bound, so xmlhttp, httpString, resultFeed and CMXMLHttpRequest are
    // looked up in env rather than taken from args.
    env.bindArguments(null, args);
    // create the request object on first use, otherwise abort the pending one
    if (XhrHost.pageOf(this.owner).binaryOperation(env.get("xmlhttp"), XhrHost.pageOf(this.owner).nullValue, 12).toBoolean().getBoolean())
    {
      // A new request object gets resultFeed as its onreadystatechange handler once, when it is
      // created.
      env.get("xmlhttp").assign(env.get("CMXMLHttpRequest").constructValue(null));
      env.get("xmlhttp").toObject().getGlobal("onreadystatechange").assign(env.get("resultFeed"));
    }
    else {
      env.get("xmlhttp").toObject().getLocal("abort").call((Vector)null);
    }
    // Each call opens a GET on the current httpString and sends a null body, after the object has
    // just been created or its earlier request aborted.
    env.get("xmlhttp").toObject().getLocal("open").call(new ArgList(XhrHost.pageOf(this.owner), 2).add(new ScriptValue(XhrHost.pageOf(this.owner), "GET")).add(env.get("httpString")));

    env.get("xmlhttp").toObject().getLocal("send").call(new ArgList(XhrHost.pageOf(this.owner), 1).add(XhrHost.pageOf(this.owner).nullValue));

    return XhrHost.pageOf(this.owner).undefinedValue;
  }
}
