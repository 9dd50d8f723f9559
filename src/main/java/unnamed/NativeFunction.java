package unnamed;

import java.util.Vector;

/**
 * Base of the built-in classes' Java objects; each method does nothing until a subclass gives it
 * a body.
 */
public abstract class NativeFunction implements Attributable {
	public void init(Page page, Vector args) {
	}

	public ScriptValue getProperty(String name) {
		// Null means no such property; subclasses answer only the names they know.
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		// Null means no such method.
		return null;
	}
}
