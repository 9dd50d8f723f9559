package unnamed;

/**
 * A script object that stands for a Java object: scripts see DOM nodes through it.
 */
public interface NodeWrapper {
	/**
	 * The Java object this script value stands for.
	 */
	Attributable getNode();
}
