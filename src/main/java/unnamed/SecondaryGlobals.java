/*
 * Builds the script runtime for a second page in the same way as AppGlobals, but with its own
 * navigation, exit, menu and click handler classes. A null code installs Object, the error types,
 * builtins, the class-backed constructors, page functions and the feature table. "s2" creates a
 * CMBrowseUrl object and defines it as browser, and "s4" does nothing. Errors from any stage go to
 * errorReporter.
 */
package unnamed;

public final class SecondaryGlobals extends Page {
	/**
	 * Paired by position with the five true values given to CascadaFeatures below, so a new name
	 * needs a matching value there.
	 */
	private static String featureNames[] = { "RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"};
	
	public SecondaryGlobals(BaseScreen parent) {
		super(parent);
	}

	static final String eventParams[] = { "event" };
	
	public final void loadScript(String code) {
		Environment scope = this.environment;
		try {
			if (code == null) {
				// Object comes first and is also kept in objectPrototype; the error types are
				// defined before Builtins.install runs.
				this.environment.define("Object", objectPrototype = new ScriptValue(this, new ObjectPrototypeFunction(this)));
				this.environment.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
				this.environment.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
				this.environment.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));
				Builtins.install(this);
				// Implementation classes are resolved by name only on first use and cached in
				// static fields shared by later pages; Boolean, Number and String pass 8, 4 and
				// 16, ScriptValue's kind codes for them.
				this.environment.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, arrayImplClass == null ? arrayImplClass = loadClass("hb") : arrayImplClass, null)));
				defineClass("Math", null, mathImplClass == null ? mathImplClass = loadClass("cf") : mathImplClass);
				this.environment.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, booleanImplClass == null ? booleanImplClass = loadClass("u") : booleanImplClass, null)));
				this.environment.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, numberImplClass == null ? numberImplClass = loadClass("co") : numberImplClass, numberCtorClass == null ? numberCtorClass = loadClass("fc") : numberCtorClass)));
				this.environment.define("String", new ScriptValue(this, new FunctionObject(this, null, 16, stringImplClass == null ? stringImplClass = loadClass("dz") : stringImplClass, stringCtorClass == null ? stringCtorClass = loadClass("gc") : stringCtorClass)));
				this.environment.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, dateImplClass == null ? dateImplClass = loadClass("fl") : dateImplClass, dateCtorClass == null ? dateCtorClass = loadClass("l") : dateCtorClass)));
				// Unlike AppGlobals, goTo, goHome, doExit and hideMenu here come from this page's
				// own function classes.
				scope.define("goTo", new GoToFunction(this, scope));
				scope.define("goHome", new SecondaryGoHomeFunction(this, scope));
				scope.define("doExit", new ExitFunction(this, scope));
				scope.define("showMenu", new ShowFieldFunction(this, scope));
				scope.define("hideMenu", new HideOverlayFunction(this, scope));
				// Click handlers for a link and a button on this page, plus two keys.
				scope.define("u2_a1_onclick", new A1ClickFunction(this, scope));
				scope.define("u2_button1_onclick", new Button1ClickFunction(this, scope));
				scope.define("key0_onclick", new Key0ClickFunction(this, scope));
				scope.define("key1_onclick", new Key1ClickFunction(this, scope));
				scope.define("CascadaFeatures", makeFeatureFunction(featureNames, new ArgList(this, 5).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue)));
			} else if (code.equals("s4")) {
			} else if (code.equals("s2")) {
				// Constructs CMBrowseUrl with no arguments through ScriptValue.construct and binds
				// the result as browser.
				scope.define("browser", scope.get("CMBrowseUrl").constructValue(null));
			}
		} catch (ScriptException e) {
			errorReporter.report(0, e.value.toStringValue().getString(), e);
		} catch (Throwable e) {
			int lastDot;
			String message = null;
			// Without a message, the class name after the last dot is reported, so
			// java.io.IOException becomes IOException.
			if (((message = e.getMessage()) == null) && ((lastDot =
							(message = e.toString()).lastIndexOf('.')) != -1)) {
				message = message.substring(lastDot + 1);
			}
			errorReporter.report(0, message, e);
		}
	}
	
	/**
	 * Resolves a class in this package; a missing class surfaces as NoClassDefFoundError, which
	 * loadScript's Throwable handler reports.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName("unnamed." + name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static Class arrayImplClass;
	private static Class mathImplClass;
	private static Class booleanImplClass;
	private static Class numberImplClass;
	private static Class numberCtorClass;
	private static Class stringImplClass;
	private static Class stringCtorClass;
	private static Class dateImplClass;
	private static Class dateCtorClass;
	static final String locParams[] = { "loc"};
	
	static final String idElParams[] = { "id", "el"};
	
	static final String idValParams[] = { "id", "val"};
}
