package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;

import com.rennedor.util.AppContext;

/**
 * The globals the page scripts use without defining them: getGlobal and putGlobal (values kept
 * across pages for the whole run), decodeReferences, window, document and the RegExp
 * constructor. One instance is the owner of the global functions, the window object or its
 * location, after its kind.
 */
public class Builtins extends NativeFunction {
	private static final int FUNCTIONS = 0;
	private static final int WINDOW = 1;
	private static final int LOCATION = 2;

	private Page page;
	private int kind;

	private Builtins(Page page, int kind) {
		this.page = page;
		this.kind = kind;
	}

	/**
	 * Defines the globals on the page; its null script step calls it once Object and the error
	 * types are defined.
	 */
	public static void install(Page page) {
		Environment scope = page.environment;
		Builtins functions = new Builtins(page, FUNCTIONS);
		scope.define("getGlobal", functions.method("getGlobal"));
		scope.define("putGlobal", functions.method("putGlobal"));
		scope.define("decodeReferences", functions.method("decodeReferences"));
		scope.define("window", page.wrap(new Builtins(page, WINDOW)));
		scope.define("document", page.wrap(new DocumentNode(page.getScreen())));
		page.registerClass("RegExp", RegExp.class, null);
	}

	public static void registerAll(Page page) {
		install(page);
	}

	private ScriptValue method(String name) {
		return new ScriptValue(page, new BoundMethod(page, this, name));
	}

	/**
	 * window: location, softKeyBar (the screen's overlay, whose leftSoftKey takes
	 * an onclick function), alert and close. location: search ("" or "?a=b") and assign.
	 */
	public ScriptValue getProperty(String name) {
		if (kind == WINDOW) {
			if (name.equals("location"))
				return page.wrap(new Builtins(page, LOCATION));
			if (name.equals("softKeyBar"))
				return page.wrap(page.getScreen().getOverlay());
			if (name.equals("alert") || name.equals("close"))
				return method(name);
		} else if (kind == LOCATION) {
			if (name.equals("search"))
				return new ScriptValue(page, Display2.getSearch());
			if (name.equals("assign"))
				return method(name);
		}
		return null;
	}

	public ScriptValue callMethod(String name, Vector args) {
		// A missing first argument reads as undefined, so its string form becomes the key or text
		// used below.
		ScriptValue first = args != null && args.size() > 0 ? (ScriptValue) args.elementAt(0)
				: page.undefinedValue;
		if (name.equals("getGlobal")) {
			// A copy, so that changing the variable it is read into leaves the kept value alone.
			ScriptValue kept = (ScriptValue) Page.keptValues.get(first.toString());
			return kept == null ? page.undefinedValue : new ScriptValue(page, kept);
		}
		if (name.equals("putGlobal")) {
			ScriptValue value = args != null && args.size() > 1 ? (ScriptValue) args.elementAt(1)
					: page.undefinedValue;
			// Stored as a copy too, so later changes to the variable leave the kept value alone;
			// Page.keptValues is static and outlives the page.
			Page.keptValues.put(first.toString(), new ScriptValue(page, value));
		} else if (name.equals("decodeReferences")) {
			return new ScriptValue(page, decode(first.toString()));
		} else if (name.equals("assign")) {
			Display2.navigate(first.toString());
		} else if (name.equals("alert")) {
			Display2.showAlert(null, first.toString(), AlertType.INFO, Display2.getDisplay());
		} else if (name.equals("close")) {
			AppContext.getInstance().getMIDlet().terminate();
		} else {
			// Unknown names give null, which BoundMethod turns into undefined.
			return null;
		}
		return page.undefinedValue;
	}

	/**
	 * Turns %XX escapes back into characters, so a term kept as "pizza%20place" shows as
	 * "pizza place"; anything else stays as it is.
	 */
	private static String decode(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Both following characters must be hex digits; "%zz" or a lone '%' stays as written.
			if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0
					&& Character.digit(text.charAt(i + 2), 16) >= 0) {
				// Each escape gives one char from 0 to 255: %C3%A9 gives two characters, not 'é',
				// as bytes are not joined as UTF-8.
				c = (char) Integer.parseInt(text.substring(i + 1, i + 3), 16);
				i += 2;
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * A regular expression, new RegExp(source, flags), of the subset the scripts use: a row of
	 * characters, each a literal one or \s (white space), and the flag g (global). String's replace
	 * reads source and global and matches through compile and find.
	 */
	public static class RegExp extends NativeFunction {
		private Page page;
		private String source = "";
		private String flags = "";

		/** Per character: the characters it takes as pairs of range ends. */
		private String[] sets;
		private int count;
		/** Where the last match found ends. */
		int matchEnd;

		public void init(Page page, Vector args) {
			this.page = page;
			if (args != null && args.size() > 0)
				source = ((ScriptValue) args.elementAt(0)).toString();
			if (args != null && args.size() > 1)
				flags = ((ScriptValue) args.elementAt(1)).toString();
			// Checked when the object is made, so unsupported syntax fails at new RegExp.
			if (!compile(source))
				page.throwError("Error", "Unsupported regular expression: " + source);
		}

		public ScriptValue getProperty(String name) {
			if (name.equals("source"))
				return new ScriptValue(page, source);
			if (name.equals("global"))
				return new ScriptValue(page, flags.indexOf('g') >= 0);
			return null;
		}

		/**
		 * Reads the pattern; false when it uses more than the subset.
		 */
		final boolean compile(String pattern) {
			// Sized for one set per pattern character; count is the number used, fewer when \s
			// takes two.
			sets = new String[pattern.length()];
			count = 0;
			for (int i = 0; i < pattern.length(); i++) {
				char c = pattern.charAt(i);
				// A literal is a range from itself to itself: 'a' gives "aa".
				String set = "" + c + c;
				if (pattern.startsWith("\\s", i)) {
					// Two ranges: the space alone, and tab through carriage return, which takes in
					// newline, vertical tab and form feed.
					set = "  \t\r";
					i++;
				} else if (".^$*+?{}()|[]\\".indexOf(c) >= 0) {
					return false;
				}
				sets[count++] = set;
			}
			return true;
		}

		/**
		 * Where the first match at or after from starts (its end in matchEnd), or -1.
		 */
		final int find(String text, int from) {
			// A match is exactly count characters long; an empty pattern matches at from, with
			// matchEnd equal to from.
			for (int start = from; start + count <= text.length(); start++) {
				int k = 0;
				while (k < count && inSet(sets[k], text.charAt(start + k)))
					k++;
				if (k == count) {
					matchEnd = start + count;
					return start;
				}
			}
			return -1;
		}

		private static boolean inSet(String set, char c) {
			for (int i = 0; i < set.length(); i += 2) {
				if (c >= set.charAt(i) && c <= set.charAt(i + 1))
					return true;
			}
			return false;
		}
	}
}
