package unnamed;

/**
 * Another name of Environment.
 */
public class Scope extends Environment {
	/**
	 * Adds nothing to Environment; ScriptFunction tells scopes apart by this type.
	 */
	public Scope(Page page, Environment parent) {
		super(page, parent);
	}
}
