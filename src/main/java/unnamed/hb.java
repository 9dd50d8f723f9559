package unnamed;

import java.util.Vector;

/**
 * Instance side of Array: the elements in a Vector of values, read by index names ("0", "1",
 * ...), with length.
 */
public class hb extends NativeFunction {
	private Page page;
	private final Vector items = new Vector();

	/**
	 * A script array holding values (ScriptValue each), as split and CMJSON give them.
	 */
	static ScriptValue wrap(Page page, Vector values) {
		hb array = new hb();
		// The references are copied into the array's own Vector, so later changes to values do not
		// reach it.
		for (int i = 0; i < values.size(); i++)
			array.items.addElement(values.elementAt(i));
		return page.wrap(array);
	}

	/**
	 * The index a property name stands for, or -1 when it is not a whole number.
	 */
	static int toIndex(String name) {
		// At most 9 digits, so parseInt cannot overflow: 999999999 is below Integer.MAX_VALUE.
		if (name.length() == 0 || name.length() > 9)
			return -1;
		for (int i = 0; i < name.length(); i++) {
			// Only ASCII digits count, so signs, spaces and "1.0" are not indexes, while "01"
			// reads index 1.
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
				return -1;
		}
		return Integer.parseInt(name);
	}

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		int index = toIndex(name);
		// An index past the end reads as null, just like an unknown name.
		if (index >= 0)
			return index < items.size() ? (ScriptValue) items.elementAt(index) : null;
		if (name.equals("length"))
			return new ScriptValue(page, (long) items.size());
		return null;
	}
}
