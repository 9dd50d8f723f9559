package unnamed;

import java.util.Vector;

/**
 * The script object of a Java object: properties and methods come from the object's getProperty,
 * and assignments go to its setProperty. A property the object does not keep stays on the
 * wrapper, as on a plain object.
 */
public class HostObject extends PlainObject {
	private final Attributable target;

	public HostObject(Page page, Attributable target) {
		super(page);
		this.target = target;
	}

	public final Attributable getTarget() {
		return target;
	}

	/**
	 * Initializes the Java object with the constructor arguments.
	 */
	public final ScriptValue call(Page page, Environment environment, Vector params) {
		target.init(page, params);
		return new ScriptValue(page, this);
	}

	public final ScriptValue getLocal(String name) {
		// What the Java object returns wins over a property kept on the wrapper.
		ScriptValue value = target.getProperty(name);
		if (value != null) {
			return value;
		}
		return super.getLocal(name);
	}

	/**
	 * A slot holding the property's current value; assigning to it writes the property back.
	 */
	public final ScriptValue getGlobal(String name) {
		// The slot holds a snapshot of the value. Only assigning to it through onChanged writes
		// back.
		return new Slot(page, this, name, getLocal(name));
	}

	/**
	 * Writes value to the object; when the object does not keep it, the wrapper does.
	 */
	final void store(String name, ScriptValue value) {
		// The Java object is always written first.
		target.setProperty(name, new ScriptValue(page, value));
		// The wrapper also keeps the value when it already had its own slot, or when the object
		// returns nothing for the name. Without this, a property the object ignores would be lost.
		if (ownSlot(name) != null || target.getProperty(name) == null) {
			super.getGlobal(name).assign(value);
		}
	}

	/**
	 * A property slot whose changes are written back to its object.
	 */
	static final class Slot extends ScriptValue {
		private final HostObject owner;
		private final String name;

		Slot(Page page, HostObject owner, String name, ScriptValue current) {
			super(page, current);
			this.owner = owner;
			this.name = name;
		}

		void onChanged() {
			owner.store(name, this);
		}
	}
}
