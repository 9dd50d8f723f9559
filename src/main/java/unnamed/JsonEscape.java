package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JSON object: its names in the order they were read, each with its value (String, Long,
 * Boolean, JsonEscape, JsonArray or NULL); also the quoted text form of any JSON value.
 */
final class JsonEscape {
	/** The JSON null, told apart from a missing name. */
	static final Object NULL = new Object();

	/**
	 * names keeps the read order for keys() and write() and holds each name once; values holds the
	 * values.
	 */
	private final Vector names = new Vector();
	private final Hashtable values = new Hashtable();

	/**
	 * Reads an object from '{' to '}'. As in JsonArray, ';' also separates members and a
	 * separator before '}' is allowed; a name read twice keeps its place and takes the last value.
	 */
	public JsonEscape(JsonTokener tokener) {
		if (tokener.nextClean() != '{')
			throw tokener.syntaxError("A JSONObject text must begin with '{'");
		if (tokener.nextClean() == '}')
			return;
		// This steps back over the first character of the first name so nextValue reads it.
		tokener.back();
		while (true) {
			// A name is any value taken as text, so an unquoted word or a number also serves as a
			// name.
			String name = tokener.nextValue().toString();
			if (tokener.nextClean() != ':')
				throw tokener.syntaxError("Expected a ':' after a key");
			// A repeated name keeps its first place; only its value is replaced.
			if (!values.containsKey(name))
				names.addElement(name);
			values.put(name, tokener.nextValue());
			switch (tokener.nextClean()) {
			case ',':
			case ';':
				// A separator directly before '}' ends the object, so {"a":1,} is read.
				if (tokener.nextClean() == '}')
					return;
				tokener.back();
				break;
			case '}':
				return;
			default:
				throw tokener.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	public final Enumeration keys() {
		return names.elements();
	}

	/**
	 * The value of name, or null when there is no such name.
	 */
	public final Object opt(String name) {
		return values.get(name);
	}

	/**
	 * JSON text of a value: strings quoted and escaped, NULL (and null) as null, the others by
	 * their own toString.
	 */
	public static String valueToString(Object value) {
		if (value == null || value == NULL)
			return "null";
		// Longs and Booleans already print as JSON through toString; write sends nested objects
		// and arrays to their own write.
		if (!(value instanceof String))
			return value.toString();
		String s = (String) value;
		StringBuffer buffer = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				buffer.append('\\').append(c);
			else if (c == '\n')
				buffer.append("\\n");
			else if (c == '\r')
				buffer.append("\\r");
			else if (c == '\t')
				buffer.append("\\t");
			else if (c < ' ') {
				String hex = Integer.toHexString(c);
				buffer.append("\\u00").append(hex.length() < 2 ? "0" : "").append(hex);
			} else
				buffer.append(c);
		}
		return buffer.append('"').toString();
	}

	public final Writer write(Writer writer) {
		try {
			writer.write('{');
			for (int i = 0; i < names.size(); i++) {
				if (i > 0)
					writer.write(',');
				String name = (String) names.elementAt(i);
				writer.write(valueToString(name));
				writer.write(':');
				Object value = values.get(name);
				if (value instanceof JsonEscape)
					((JsonEscape) value).write(writer);
				else if (value instanceof JsonArray)
					((JsonArray) value).write(writer);
				else
					writer.write(valueToString(value));
			}
			writer.write('}');
			return writer;
		} catch (IOException e) {
			// A failing writer surfaces as a ScriptException.
			throw new ScriptException(e);
		}
	}
}
