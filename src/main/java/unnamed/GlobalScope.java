/*
 * Builds and extends a page's script global environment. loadScript with a null token defines
 * Object, the error types and the built-in constructors, installs Builtins, binds the page's named
 * script functions and defines a feature object. The tokens "s1" and "s4" run later steps against
 * the same environment. Constructor classes are looked up by name with Class.forName and kept in
 * static fields, so every instance shares them after the first load. Failures inside loadScript
 * are shown through ErrorDisplay instead of being thrown to the caller.
 */
package unnamed;

public final class GlobalScope extends Page {
    /**
     * Five names; each becomes a property set to true on the feature object.
     */
    private static String[] featureNames = new String[]{"RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"};
    static final String[] businessIndexParams = new String[]{"businessIndex"};
    static final String[] urlParams = new String[]{"url"};
    static final String[] locParams = new String[]{"loc"};
    static final String[] idElParams = new String[]{"id", "el"};
    static final String[] idValParams = new String[]{"id", "val"};
    static final String[] eventParams = new String[]{"event"};
    /**
     * Static caches filled on first use. A null field means the class has not been looked up yet.
     */
    private static Class arrayClass;
    private static Class mathClass;
    private static Class booleanClass;
    private static Class numberClass;
    private static Class numberPrototypeClass;
    private static Class stringClass;
    private static Class stringPrototypeClass;
    private static Class dateClass;
    private static Class datePrototypeClass;

    public GlobalScope(BaseScreen parent) {
        super(parent);
    }

    /**
     * Errors do not reach the caller. The catch blocks below report them and loadScript then
     * returns normally.
     */
    public final void loadScript(String token) {
        Scope scope = environment;
        try {
            // A null token builds the base environment. Later tokens assume names such as document
            // and getGlobal already resolve.
            if (token == null) {
                // The Object constructor is kept in objectConstructor as well as defined in the
                // scope.
                ObjectPrototypeFunction constructor = new ObjectPrototypeFunction(this);
                objectConstructor = new ScriptValue(this, constructor);
                scope.define("Object", objectConstructor);
                // Error gets null as its last argument, while RangeError and TypeError each get
                // "Error".
                scope.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
                scope.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
                scope.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));

                Builtins.install(this);

                // Each constructor class is loaded only when its cache field is still null.
                if (arrayClass == null) {
                    arrayClass = loadClass("hb");
                }
                FunctionObject arrayConstructor = new FunctionObject(this, "Array", 2, arrayClass, null);
                scope.define("Array", new ScriptValue(this, arrayConstructor));

                // Math is defined through defineBuiltin with the loaded class instead of as a
                // FunctionObject.
                defineBuiltin("Math", null, mathClass == null
                        ? (mathClass = loadClass("cf"))
                        : mathClass);

                if (booleanClass == null) {
                    booleanClass = loadClass("u");
                }
                FunctionObject booleanConstructor = new FunctionObject(this, null, 8, booleanClass, null);
                scope.define("Boolean", new ScriptValue(this, booleanConstructor));

                if (numberClass == null) {
                    numberClass = loadClass("co");
                }
                if (numberPrototypeClass == null) {
                    numberPrototypeClass = loadClass("fc");
                }
                FunctionObject numberConstructor = new FunctionObject(this, null, 4, numberClass, numberPrototypeClass);
                scope.define("Number", new ScriptValue(this, numberConstructor));

                if (stringClass == null) {
                    stringClass = loadClass("dz");
                }
                if (stringPrototypeClass == null) {
                    stringPrototypeClass = loadClass("gc");
                }
                FunctionObject stringConstructor = new FunctionObject(this, null, 16, stringClass, stringPrototypeClass);
                scope.define("String", new ScriptValue(this, stringConstructor));

                if (dateClass == null) {
                    dateClass = loadClass("fl");
                }
                if (datePrototypeClass == null) {
                    datePrototypeClass = loadClass("l");
                }
                FunctionObject dateConstructor = new FunctionObject(this, "Date", 2, dateClass, datePrototypeClass);
                scope.define("Date", new ScriptValue(this, dateConstructor));
                // The names from here on are bound to page-specific function objects, each built
                // with this page and the shared scope.
                scope.bind("setupBusinessReviewSearch", new SetupBusinessReviewFunction(this, scope));
                scope.bind("displayRestaurant", new ListingCardBuilder(this, scope));
                scope.bind("displayListing", new BusinessListHandler(this, scope));
                scope.bind("browseTo", new BrowseUrlAction(this, scope));
                scope.bind("goTo", new NavigateFunction(this, scope));
                scope.bind("goHome", new GoHomeFunction(this, scope));
                scope.bind("doExit", new ExitFunction(this, scope));
                scope.bind("showMenu", new ShowElementHandler(this, scope));
                scope.bind("hideMenu", new HideMenuFunction(this, scope));
                scope.bind("body_onload", new SetupSearchHandler(this, scope));
                scope.bind("key0_onclick", new GoToResultsFunction(this, scope));
                scope.bind("key1_onclick", new AboutLinkAction(this, scope));
                // Define CascadaFeatures object
                ArgList featureArgs = new ArgList(this, 5);
                // One true value per feature name, in the same order, so the loop fills the
                // ArgList capacity of 5 exactly.
                for (int i = 0; i < featureNames.length; i++) {
                    featureArgs.add(trueValue);
                }
                scope.define("CascadaFeatures", createObject(featureNames, featureArgs));
            } else {
                // "s1" declares four globals from getGlobal and getElementById("info"), activates
                // businessIndex and constructs a dialer from CMDial.
                if (token.equals("s1")) {
                    scope.declare("businesses").assign(
                            scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "businesses"))));
                    scope.declare("messageCode").assign(
                            scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "messageCode"))));
                    scope.declare("messageText").assign(
                            scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "messageText"))));
                    // Reads document.getElementById from the scope and calls it with "info".
                    scope.declare("infoDiv").assign(
                            scope.lookup("document").toObject().getLocal("getElementById")
                                    .call(new ArgList(this, 1).add(new ScriptValue(this, "info"))));

                    scope.activate("businessIndex");
                    // construct is given null arguments.
                    scope.define("dialer", scope.lookup("CMDial").construct(null));
                    return;
                }
                // "s4" and any other token do nothing.
                if (token.equals("s4"))
                    return;
            }
        } catch (ScriptThrowException se) {
            // A script-level throw is shown as the string form of the thrown value.
            ErrorDisplay.show(0, se.value.toStringValue().getString(), se);
        } catch (Throwable th) {
            // With no message, the text is toString cut after its last '.':
            // "java.lang.NullPointerException" becomes "NullPointerException".
            String message;
            if ((message = th.getMessage()) == null) {
                int dot = (message = th.toString()).lastIndexOf('.');
                if (dot != -1) {
                    message = message.substring(dot + 1);
                }
            }
            ErrorDisplay.show(0, message, th);
        }
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error that the Throwable handler in loadScript
     * still catches.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName("unnamed." + name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
