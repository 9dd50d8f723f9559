/*
 * Sets up and runs a page's script in stages chosen by a state string. A null state installs the
 * global constructors, the built-in library, the page's named functions and the CascadaFeatures
 * object. States s1 and s3 read values through getGlobal and update the document, while s4 does
 * nothing. Built-in classes are found by name through reflection on first use and cached in static
 * fields. Every failure is caught here and passed to errorReporter instead of propagating.
 */
package unnamed;

public final class ScriptBootstrap extends Page {
	private static Class arrayClass;
	private static Class mathClass;
	private static Class booleanClass;
	private static Class numberClass;
	private static Class numberStaticsClass;
	private static Class stringClass;
	private static Class stringStaticsClass;
	private static Class dateClass;
	private static Class dateStaticsClass;

	public ScriptBootstrap(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Later states look up getGlobal, document, CMDial and decodeReferences in the scope, so those
	 * names must be defined before such a state runs.
	 */
	public final void loadScript(String state) {
		Scope scope = this.env;
		try {
			if (state == null) {
				// Object is defined first and its value is also kept in objectCtor. Error is
				// defined before RangeError and TypeError, which name it as their parent.
				this.env.define("Object", this.objectCtor = new ScriptValue(this, new ObjectConstructor(this)));
				this.env.define("Error", new ScriptValue(this, new ErrorConstructor(this, "Error", null)));
				this.env.define("RangeError", new ScriptValue(this, new ErrorConstructor(this, "RangeError", "Error")));
				this.env.define("TypeError", new ScriptValue(this, new ErrorConstructor(this, "TypeError", "Error")));
				Builtins.install(this);
				// Array, Boolean, Number, String and Date all use BuiltinConstructor. They differ
				// in name, an integer code, the instance class and an optional class of statics.
				this.env.define("Array", new ScriptValue(this, new BuiltinConstructor(this, "Array", 2, getArrayClass(), null)));
				defineHostObject("Math", null, getMathClass());
				this.env.define("Boolean", new ScriptValue(this, new BuiltinConstructor(this, null, 8, getBooleanClass(), null)));
				this.env.define("Number",
						new ScriptValue(this, new BuiltinConstructor(this, null, 4, getNumberClass(), getNumberStaticsClass())));
				this.env.define("String",
						new ScriptValue(this, new BuiltinConstructor(this, null, 16, getStringClass(), getStringStaticsClass())));
				this.env.define("Date",
						new ScriptValue(this, new BuiltinConstructor(this, "Date", 2, getDateClass(), getDateStaticsClass())));
				scope.defineFunction("setupBusinessReviewSearch", new SetupReviewSearchFunction(this, scope));
				scope.defineFunction("displayRestaurant", new ResultCardBuilder(this, scope));
				scope.defineFunction("displayListing", new BusinessResultsAction(this, scope));
				scope.defineFunction("browseTo", new BrowseUrlFunction(this, scope));
				scope.defineFunction("goTo", new GoToFunction(this, scope));
				scope.defineFunction("goHome", new GoToIndexFunction(this, scope));
				scope.defineFunction("doExit", new CloseWindowAction(this, scope));
				scope.defineFunction("showMenu", new ShowElementFunction(this, scope));
				scope.defineFunction("hideMenu", new HideElementFunction(this, scope));
				scope.defineFunction("body_onload", new ShowListingFunction(this, scope));
				scope.defineFunction("key0_onclick", new Key0ClickFunction(this, scope));
				scope.defineFunction("key1_onclick", new Key1ClickFunction(this, scope));
				// CascadaFeatures is created from the five command names, with five undefined
				// values as its arguments.
				scope.define("CascadaFeatures",
						createObject(commandNames, new ArgList(this, 5).add(this.undefinedValue).add(this.undefinedValue)
								.add(this.undefinedValue).add(this.undefinedValue).add(this.undefinedValue)));
			} else if (state.equals("s1")) {
				// Copies three globals into script variables and stores the info element. It then
				// declares businessIndex without a value and constructs a dialer with null
				// arguments.
				scope.reference("businesses").assign(scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "businesses"))));
				scope.reference("messageCode").assign(scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "messageCode"))));
				scope.reference("messageText").assign(scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "messageText"))));
				scope.reference("infoDiv").assign(scope.lookup("document").toObject().get("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "info"))));
				scope.declare("businessIndex");
				scope.define("dialer", scope.lookup("CMDial").construct(null));
			} else if (state.equals("s4")) {
				// nothing to set up in this state
			} else if (state.equals("s3")) {
				// Stores the global term, then writes its decodeReferences result into the
				// textContent of the term element.
				scope.define("term", scope.lookup("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "term"))));
				scope.lookup("document").toObject().get("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "term"))).toObject()
						.property("textContent").assign(scope.lookup("decodeReferences").call(new ArgList(this, 1).add(scope.lookup("term"))));
			}
		} catch (ScriptException e) {
			// A script exception is reported with its thrown value converted to a string.
			errorReporter.report(0, e.value.toStringValue().getString(), e);
		} catch (Throwable e) {
			// Other throwables report their message. When the message is null, the toString text
			// is used with everything up to its last dot (code 46) removed, so
			// java.lang.NullPointerException becomes NullPointerException.
			String message = e.getMessage();
			if (message == null) {
				message = e.toString();
				int dot = message.lastIndexOf(46);
				if (dot != -1) {
					message = message.substring(dot + 1);
				}
			}
			errorReporter.report(0, message, e);
		}
	}

	/**
	 * Each getter loads its class by name once and caches it in a static field, which later calls
	 * reuse.
	 */
	private static Class getBooleanClass() {
		if (booleanClass == null) {
			booleanClass = loadClass("u");
		}
		return booleanClass;
	}

	private static Class getArrayClass() {
		if (arrayClass == null) {
			arrayClass = loadClass("hb");
		}
		return arrayClass;
	}

	private static Class getMathClass() {
		if (mathClass == null) {
			mathClass = loadClass("cf");
		}
		return mathClass;
	}

	private static Class getNumberClass() {
		if (numberClass == null) {
			numberClass = loadClass("co");
		}
		return numberClass;
	}

	private static Class getStringClass() {
		if (stringClass == null) {
			stringClass = loadClass("dz");
		}
		return stringClass;
	}

	private static Class getDateClass() {
		if (dateClass == null) {
			dateClass = loadClass("fl");
		}
		return dateClass;
	}

	private static Class getStringStaticsClass() {
		if (stringStaticsClass == null) {
			stringStaticsClass = loadClass("gc");
		}
		return stringStaticsClass;
	}

	private static Class getDateStaticsClass() {
		if (dateStaticsClass == null) {
			dateStaticsClass = loadClass("l");
		}
		return dateStaticsClass;
	}

	private static Class getNumberStaticsClass() {
		if (numberStaticsClass == null) {
			numberStaticsClass = loadClass("fc");
		}
		return numberStaticsClass;
	}

	/**
	 * Adds the package prefix. A missing class becomes NoClassDefFoundError, which the Throwable
	 * catch in loadScript still reports.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName("unnamed." + className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Command names used to build CascadaFeatures; the arrays below list parameter names.
	 */
	private static String[] commandNames = new String[]{"RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"};
	static final String[] businessIndexParams = new String[]{"businessIndex"};
	static final String[] urlParams = new String[]{"url"};
	static final String[] locParams = new String[]{"loc"};
	static final String[] idElParams = new String[]{"id", "el"};
	static final String[] idValParams = new String[]{"id", "val"};
	static final String[] eventParams = new String[]{"event"};
}
