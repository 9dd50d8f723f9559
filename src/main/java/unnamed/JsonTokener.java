package unnamed;

/**
 * Reads JSON text one character at a time for JsonArray and JsonEscape; back() steps back over
 * the last character read, also when that was the end of the text.
 */
final class JsonTokener {
	private final String text;
	private int index;

	public JsonTokener(String text) {
		this.text = text;
	}

	public final void back() {
		// At the start back() does nothing.
		if (index > 0)
			index--;
	}

	/**
	 * Gives 0 past the end of the text, but still counts the step so that back() returns to the
	 * end rather than to the last real character.
	 */
	private char next() {
		char c = index < text.length() ? text.charAt(index) : 0;
		// The index may run past the length; nextString and syntaxError rely on that.
		index++;
		return c;
	}

	/**
	 * The next character that is not white space, or 0 at the end.
	 */
	public final char nextClean() {
		char c;
		do {
			c = next();
		} while (c != 0 && c <= ' ');
		return c;
	}

	/**
	 * Reads a string up to the closing quote, the opening one already read; handles the escapes
	 * \b \t \n \f \r \\uXXXX and any escaped character standing for itself.
	 */
	private String nextString(char quote) {
		StringBuffer buffer = new StringBuffer();
		while (true) {
			char c = next();
			// The index passes the length only after reading past the end, so a missing closing
			// quote stops here instead of reading 0 forever.
			if (index > text.length())
				throw syntaxError("Unterminated string");
			if (c == quote)
				return buffer.toString();
			if (c == '\\') {
				c = next();
				if (c == 'b')
					c = '\b';
				else if (c == 't')
					c = '\t';
				else if (c == 'n')
					c = '\n';
				else if (c == 'f')
					c = '\f';
				else if (c == 'r')
					c = '\r';
				else if (c == 'u') {
					if (index + 4 > text.length())
						throw syntaxError("Unterminated string");
					try {
						c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
					} catch (NumberFormatException e) {
						throw syntaxError("Illegal escape");
					}
					index += 4;
				}
			}
			// An escaped quote, slash or backslash, or any other escaped character, is kept as
			// itself.
			buffer.append(c);
		}
	}

	/**
	 * Reads one value: a quoted string, an object (JsonEscape), an array (JsonArray), true, false,
	 * null (JsonEscape.NULL) or a number. A whole number gives a Long; any other number, or an
	 * unquoted word, stays as its text, since script numbers have no fraction (so 4.5 and
	 * -122.41 keep their digits).
	 */
	public final Object nextValue() {
		char c = nextClean();
		// Single-quoted strings are accepted too.
		if (c == '"' || c == '\'')
			return nextString(c);
		if (c == '{' || c == '[') {
			back();
			if (c == '{')
				return new JsonEscape(this);
			return new JsonArray(this);
		}
		StringBuffer word = new StringBuffer();
		// A bare word ends at white space, at one of these delimiters, or at the 0 past the end.
		while (c > ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			word.append(c);
			c = next();
		}
		// This steps back over the character that ended the word so the caller reads it as the
		// separator.
		back();
		String s = word.toString();
		if (s.length() == 0)
			throw syntaxError("Missing value");
		if (s.equals("true"))
			return Boolean.TRUE;
		if (s.equals("false"))
			return Boolean.FALSE;
		if (s.equals("null"))
			return JsonEscape.NULL;
		try {
			// A number outside long range throws here and is kept as text, like 1e3 or 4.5.
			return new Long(Long.parseLong(s));
		} catch (NumberFormatException e) {
			return s;
		}
	}

	public final ScriptException syntaxError(String message) {
		// When reading ran out, the index is one past the text's length.
		return new ScriptException(message + " at character " + index);
	}
}
