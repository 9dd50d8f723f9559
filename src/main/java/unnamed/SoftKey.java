package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One key of the soft-key bar: its label, its attributes (onclick names the global script
 * function the key runs) and its style. Scripts see it as an object whose onclick can also be set
 * to a function.
 */
public class SoftKey implements Attributable {
	private final String label;
	private final Hashtable attributes = new Hashtable();
	private Command2 style = null;
	/** A function a script stored in the onclick property; it runs instead of the attribute. */
	private ScriptValue onclick = null;

	public SoftKey(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public final String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public final void setStyle(Command2 style) {
		this.style = style;
	}

	public final Command2 getStyle() {
		return style;
	}

	/**
	 * The style state, set once the key has its style: always 0 (normal), the key's only look, so
	 * it is not kept.
	 */
	public final void setState(short state) {
	}

	public final void setIndex(short state) {
		setState(state);
	}

	public final void setOrder(short state) {
		setState(state);
	}

	public final void onShort(short state) {
		setState(state);
	}

	/**
	 * Runs the key on the page: the function stored in onclick, else the global function the
	 * onclick attribute names. A script error is reported and the program goes on.
	 */
	public final void click(Page page) {
		// With no page, the key does nothing.
		if (page == null)
			return;
		try {
			// A stored onclick runs only when it has type 32. Any other stored value falls back to
			// the attribute.
			if (onclick != null && onclick.getType() == 32) {
				// Called with an empty argument list, not null.
				onclick.call(new Vector());
			} else {
				String name = getAttribute("onclick");
				// A missing or empty attribute does nothing. A name goes to the page's callMethod
				// with null arguments.
				if (name != null && name.length() > 0)
					page.callMethod(name, null);
			}
		} catch (ScriptException e) {
			// Reports the thrown script value's string; an exception without a value reports its
			// message.
			page.reportError("onclick", e.value != null ? e.value.toStringValue().getString() : e.getMessage());
		} catch (RuntimeException e) {
			// Runtime failures are caught too, so no handler error leaves click.
			page.reportError("onclick", e.toString());
		}
	}

	public void init(Page page, Vector args) {
	}

	/**
	 * onclick: the function a script stored there, or null.
	 */
	public ScriptValue getProperty(String name) {
		// Every other name gives null.
		return name.equals("onclick") ? onclick : null;
	}

	public void setProperty(String name, ScriptValue value) {
		// Any value is stored, even one that is not a function; click then falls back to the
		// attribute.
		if (name.equals("onclick"))
			onclick = value;
	}

	public ScriptValue callMethod(String name, Vector args) {
		return null;
	}
}
