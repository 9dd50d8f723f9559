/*
 * Builds the script globals of a page in stages chosen by the string given to loadScript. A null
 * stage installs the built-in constructors, the page's handler functions and a CascadaFeatures
 * object. Stage "s2" binds page elements and zoom settings, and relies on "document", "getGlobal"
 * and "putGlobal" already resolving in the same environment. Stage "s4" and any other stage do
 * nothing. Exceptions from a stage are reported through the context's showError rather than
 * propagated.
 */
package unnamed;

public final class GlobalsInstaller extends Page {

	// ================================ object fields ================================

	// ================================ static fields ================================

	/** Names of the features listed in CascadaFeatures. */
	private static String[] featureNames = {
		"RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"
	};
	
	/** One parameter "loc". */
	final static String[] locParams = {"loc"};
	/** Two parameters "id" and "el". */
	final static String[] idParams = {"id", "el"};
	/** Two parameters "id" and "val". */
	final static String[] idValParams = {"id", "val"};
	/** One parameter "event". */
	final static String[] eventParams = {"event"};

	// ================================ constructors ================================

	/** Creates a page instance bound to the specified context. */
	public GlobalsInstaller(BaseScreen context) {
		super(context);
	}

	// ================================ public methods ================================

	public final void loadScript(String stage) {

		Environment globals = environment;

		try {
			if (stage == null) {

				// Create the global constructors and functions.

				globals.define("Object", objectCtor = new ScriptValue(this, new ObjectPrototypeFunction(this)));
				// Error is defined before RangeError and TypeError, which pass "Error" as the name
				// of their base type.
				globals.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
				globals.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
				globals.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));
				Builtins.install(this);
				// Array and Date carry a prototype name, so a call without an environment
				// constructs from that named page value. Boolean, Number and String pass null and
				// a kind, so their first argument is converted and wrapped instead.
				globals.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, loadClass("hb"), null)));
				defineClass("Math", null, loadClass("cf"));
				globals.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, loadClass("u"), null)));
				globals.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, loadClass("co"), loadClass("fc"))));
				globals.define("String", new ScriptValue(this, new FunctionObject(this, null, 16, loadClass("dz"), loadClass("gc"))));
				globals.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, loadClass("fl"), loadClass("l"))));

				globals.define("goTo", new GoToUrlFunction(this, globals));
				globals.define("goHome", new IndexPageFunction(this, globals));
				globals.define("doExit", new DoExitFunction(this, globals));
				globals.define("showMenu", new ShowItemFunction(this, globals));
				globals.define("hideMenu", new HideMenuFunction(this, globals));
				globals.define("goToRestaurant", new GoToRestaurantFunction(this, globals));
				globals.define("setupMap", new MapPageScript(this, globals));
				globals.define("zoomIn", new ZoomFunction(this, globals));
				globals.define("zoomOut", new ZoomOutFunction(this, globals));
				globals.define("body_onload", new BodyOnloadFunction(this, globals));
				globals.define("u5_button1_onclick", new U5Button1Function(this, globals));
				globals.define("u5_button2_onclick", new ZoomOutAction(this, globals));
				globals.define("key1_onclick", new GoToAboutFunction(this, globals));
				// The ArgList holds one true value for each of the five entries in featureNames,
				// in the same order.
				globals.define("CascadaFeatures", defineFunction(featureNames,
						new ArgList(this, 5).add(trueValue).add(trueValue).add(trueValue).add(trueValue).add(trueValue)));
			} else if (stage.equals("s4")) {
				// Nothing more to initialize.
			} else if (stage.equals("s2")) {
				// Each of these three lines looks up document.getElementById afresh and stores the
				// element for the given id under a global of the same name.
				globals.define("map", globals.lookup("document").toObject().getLocal("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "map"))));
				globals.define("status", globals.lookup("document").toObject().getLocal("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "status"))));
				globals.define("zoomOutBtn", globals.lookup("document").toObject().getLocal("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "zoomOutBtn"))));
				globals.declare("businessIndex");
				globals.declare("coordinates");
				// When getGlobal("zoomBtn") compared with undefined under code 12 yields true,
				// putGlobal stores "zoomInBtn" as zoomBtn; otherwise the existing value stays.
				if (compareValues(globals.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "zoomBtn"))), undefinedValue, 12).toBoolean().getBoolean()) {
					globals.lookup("putGlobal").call(new ArgList(this, 2).add(new ScriptValue(this, "zoomBtn")).add(new ScriptValue(this, "zoomInBtn")));
				}
				// defaultZoomLevel must be defined before the next check, which reads it through
				// lookup to seed zoomLevel with 14.
				globals.define("defaultZoomLevel", 14L);
				if (compareValues(globals.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "zoomLevel"))), undefinedValue, 12).toBoolean().getBoolean()) {
					globals.lookup("putGlobal").call(new ArgList(this, 2).add(new ScriptValue(this, "zoomLevel")).add(globals.lookup("defaultZoomLevel")));
				}
			}
		} catch (ScriptException ex) {
			context.showError(0, ex.value.toStringValue().getString(), ex);
		} catch (Throwable ex) {
			// Other throwables report their message. A null message falls back to the toString
			// text cut after its last dot, so a bare java.lang.NullPointerException is shown as
			// NullPointerException.
			String cause;
			if ((cause = ex.getMessage()) == null) {
				cause = ex.toString();
				int dot = cause.lastIndexOf('.');
				if (dot != -1) {
					cause = cause.substring(dot + 1);
				}
			}
			context.showError(0, cause, ex);
		}
	}

	// ================================ protected methods ================================

	// ================================ private methods ================================

	private static Class loadClass(String name) {
		// Names are resolved inside the unnamed package. A missing class is rethrown as
		// NoClassDefFoundError, which in loadScript reaches the Throwable handler.
		try {
			return Class.forName("unnamed." + name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// ================================ private class ================================

}
