package unnamed;

import java.util.Vector;

import com.rennedor.util.ObjectFilter;

/**
 * Something shown on a page: the nodes of the element tree and the view they are shown in.
 * Scripts see it as an object; by default it has no properties.
 */
public abstract class PageContext implements Attributable {

	/** The height of the view the page is shown in. */
	protected int viewHeight;

	/** The layout helper of a view, made on first use. */
	protected Object helper;

	/**
	 * Zero by default, as is getHeight; a context with no view of its own has no size.
	 */
	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	/**
	 * Asks for a new paint.
	 */
	public void markDirty() {
	}

	/**
	 * The tag name, or null.
	 */
	public String getNodeName() {
		return null;
	}

	/**
	 * Adds this object to result when filter (null for all) accepts it.
	 */
	public void collectNodes(Vector result, ObjectFilter filter) {
		// Only this object is tested; no children are visited here.
		if (filter == null || filter.matches(this))
			result.addElement(this);
	}

	public void init(Page page, Vector args) {
	}

	public ScriptValue getProperty(String name) {
		// No name gives a property by default.
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		return null;
	}
}
