/*
 * Sets up a page's global script scope. loadScript with a null state name defines the Object and
 * error constructors, the shared built-ins, the Array, Math, Boolean, Number, String and Date
 * natives, the page's named script functions and the CascadaFeatures object. State s2 constructs
 * tag from CMTAG, and other states add nothing. Native classes are loaded by name on first use and
 * kept in static fields shared by every instance. Any throwable raised during setup is reported
 * through errorReporter instead of propagating.
 */
package unnamed;

public final class GlobalScope2 extends Page
{
  /**
   * The five feature names become properties of CascadaFeatures, each set to true in loadScript.
   */
  private static String[] featureNames = { "RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON" };

  /**
   * Parameter-name lists for bindArguments calls; ShowMenuFunction, for one, binds its id and val
   * arguments with idValArgs.
   */
  static final String[] locArgs = { "loc" };

  static final String[] idElArgs = { "id", "el" };

  static final String[] idValArgs = { "id", "val" };

  static final String[] handleArgs = { "handle", "code", "message" };

  static final String[] keyArgs = { "keyPressed" };

  static final String[] messageTypeArgs = { "message", "type" };

  static final String[] messageArgs = { "message" };

  static final String[] eventArgs = { "event" };

  /**
   * Native classes resolved lazily by loadClass: a null field means the class has not been loaded
   * yet, and once loaded it is reused for later pages.
   */
  private static Class arrayClass;

  private static Class mathClass;

  private static Class booleanClass;

  private static Class numberClass;

  private static Class numberArgClass;

  private static Class stringClass;

  private static Class stringArgClass;

  private static Class dateClass;

  private static Class dateArgClass;

  public GlobalScope2(BaseScreen screen)
  {
    super(screen);
  }

  public final void loadScript(String stateName)
  {
    Scope scope = this.globals;
    try
    {
      if (stateName == null) {
        // The Object constructor is also kept in the page's objectConstructor field.
        this.globals.define("Object", this.objectConstructor = new ScriptValue(this, new ObjectPrototypeFunction(this)));
        this.globals.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
        this.globals.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
        this.globals.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));
        Builtins.registerAll(this);
        // Number, String and Date each take a second loaded class in addition to their main one.
        this.globals.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, arrayClass == null ? (arrayClass = loadClass("hb")) : arrayClass, null)));
        defineNativeObject("Math", null, mathClass == null ? (mathClass = loadClass("cf")) : mathClass);
        this.globals.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, booleanClass == null ? (booleanClass = loadClass("u")) : booleanClass, null)));
        this.globals.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, numberClass == null ? (numberClass = loadClass("co")) : numberClass, numberArgClass == null ? (numberArgClass = loadClass("fc")) : numberArgClass)));
        this.globals.define("String", new ScriptValue(this, new FunctionObject(this, null, 16, stringClass == null ? (stringClass = loadClass("dz")) : stringClass, stringArgClass == null ? (stringArgClass = loadClass("gc")) : stringArgClass)));
        this.globals.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, dateClass == null ? (dateClass = loadClass("fl")) : dateClass, dateArgClass == null ? (dateArgClass = loadClass("l")) : dateArgClass)));
        // Each named script function is built with this same scope.
        scope.define("goTo", new GoToFunction(this, scope));
        scope.define("goHome", new HomeAction(this, scope));
        scope.define("doExit", new ExitFunction(this, scope));
        scope.define("showMenu", new ShowMenuBinding(this, scope));
        scope.define("hideMenu", new ShowMenuFunction(this, scope));
        scope.define("setupTellAFriend", new SmsPageScript(this, scope));
        scope.define("sendToTag", new SendRequestAction(this, scope));
        scope.define("onresponse", new OnResponseFunction(this, scope));
        scope.define("keyDivert", new HideMessageBoxFunction(this, scope));
        scope.define("showResponse", new ShowResponseFunction(this, scope));
        scope.define("setStatusText", new StatusMessageFunction(this, scope));
        scope.define("body_onload", new BodyOnloadFunction(this, scope));
        scope.define("u7_button1_onclick", new SendToTagFunction(this, scope));
        scope.define("key0_onclick", new GoHomeFunction2(this, scope));
        scope.define("key1_onclick", new Key1ClickFunction(this, scope));

        scope.define("CascadaFeatures", createObject(featureNames, new ArgList(this, 5).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue)));
      }
      else if (!stateName.equals("s4")) {
        // For s2, tag becomes a new object built by the CMTAG constructor found in this scope.
        if (stateName.equals("s2"))
          scope.define("tag", scope.get("CMTAG").construct(null));
      }
    }
    catch (ScriptThrowException thrown) {
      // A script-level throw is reported with code 0 and the string form of the thrown value.
      errorReporter.report(0, thrown.value.toStringValue().getString(), thrown);
    } catch (Throwable t) {
      String message;
      int lastDot;
      // fall back to the simple class name when the throwable has no message
      if (((message = t.getMessage()) == null) && ((lastDot = (message = t.toString()).lastIndexOf('.')) != -1))
        message = message.substring(lastDot + 1);
      // A NullPointerException without a message is reported as NullPointerException, while a
      // throwable that has a message reports it unchanged.
      errorReporter.report(0, message, t);
    }
  }

  /**
   * A missing class becomes NoClassDefFoundError, an Error, so the Throwable handler in loadScript is
   * what reports it.
   */
  private static Class loadClass(String className) {
    try {
      return Class.forName("unnamed." + className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
