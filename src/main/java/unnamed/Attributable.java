package unnamed;

import java.util.Vector;

/**
 * A Java object that scripts see as an object: DOM nodes, events, colors, host objects and the
 * built-in classes. The page wraps it in a HostObject, which asks it for properties and methods.
 */
public interface Attributable {
	/**
	 * Called once when the object is wrapped or constructed; args are the constructor arguments,
	 * or null.
	 */
	void init(Page page, Vector args);

	/**
	 * Gives the property's value, or null when the object has no such property.
	 */
	ScriptValue getProperty(String name);

	/**
	 * Called when a script assigns the property; an object may ignore names it does not know, as
	 * the host objects here do.
	 */
	void setProperty(String name, ScriptValue value);

	/**
	 * Runs the named method; null means the object has no such method.
	 */
	ScriptValue callMethod(String name, Vector args);
}
