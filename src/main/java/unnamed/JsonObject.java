package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import com.rennedor.util.ArgumentReader;

/**
 * CMJSON, the scripts' JSON reader: parse(text) gives the value the text holds, objects as script
 * objects and arrays as script arrays. Whole numbers become numbers; other numbers keep their
 * text (script numbers have no fraction), so a rating of 4.5 reads as "4.5".
 */
public class JsonObject extends NativeFunction {
	private Page page;

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		// Any other property reads as null.
		if (name.equals("parse"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	/**
	 * Text that is not JSON throws a script Error naming where reading stopped.
	 */
	public ScriptValue callMethod(String name, Vector args) {
		if (!name.equals("parse"))
			return null;
		String text = ArgumentReader.getStringArgument(args, 0, false);
		Object value;
		try {
			// Only the first value is read; any text after it is ignored.
			value = new JsonTokener(text).nextValue();
		} catch (ScriptException e) {
			// Syntax errors are ScriptExceptions. They reach the script as an Error with the same
			// message, e.g. "Missing value at character 3".
			page.throwError("Error", e.getMessage());
			return null;
		}
		return toScript(value);
	}

	private ScriptValue toScript(Object value) {
		if (value instanceof JsonEscape) {
			JsonEscape source = (JsonEscape) value;
			PlainObject object = new PlainObject(page);
			for (Enumeration names = source.keys(); names.hasMoreElements();) {
				String name = (String) names.nextElement();
				object.getGlobal(name).assign(toScript(source.opt(name)));
			}
			return new ScriptValue(page, object);
		}
		if (value instanceof JsonArray) {
			JsonArray source = (JsonArray) value;
			Vector items = new Vector();
			for (int i = 0; i < source.length(); i++)
				items.addElement(toScript(source.opt(i)));
			// Items are converted first, so nested arrays and objects are converted all the way
			// down.
			return hb.wrap(page, items);
		}
		// Only whole numbers get here; numbers with a fraction arrive as String and stay strings.
		if (value instanceof Long)
			return new ScriptValue(page, ((Long) value).longValue());
		if (value instanceof Boolean)
			return new ScriptValue(page, ((Boolean) value).booleanValue());
		if (value instanceof String)
			return new ScriptValue(page, (String) value);
		// null, and the empty places of [1,,2]
		return new ScriptValue(page, page.nullValue);
	}
}
