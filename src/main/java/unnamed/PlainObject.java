package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A script object made by scripts: named property slots in the order they were added, and a
 * prototype that supplies the properties the object lacks.
 */
public class PlainObject implements ScriptObject {
	protected final Page page;
	private final Hashtable slots = new Hashtable();
	/**
	 * Hashtable keeps no order, so names records the order for keys(). A name is added only once,
	 * when its slot is first made.
	 */
	private final Vector names = new Vector();
	private ScriptObject prototype;

	public PlainObject(Page page) {
		this.page = page;
	}

	/**
	 * Sets the object up as this of a call made in environment; a plain object needs nothing
	 * more. Gives the object's value.
	 */
	public ScriptValue call(Page page, Environment environment, Vector params) {
		return new ScriptValue(page, this);
	}

	public final ScriptValue attach(Page page, Environment environment, Vector params) {
		return call(page, environment, params);
	}

	public final ScriptValue bindThis(Page page, Environment environment, Vector params) {
		return call(page, environment, params);
	}

	public final void setPrototype(ScriptObject prototype) {
		this.prototype = prototype;
	}

	public final ScriptObject getPrototype() {
		return prototype;
	}

	/**
	 * The property's value: the object's own, else the prototype chain's, else page.noValue.
	 */
	public ScriptValue getLocal(String name) {
		// An own slot wins even while it holds undefined, so a slot made by getGlobal hides the
		// prototype's property.
		ScriptValue slot = (ScriptValue) slots.get(name);
		if (slot != null) {
			return slot;
		}
		if (prototype != null) {
			return prototype.getLocal(name);
		}
		return page.noValue;
	}

	public final ScriptValue get(String name) {
		return getLocal(name);
	}

	public final ScriptValue getProperty(String name) {
		return getLocal(name);
	}

	public final ScriptValue getMethod(String name) {
		return getLocal(name);
	}

	public final ScriptValue getConstructor(String name) {
		return getLocal(name);
	}

	/**
	 * The object's own slot for name, created undefined when missing; assigning to it sets the
	 * property.
	 */
	public ScriptValue getGlobal(String name) {
		ScriptValue slot = (ScriptValue) slots.get(name);
		if (slot == null) {
			// The slot is stored before any value is assigned. From here on the name counts as own
			// and shows in keys().
			slot = new ScriptValue(page);
			slots.put(name, slot);
			names.addElement(name);
		}
		return slot;
	}

	public final ScriptValue setProperty(String name) {
		return getGlobal(name);
	}

	public final ScriptValue property(String name) {
		return getGlobal(name);
	}

	public final ScriptValue member(String name) {
		return getGlobal(name);
	}

	public final ScriptValue getIndexed(int index) {
		// Index 2 reads the property named "2".
		return getLocal(String.valueOf(index));
	}

	/**
	 * Reads the property named by key's string, so 2 and "2" name the same property.
	 */
	public final ScriptValue getIndexed(ScriptValue key) {
		return getLocal(key.toStringValue().getString());
	}

	public final ScriptValue getValueOf(ScriptValue key) {
		return getIndexed(key);
	}

	/**
	 * The own property names in the order they were added.
	 */
	public Enumeration keys() {
		return names.elements();
	}

	/**
	 * The object's own slot, or null; for subclasses that keep properties the slot way.
	 */
	final ScriptValue ownSlot(String name) {
		return (ScriptValue) slots.get(name);
	}
}
