/*
 * A script-visible event record that holds a type, a target and a key code, and answers script
 * property reads. Reads use the current page of the active monitor, so they give null when there
 * is no monitor or no page. Modifier keys read as false, button as 8, and clientX and clientY as
 * zero, since every constructor leaves them at zero. preventDefault and stopPropagation come back
 * as bound methods on this event. Property writes, method calls, init and property collection do
 * nothing.
 */
package unnamed;

import java.util.Vector;

public final class DomEvent implements Attributable {

	private String type;
	private Attributable target;
	private int clientX;
	private int clientY;
	private int keyCode;



	public DomEvent(String type, Attributable target, int keyCode, int unused1, int unused2, int unused3, int unused4,
			int unused5) {
		this.type = type;
		this.target = target;
		this.keyCode = keyCode;
		clientX = 0;
		clientY = 0;
	}

	public DomEvent(String type, Attributable target, int unused1, int unused2, int unused3, int unused4) {
		this.type = type;
		this.target = target;
		clientX = 0;
		clientY = 0;
	}

	/**
	 * clientX and clientY keep their default of zero.
	 */
	public DomEvent(String type, Attributable target, int keyCode, int unused1, int unused2) {
		this.type = type;
		this.target = target;
		this.keyCode = keyCode;
	}

	/**
	 * keyCode stays zero, so keyCode and which read as 0.
	 */
	public DomEvent(String type, Attributable target) {
		this.type = type;
		this.target = target;
	}

	public final void init(Page page, Vector args) {
	}

	public final String getType() {
		return type;
	}

	/**
	 * Any name not handled below also gives null.
	 */
	public final ScriptValue getProperty(String name) {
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
		if (name.equals("altKey") || name.equals("ctrlKey") || name.equals("metaKey") || name.equals("shiftKey")) {
			return new ScriptValue(page, false);
		}
		if (name.equals("button")) {
			return new ScriptValue(page, 8L);
		}
		if (name.equals("clientX")) {
			return new ScriptValue(page, clientX);
		}
		if (name.equals("clientY")) {
			return new ScriptValue(page, clientY);
		}
		// keyCode and which give the same stored value.
		if (name.equals("keyCode") || name.equals("which")) {
			return new ScriptValue(page, keyCode);
		}
		if (name.equals("preventDefault") || name.equals("stopPropagation")) {
			return new ScriptValue(page, new BoundMethod(page, this, name));
		}
		if (name.equals("target")) {
			// The target is wrapped by the page into a script value.
			return page.wrap(target);
		} else {
			return null;
		}
	}

	public final void setProperty(String name, ScriptValue value) {
	}

	public final ScriptValue callMethod(String name, Vector args) {
		return null;
	}

	public final void collectProperties(Page page, Vector result) {
	}

}
