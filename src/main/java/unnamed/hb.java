package unnamed;

import java.util.Vector;

/**
 * Instance side of Array: the elements in a Vector of values, read and written by index names
 * ("0", "1", ...), with length, push, join and toString.
 */
public class hb extends NativeFunction {
	private Page page;
	private final Vector items = new Vector();

	/**
	 * A script array holding values (ScriptValue each), as split and CMJSON give them.
	 */
	static ScriptValue wrap(Page page, Vector values) {
		hb array = new hb();
		array.page = page;
		for (int i = 0; i < values.size(); i++)
			array.items.addElement(values.elementAt(i));
		return page.wrap(array);
	}

	/**
	 * The index a property name stands for, or -1 when it is not a whole number.
	 */
	static int toIndex(String name) {
		if (name.length() == 0 || name.length() > 9)
			return -1;
		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
				return -1;
		}
		return Integer.parseInt(name);
	}

	/**
	 * As in scripts: one number gives that many undefined elements, other arguments are the
	 * elements. No arguments (null when only wrapped) leave the elements as they are.
	 */
	public void init(Page page, Vector args) {
		this.page = page;
		if (args == null || args.size() == 0)
			return;
		ScriptValue first = (ScriptValue) args.elementAt(0);
		if (args.size() == 1 && first.getType() == 4) {
			setLength((int) first.getNumber());
			return;
		}
		for (int i = 0; i < args.size(); i++)
			items.addElement(new ScriptValue(page, (ScriptValue) args.elementAt(i)));
	}

	public ScriptValue getProperty(String name) {
		int index = toIndex(name);
		if (index >= 0)
			return index < items.size() ? (ScriptValue) items.elementAt(index) : null;
		if (name.equals("length"))
			return new ScriptValue(page, (long) items.size());
		if (name.equals("push") || name.equals("join") || name.equals("toString"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	/**
	 * Writing past the end, or a larger length, fills the gap with undefined.
	 */
	public void setProperty(String name, ScriptValue value) {
		int index = toIndex(name);
		if (index >= 0) {
			if (index >= items.size())
				setLength(index + 1);
			items.setElementAt(new ScriptValue(page, value), index);
		} else if (name.equals("length")) {
			setLength((int) value.toNumber().getNumber());
		}
	}

	private void setLength(int length) {
		while (items.size() > length)
			items.removeElementAt(items.size() - 1);
		while (items.size() < length)
			items.addElement(new ScriptValue(page, page.undefinedValue));
	}

	/**
	 * push appends its arguments and gives the new length; join puts the separator (default ",")
	 * between the elements' strings, undefined and null giving ""; toString is join().
	 */
	public ScriptValue callMethod(String name, Vector args) {
		int count = args == null ? 0 : args.size();
		if (name.equals("push")) {
			for (int i = 0; i < count; i++)
				items.addElement(new ScriptValue(page, (ScriptValue) args.elementAt(i)));
			return new ScriptValue(page, (long) items.size());
		}
		if (name.equals("join") || name.equals("toString")) {
			String separator = ",";
			if (name.equals("join") && count > 0 && ((ScriptValue) args.elementAt(0)).getType() > 2)
				separator = ((ScriptValue) args.elementAt(0)).toString();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < items.size(); i++) {
				ScriptValue item = (ScriptValue) items.elementAt(i);
				if (i > 0)
					buffer.append(separator);
				if (item.getType() > 2)
					buffer.append(item.toString());
			}
			return new ScriptValue(page, buffer.toString());
		}
		return null;
	}
}
