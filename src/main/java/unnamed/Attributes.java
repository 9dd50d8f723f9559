package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A set of style declarations keyed by numeric property code (see Styles for the codes). Each value
 * is a Color, a String, an Integer or a Length. A declaration made with the tag -32768 is an
 * inherited default: it gives way to what the parent element passes down.
 */
public class Attributes {

	/** Declared values by property code (Integer). */
	protected final Hashtable values = new Hashtable();

	/** Codes whose declaration carries the tag -32768. */
	protected final Hashtable defaultsOnly = new Hashtable();

	public Attributes() {
	}

	/**
	 * Stores one declaration; a null value removes it.
	 */
	public final void set(int code, Object value) {
		// Tag 0, so this is never an inherited default and clears such a mark left on the code.
		declare((short) 0, code, value);
	}

	/**
	 * Stores one declaration with the tag it was written under.
	 */
	public final void declare(short tag, int code, Object value) {
		Integer key = new Integer(code);
		if (value == null) {
			values.remove(key);
			defaultsOnly.remove(key);
			return;
		}
		values.put(key, value);
		// A new declaration under another tag clears the default mark, so the latest declaration
		// decides.
		if (tag == -32768)
			defaultsOnly.put(key, key);
		else
			defaultsOnly.remove(key);
	}

	/**
	 * The declared value of a property, or null.
	 */
	public final Object get(int code) {
		return values.get(new Integer(code));
	}

	/**
	 * Copies the declarations of source into this set under the given tag. With overwrite false,
	 * properties already declared here are kept.
	 */
	public final void set(Attributes source, short tag, boolean overwrite, boolean withDefaults) {
		if (source == null)
			return;
		Enumeration e = source.values.keys();
		while (e.hasMoreElements()) {
			Integer key = (Integer) e.nextElement();
			// Without withDefaults, the inherited defaults of source are skipped whatever
			// overwrite says.
			if (!withDefaults && source.defaultsOnly.containsKey(key))
				continue;
			if (overwrite || !values.containsKey(key))
				declare(tag, key.intValue(), source.values.get(key));
		}
	}

	/**
	 * Makes element take these declarations into account: its style is computed again.
	 */
	public final void apply(HtmlElement element) {
		element.invalidate();
	}

	/**
	 * Writes the declarations into a computed table. Mode 0 copies all of them, mode 1 only the
	 * inherited defaults (tag -32768), mode 2 all but those.
	 */
	final void copyInto(Hashtable target, int mode) {
		Enumeration e = values.keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			boolean dflt = defaultsOnly.containsKey(key);
			// Mode 1 keeps only defaults, mode 2 only the rest; any mode above 2 acts like mode 2.
			if (mode == 0 || (mode == 1) == dflt)
				target.put(key, values.get(key));
		}
	}
}
