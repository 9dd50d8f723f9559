package unnamed;

import java.util.Vector;

/**
 * Script view of a live list of elements (a form's elements, a row's cells, a select's options):
 * length and the elements by index.
 */
public class ElementCollection extends NativeFunction {
	private Page page;
	private Vector elements;

	/**
	 * The vector is held, not copied, so later changes to it show through.
	 */
	static ScriptValue wrap(Page page, Vector elements) {
		ElementCollection collection = new ElementCollection();
		collection.elements = elements;
		return page.wrap(collection);
	}

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		// Numeric names index the list, read anew on each access; an index past the end gives
		// null.
		int index = hb.toIndex(name);
		if (index >= 0)
			return index < elements.size() ? page.wrap((Attributable) elements.elementAt(index)) : null;
		if (name.equals("length"))
			return new ScriptValue(page, (long) elements.size());
		return null;
	}
}
