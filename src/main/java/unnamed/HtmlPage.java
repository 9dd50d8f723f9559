package unnamed;

/**
 * Page globals for the search screen (index.html); loadScript builds the runtime and runs the page
 * script: the search form's handlers, the request object and the parser of the search answer.
 */
public final class HtmlPage extends Page {
	/**
	 * The names of CascadaFeatures, in order; the ArgList built for it must hold exactly one value
	 * per name.
	 */
	private static String featureNames[] = { "RECOMMEND", "DIAL", "BROWSEURL", "XMLHTTPREQUEST", "JSON"};

	public HtmlPage(BaseScreen parent) {
		super(parent);
	}

	/** The parameters of search: the search term and the place. */
	static final String searchParams[] = { "term", "near" };

	static final String aboutParams[] = { "event" };

	static final String eventParams[] = { "event" };

	/** The parameters of showResponse. */
	static final String messageBoxParams[] = { "message", "type" };

	/** The parameter of removeSpaces. */
	static final String strParams[] = { "str" };

	/** The parameters of the httpRequestObj constructor: the URL and the function given the answer. */
	static final String httpParams[] = { "httpString", "parseFunction" };

	/** The parameter of parseBRS: the answer's text, null when the request failed. */
	static final String textParams[] = { "text" };

	/**
	 * A null step installs the built-ins and the page's handlers; the page has no code of its own
	 * to run, so the steps "s1" to "s4" do nothing.
	 */
	public final void loadScript(String step) {
		Environment scope = this.environment;
		try {
			// Any other step, "s1" to "s4" included, defines nothing and runs nothing.
			if (step == null) {
				// Object and the error types go first because later built-ins and conversions look
				// them up or throw them.
				scope.define("Object", objectConstructor = new ScriptValue(this, new ObjectPrototypeFunction(this)));
				scope.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
				scope.define("RangeError", new ScriptValue(this, new ErrorType(this, "RangeError", "Error")));
				scope.define("TypeError", new ScriptValue(this, new ErrorType(this, "TypeError", "Error")));
				Builtins.install(this);
				// Each loadClass below throws NoClassDefFoundError for a missing class. That stops
				// the set-up at that line, keeps the earlier definitions and is reported by the
				// Throwable handler.
				scope.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, loadClass("hb"), null)));
				defineClass("Math", null, loadClass("cf"));
				scope.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, loadClass("u"), null)));
				scope.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, loadClass("co"), loadClass("fc"))));
				scope.define("String", new ScriptValue(this, new FunctionObject(this, null, 16, loadClass("dz"), loadClass("gc"))));
				scope.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, loadClass("fl"), loadClass("l"))));
				// These are the names the page script calls its handlers by, so each must stay
				// exactly as spelled.
				scope.define("goTo", new BrowseToFunction(this, scope));
				scope.define("goHome", new GoHomeFunction(this, scope));
				scope.define("doExit", new CloseWindowAction(this, scope));
				scope.define("showMenu", new ShowFieldFunction(this, scope));
				scope.define("hideMenu", new HideElementFunction(this, scope));
				scope.define("showResponse", new MessageBoxFunction(this, scope));
				scope.define("removeSpaces", new UrlEncodeFunction(this, scope));
				scope.define("httpRequestObj", new XhrHost(this, scope));
				scope.define("parseBRS", new SearchAnswerParser(this, scope));
				scope.define("search", new SearchAction(this, scope));
				scope.define("u1_button1_onclick", new U1Button1Function(this, scope));
				scope.define("key1_onclick", new AboutAction(this, scope));
				// All five features are reported as available.
				scope.define("CascadaFeatures", createObject(featureNames, new ArgList(this, 5).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue).add(this.trueValue)));
			}
		} catch (ScriptException e) {
			// A script error is reported by the string of its thrown value, and the definitions
			// after the failing one are never made.
			errorReporter.report(0, e.value.toStringValue().getString(), e);
		} catch (Throwable e) {
			int lastDot;
			String message = null;
			// With no message, the class name after the last dot of toString is reported instead.
			if (((message = e.getMessage()) == null) && ((lastDot =
							(message = e.toString()).lastIndexOf('.')) != -1)) {
				// For example, an exception whose toString is java.lang.OutOfMemoryError is
				// reported as OutOfMemoryError.
				message = message.substring(lastDot + 1);
			}
			errorReporter.report(0, message, e);
		}
	}

	/**
	 * The regular expression /source/flags, made through the page's RegExp constructor.
	 */
	static ScriptValue newRegExp(Page page, String source, String flags) {
		// Source and flags go in as two string arguments, as in new RegExp(source, flags).
		return page.environment.lookup("RegExp").constructValue(new ArgList(page, 2).add(new ScriptValue(page, source)).add(new ScriptValue(page, flags)));
	}

	/**
	 * A built-in class by its short name in this package; a missing class is rethrown as an
	 * Error, which the Throwable handler in loadScript reports.
	 */
	private static Class loadClass(String name) {
		try {
			// For example, "hb" loads unnamed.hb.
			return Class.forName("unnamed." + name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
