package unnamed;

import java.util.Vector;

/**
 * A script-visible event. Modifier keys always read false and button always reads 8.
 */
public final class DomEvent implements Attributable {

	private String name;
	private Attributable target;
	private int clientX;
	private int clientY;
	private int keyCode;



	/**
	 * Only the first int is kept, as the keyCode. Client coordinates stay 0.
	 */
	public DomEvent(String s, Attributable attributable, int i, int j, int k, int l, int i1, int j1) {
		name = s;
		target = attributable;
		keyCode = i;
		clientX = 0;
		clientY = 0;
	}

	/**
	 * keyCode stays 0 with this constructor.
	 */
	public DomEvent(String s, Attributable attributable, int i, int j, int k, int l) {
		name = s;
		target = attributable;
		clientX = 0;
		clientY = 0;
	}

	public DomEvent(String s, Attributable attributable, int i, int j, int k) {
		name = s;
		target = attributable;
		keyCode = i;
	}

	public DomEvent(String s, Attributable attributable) {
		name = s;
		target = attributable;
	}

	public final void init(Page page, Vector args) {
	}

	public final String getType() {
		return name;
	}

	public final ScriptValue getProperty(String s) {
		// Properties resolve only while an active display has a current page. Otherwise every
		// property returns null.
		Monitor monitor = Display2.getActive();
		Page page;
		if (monitor == null) {
			page = null;
		} else {
			page = monitor.getCurrentPage();
		}
		if (page == null) {
			return null;
		}
		if (s.equals("altKey") || s.equals("ctrlKey") || s.equals("metaKey") || s.equals("shiftKey")) {
			return new ScriptValue(page, false);
		}
		if (s.equals("button")) {
			return new ScriptValue(page, 8L);
		}
		if (s.equals("clientX")) {
			return new ScriptValue(page, clientX);
		}
		if (s.equals("clientY")) {
			return new ScriptValue(page, clientY);
		}
		if (s.equals("keyCode") || s.equals("which")) {
			return new ScriptValue(page, keyCode);
		}
		if (s.equals("preventDefault") || s.equals("stopPropagation")) {
			return new ScriptValue(page, new BoundMethod(page, this, s));
		}
		if (s.equals("target")) {
			return page.wrap(target);
		} else {
			return null;
		}
	}

	public final void setProperty(String s, ScriptValue scriptvalue) {
	}

	public final ScriptValue callMethod(String s, Vector vector) {
		return null;
	}

	public final void collectProperties(Page page, Vector vector) {
	}

}
