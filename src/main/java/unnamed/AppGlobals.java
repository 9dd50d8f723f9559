/*
 * Builds the script runtime for a calling page and runs its page scripts in stages chosen by the
 * code argument. A null code installs Object, the error types, builtins, class-backed
 * constructors, navigation and menu functions, handlers and the feature table. "s2" reads the
 * businesses global and the query string, then either goes to results.html or shows and dials the
 * chosen business; "s4" does nothing. "s2" looks up goTo and String, so the null stage has to run
 * first. Each stage reports its errors to errorReporter instead of throwing.
 */
package unnamed;

/**
 * Page globals for the calling screen; loadScript builds the runtime and runs page scripts.
 */
public final class AppGlobals extends Page {
	/**
	 * Paired by position with the five true values passed when CascadaFeatures is defined, so a
	 * new name needs a matching value there.
	 */
	private static String featureNames[] = { "RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"};
	
	public AppGlobals(BaseScreen parent) {
		super(parent);
	}

	static final String eventParams[] = { "event" };

	public final void loadScript(String code) {
		Environment scope = this.environment;
		try {
			if (code == null) {
				this.environment.define("Object", objectPrototype = new ScriptValue(this, new ObjectPrototypeFunction(this)));
				this.environment.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
				this.environment.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
				this.environment.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));
				Builtins.install(this);
				// Each implementation class is resolved by name on first use and cached in a
				// static field for later pages; Boolean, Number and String pass 8, 4 and 16,
				// ScriptValue's kind codes for those types.
				this.environment.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, arrayImplClass == null ? arrayImplClass = loadClass("hb") : arrayImplClass, null)));
				defineClass("Math", null, mathImplClass == null ? mathImplClass = loadClass("cf") : mathImplClass);
				this.environment.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, booleanImplClass == null ? booleanImplClass = loadClass("u") : booleanImplClass, null)));
				this.environment.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, numberImplClass == null ? numberImplClass = loadClass("co") : numberImplClass, numberCtorClass == null ? numberCtorClass = loadClass("fc") : numberCtorClass)));
				this.environment.define("String", new ScriptValue(this, new FunctionObject(this, null, 16, stringImplClass == null ? stringImplClass = loadClass("dz") : stringImplClass, stringCtorClass == null ? stringCtorClass = loadClass("gc") : stringCtorClass)));
				this.environment.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, dateImplClass == null ? dateImplClass = loadClass("fl") : dateImplClass, dateCtorClass == null ? dateCtorClass = loadClass("l") : dateCtorClass)));
				scope.define("goTo", new NavigateFunction2(this, scope));
				scope.define("goHome", new GoHomeFunction(this, scope));
				scope.define("doExit", new DoExitFunction(this, scope));
				scope.define("showMenu", new ShowFieldFunction(this, scope));
				scope.define("hideMenu", new HideMenuFunction(this, scope));
				scope.define("returnToPreviousPage", new ReturnToPreviousPageFunction(this, scope));
				scope.define("u3_button1_onclick", new ReturnHandler(this, scope));
				scope.define("key0_onclick", new ReturnToPreviousFunction(this, scope));
				scope.define("key1_onclick", new AboutRedirectFunction(this, scope));
				scope.define("CascadaFeatures", makeFeatureFunction(featureNames, new ArgList(this, 5).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue)));
			} else if (code.equals("s4")) {
			} else if (code.equals("s2")) {
				scope.reference("businesses").assign(scope.get("getGlobal").call(new ArgList(this, 1).add(new ScriptValue(this, "businesses"))));
				scope.define("search", scope.get("window").toObject().getLocal("location").toObject().getLocal("search"));
				// query is the text after the first '=' in location.search: for
				// "?businessIndex=3&acme", indexOf gives 14 and substr(15) yields "3&acme". With
				// no '=', indexOf gives -1 and the whole search string is kept.
				scope.define("query", scope.get("search").toObject().getLocal("substr").call(
						new ArgList(this, 1).add(plus(scope.get("search").toObject().getLocal("indexOf").call(new ArgList(this, 1).add(new ScriptValue(this, "="))), new ScriptValue(this, 1L)))));
				// Splitting "3&acme" on '&' gives businessIndex "3" and url "acme.html".
				scope.define("qarr", scope.get("query").toObject().getLocal("split").call(new ArgList(this, 1).add(new ScriptValue(this, "&"))));
				scope.define("businessIndex", scope.get("qarr").toObject().getIndexed(0));
				scope.define("url", plus(scope.get("qarr").toObject().getIndexed(1), new ScriptValue(this, ".html")));
				// Comparing businessIndex with the empty string under comparison code 12 chooses
				// between redirecting to results.html and placing the call.
				if (compare(scope.get("businessIndex"), new ScriptValue(this, ""), 12).toBoolean().getBoolean()) {
					scope.get("goTo").call(new ArgList(this, 1).add(new ScriptValue(this, "results.html")));
				} else {
					// The business record is indexed: element 0 supplies the name and element 8
					// the phone number, each forced to a string through the String constructor.
					scope.reference("biz").assign(scope.get("businesses").toObject().getIndexed(scope.get("businessIndex")));
					scope.reference("tel").assign(scope.get("String").call(new ArgList(this, 1).add(scope.get("biz").toObject().getIndexed(8))));
					scope.reference("name").assign(scope.get("String").call(new ArgList(this, 1).add(scope.get("biz").toObject().getIndexed(0))));
					scope.get("document").toObject().getLocal("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "call_name"))).toObject().getGlobal("textContent").assign(
							plus(new ScriptValue(this, "Calling "), scope.get("name")));
					
					// The nested plus calls build the text left to right, so name "Acme" and tel
					// "555" give "Calling Acme (555)".
					scope.get("document").toObject().getLocal("getElementById").call(new ArgList(this, 1).add(new ScriptValue(this, "call_details")))
							.toObject().getGlobal("textContent").assign(
									plus(plus(plus(plus(new ScriptValue(this, "Calling "), scope.get("name")),
											new ScriptValue(this, " (")),
											scope.get("tel")),
											new ScriptValue(this, ")")));
					
					// CMDial is instantiated through ScriptValue.construct with no arguments, and
					// its dial method receives the phone string.
					scope.define("dialer", scope.get("CMDial").constructValue(null));
					scope.get("dialer").toObject().getLocal("dial").call(new ArgList(this, 1).add(scope.get("tel")));
				}
			}
		} catch (ScriptException e) {
			errorReporter.report(0, e.value.toStringValue().getString(), e);
		} catch (Throwable e) {
			int lastDot;
			String message = null;
			// Without a message, the exception's toString is cut to the text after its last dot,
			// so a bare java.lang.NullPointerException reports as NullPointerException; text with
			// no dot is kept whole.
			if (((message = e.getMessage()) == null) && ((lastDot =
							(message = e.toString()).lastIndexOf('.')) != -1)) {
				message = message.substring(lastDot + 1);
			}
			errorReporter.report(0, message, e);
		}
	}
	
	/**
	 * Resolves a class in this package and turns ClassNotFoundException into the unchecked
	 * NoClassDefFoundError, which loadScript's Throwable handler then reports.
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
	static final String locParams[] = { "loc" };
	
	static final String idElParams[] = { "id", "el" };
	
	static final String idValParams[] = { "id", "val" };
}
