package unnamed;

import java.util.Vector;

/**
 * Instance side of String: a string value seen as an object, with length and the methods the
 * scripts call on strings. Positions follow the script rules: out of range ones are clamped, NaN
 * counts as 0.
 */
public class dz extends NativeFunction {
	/**
	 * Padded with spaces so that only whole names match. substr does not match inside substring,
	 * and index matches nothing.
	 */
	private static final String METHODS =
			" indexOf lastIndexOf substr substring split replace ";

	private Page page;
	private String value = "";

	public void init(Page page, Vector args) {
		this.page = page;
		if (args != null && args.size() > 0)
			value = ((ScriptValue) args.elementAt(0)).toString();
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("length"))
			return new ScriptValue(page, (long) value.length());
		if (METHODS.indexOf(" " + name + " ") >= 0)
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	private static ScriptValue arg(Vector args, int i) {
		// A missing argument gives null, which is kept apart from an explicit undefined.
		return args != null && i < args.size() ? (ScriptValue) args.elementAt(i) : null;
	}

	/**
	 * Argument i as a whole number; missing or undefined gives def, NaN gives 0.
	 */
	private static int number(Vector args, int i, int def) {
		ScriptValue a = arg(args, i);
		if (a == null || a.getType() == 2)
			return def;
		a = a.toNumber();
		// The number is held within the int range before the cast.
		return a.asBoolean() ? 0 : (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, a.getNumber()));
	}

	private static int clamp(int n, int length) {
		// clamp(-2, 5) is 0 and clamp(9, 5) is 5.
		return n < 0 ? 0 : n > length ? length : n;
	}

	/**
	 * Argument i as a string; missing gives "undefined", as in scripts.
	 */
	private static String text(Vector args, int i) {
		ScriptValue a = arg(args, i);
		// So "abc".indexOf() searches for the text undefined.
		return a == null ? "undefined" : a.toString();
	}

	public ScriptValue callMethod(String name, Vector args) {
		int length = value.length();
		if (name.equals("indexOf"))
			return new ScriptValue(page, (long) value.indexOf(text(args, 0), clamp(number(args, 1, 0), length)));
		if (name.equals("lastIndexOf")) {
			String search = text(args, 0);
			// The search starts no later than the last position where the text still fits.
			// "pizza".lastIndexOf("z") starts at 4 and gives 3.
			int i = Math.min(clamp(number(args, 1, length), length), length - search.length());
			while (i >= 0 && !value.startsWith(search, i))
				i--;
			return new ScriptValue(page, (long) i);
		}
		if (name.equals("substr")) {
			// substr(start, count): a negative start counts from the end.
			int start = number(args, 0, 0);
			// "pizza".substr(-3, 2) starts at 2, ends at 4 and gives "zz". A missing count runs to
			// the end.
			start = clamp(start < 0 ? length + start : start, length);
			int end = clamp(start + Math.max(0, number(args, 1, length - start)), length);
			return new ScriptValue(page, value.substring(start, end));
		}
		if (name.equals("substring")) {
			// substring(a, b): both clamped to the string, the smaller one is the start.
			int a = clamp(number(args, 0, 0), length);
			int b = clamp(number(args, 1, length), length);
			// "pizza".substring(4, 1) gives "izz", the same as substring(1, 4).
			return new ScriptValue(page, value.substring(Math.min(a, b), Math.max(a, b)));
		}
		if (name.equals("split"))
			return split(args);
		if (name.equals("replace"))
			return replace(args);
		return null;
	}

	/**
	 * split(separator): an array of the parts between the separators; no separator gives the
	 * whole string, "" gives its characters.
	 */
	private ScriptValue split(Vector args) {
		Vector parts = new Vector();
		ScriptValue a = arg(args, 0);
		if (a == null || a.getType() == 2) {
			parts.addElement(new ScriptValue(page, value));
		} else {
			String separator = a.toString();
			int from = 0;
			if (separator.length() == 0) {
				for (; from < value.length(); from++)
					parts.addElement(new ScriptValue(page, value.substring(from, from + 1)));
			} else {
				// "a,b,".split(",") gives "a", "b" and "": a trailing separator leaves an empty
				// last part.
				for (int at; (at = value.indexOf(separator, from)) >= 0; from = at + separator.length())
					parts.addElement(new ScriptValue(page, value.substring(from, at)));
				parts.addElement(new ScriptValue(page, value.substring(from)));
			}
		}
		return hb.wrap(page, parts);
	}

	/**
	 * replace(pattern, replacement): a string pattern replaces its first occurrence; a regular
	 * expression (an object with a string source, as RegExp gives) its first match, or every match
	 * when its global is true. "pizza place".replace(/\s/g, "%20") gives "pizza%20place".
	 */
	private ScriptValue replace(Vector args) {
		ScriptValue pattern = arg(args, 0);
		String with = text(args, 1);
		Builtins.RegExp regExp = null;
		boolean global = false;
		// Only an object whose source is a string counts as a regular expression. Any other
		// pattern is searched for as text.
		if (pattern != null && pattern.getType() == 64) {
			ScriptObject object = pattern.toObject();
			ScriptValue source = object.getLocal("source");
			if (source.getType() == 16) {
				regExp = new Builtins.RegExp();
				// A pattern the matcher cannot compile raises a script Error rather than being
				// searched for as text.
				if (!regExp.compile(source.getString()))
					page.throwError("Error", "Unsupported regular expression: " + source.getString());
				global = object.getLocal("global").toBoolean().getBoolean();
			}
		}
		String search = regExp == null ? text(args, 0) : null;
		StringBuffer buffer = new StringBuffer();
		int from = 0;
		// Using <= lets an empty match at the very end of the string be found.
		while (from <= value.length()) {
			int start = regExp != null ? regExp.find(value, from) : value.indexOf(search, from);
			if (start < 0)
				break;
			int end = regExp != null ? regExp.matchEnd : start + search.length();
			buffer.append(value.substring(from, start)).append(with);
			from = end;
			// Without global, the loop stops after the first replacement, and the rest is appended
			// below.
			if (!global)
				break;
			// An empty match keeps the next character and moves past it.
			if (end == start) {
				if (from < value.length())
					buffer.append(value.charAt(from));
				from++;
			}
		}
		// The text after the last match is kept: "aXbXc".replace("X", "-") gives "a-bXc".
		if (from < value.length())
			buffer.append(value.substring(from));
		return new ScriptValue(page, buffer.toString());
	}
}
