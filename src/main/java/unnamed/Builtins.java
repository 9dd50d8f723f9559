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
	 * window: location, softKeyBar (the screen's overlay, whose leftSoftKey and rightSoftKey take
	 * an onclick function), alert and close. location: search ("" or "?a=b"), href, assign.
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
			if (name.equals("href"))
				return new ScriptValue(page, page.getScreen().getName() + Display2.getSearch());
			if (name.equals("assign"))
				return method(name);
		}
		return null;
	}

	/**
	 * Setting location.href goes to that page, as assign does.
	 */
	public void setProperty(String name, ScriptValue value) {
		if (kind == LOCATION && name.equals("href"))
			Display2.navigate(value.toString());
	}

	public ScriptValue callMethod(String name, Vector args) {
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
			return null;
		}
		return page.undefinedValue;
	}

	/**
	 * Turns %XX escapes and the references &amp; &lt; &gt; &quot; &#N; back into characters, so
	 * a term kept as "pizza%20place" shows as "pizza place"; anything else stays as it is.
	 */
	private static String decode(String text) {
		String entities = "&amp;<lt;>gt;\"quot;";
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0
					&& Character.digit(text.charAt(i + 2), 16) >= 0) {
				c = (char) Integer.parseInt(text.substring(i + 1, i + 3), 16);
				i += 2;
			} else if (c == '&' && text.indexOf(';', i) > i) {
				int end = text.indexOf(';', i);
				String name = text.substring(i + 1, end);
				int known = entities.indexOf(name + ";");
				if (known > 0 && "&<>\"".indexOf(entities.charAt(known - 1)) >= 0) {
					c = entities.charAt(known - 1);
					i = end;
				} else if (name.startsWith("#")) {
					try {
						c = (char) Integer.parseInt(name.substring(1));
						i = end;
					} catch (NumberFormatException e) {
						// not a reference: the '&' stands for itself
					}
				}
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * A regular expression, new RegExp(source, flags), of the subset the scripts use: characters,
	 * '.', the classes \s \S \d \D \w \W and [...] (ranges, '^' to negate), the quantifiers * + ?
	 * and the anchors ^ $; the flags g (global) and i (ignoreCase). String's replace reads source,
	 * global and ignoreCase and matches through compile and find.
	 */
	public static class RegExp extends NativeFunction {
		private Page page;
		private String source = "";
		private String flags = "";

		/** Per element: the characters it takes as pairs of range ends; '^' or '$' for anchors. */
		private String[] sets;
		private boolean[] negated;
		private int[] min;
		private int[] max;
		private char[] anchors;
		private int count;
		private boolean ignoreCase;
		/** Where the last match found ends. */
		int matchEnd;

		public void init(Page page, Vector args) {
			this.page = page;
			if (args != null && args.size() > 0)
				source = ((ScriptValue) args.elementAt(0)).toString();
			if (args != null && args.size() > 1)
				flags = ((ScriptValue) args.elementAt(1)).toString();
			if (!compile(source, flags.indexOf('i') >= 0))
				page.throwError("Error", "Unsupported regular expression: " + source);
		}

		public ScriptValue getProperty(String name) {
			if (name.equals("source"))
				return new ScriptValue(page, source);
			if (name.equals("global"))
				return new ScriptValue(page, flags.indexOf('g') >= 0);
			if (name.equals("ignoreCase"))
				return new ScriptValue(page, flags.indexOf('i') >= 0);
			return null;
		}

		/**
		 * Reads the pattern; false when it uses more than the subset (groups, alternatives,
		 * counted repeats, a negated class inside brackets).
		 */
		final boolean compile(String pattern, boolean ignoreCase) {
			int length = pattern.length();
			this.ignoreCase = ignoreCase;
			sets = new String[length];
			negated = new boolean[length];
			min = new int[length];
			max = new int[length];
			anchors = new char[length];
			count = 0;
			for (int i = 0; i < length; i++) {
				char c = pattern.charAt(i);
				String set;
				boolean not = false;
				if (c == '^' || c == '$') {
					anchors[count++] = c;
					continue;
				} else if (c == '.') {
					set = "\n\n";
					not = true;
				} else if (c == '\\' && i + 1 < length) {
					c = pattern.charAt(++i);
					set = escaped(c);
					not = "DSW".indexOf(c) >= 0;
				} else if (c == '[') {
					StringBuffer ranges = new StringBuffer();
					int j = i + 1;
					if (j < length && pattern.charAt(j) == '^') {
						not = true;
						j++;
					}
					for (; j < length && pattern.charAt(j) != ']'; j++) {
						char low = pattern.charAt(j);
						if (low == '\\' && j + 1 < length) {
							if ("DSW".indexOf(pattern.charAt(++j)) >= 0)
								return false;
							ranges.append(escaped(pattern.charAt(j)));
						} else if (j + 2 < length && pattern.charAt(j + 1) == '-' && pattern.charAt(j + 2) != ']') {
							ranges.append(low).append(pattern.charAt(j + 2));
							j += 2;
						} else {
							ranges.append(low).append(low);
						}
					}
					if (j >= length)
						return false;
					i = j;
					set = ranges.toString();
				} else if ("*+?{}()|".indexOf(c) >= 0) {
					return false;
				} else {
					set = "" + c + c;
				}
				char quantifier = i + 1 < length ? pattern.charAt(i + 1) : 0;
				int k = "*+?".indexOf(quantifier);
				if (k >= 0)
					i++;
				sets[count] = set;
				negated[count] = not;
				anchors[count] = 0;
				min[count] = k == 0 || k == 2 ? 0 : 1;
				max[count++] = k == 2 || k < 0 ? 1 : Integer.MAX_VALUE;
			}
			return true;
		}

		/**
		 * The ranges a backslash escape stands for: \d \s \w (and, negated by the caller, \D \S
		 * \W), \n \t \r \f \v, or the character itself.
		 */
		private static String escaped(char c) {
			char lower = Character.toLowerCase(c);
			if (lower == 'd')
				return "09";
			if (lower == 's')
				return "  \t\r";
			if (lower == 'w')
				return "09AZaz__";
			int control = "ntrfv".indexOf(c);
			if (control >= 0)
				c = "\n\t\r\f\u000B".charAt(control);
			return "" + c + c;
		}

		/**
		 * Where the first match at or after from starts (its end in matchEnd), or -1.
		 */
		final int find(String text, int from) {
			for (int start = from; start <= text.length(); start++) {
				matchEnd = match(text, 0, start);
				if (matchEnd >= 0)
					return start;
			}
			return -1;
		}

		/**
		 * Matches the elements from k on at position; each repeat takes as many characters as it
		 * can and gives them back one by one until the rest matches. Gives the end, or -1.
		 */
		private int match(String text, int k, int position) {
			if (k == count)
				return position;
			if (anchors[k] != 0) {
				if (position != (anchors[k] == '^' ? 0 : text.length()))
					return -1;
				return match(text, k + 1, position);
			}
			int n = 0;
			while (n < max[k] && position + n < text.length() && takes(k, text.charAt(position + n)))
				n++;
			for (; n >= min[k]; n--) {
				int end = match(text, k + 1, position + n);
				if (end >= 0)
					return end;
			}
			return -1;
		}

		private boolean takes(int k, char c) {
			boolean in = inSet(sets[k], c) || ignoreCase
					&& (inSet(sets[k], Character.toLowerCase(c)) || inSet(sets[k], Character.toUpperCase(c)));
			return in != negated[k];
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
