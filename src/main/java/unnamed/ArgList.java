package unnamed;

import java.util.Vector;

/**
 * The argument list of a call, built with chained add calls; each argument is stored as a copy,
 * so the callee never holds the caller's variable.
 */
public class ArgList extends Vector {
	private final Page page;

	public ArgList(Page page, int size) {
		super(size);
		this.page = page;
	}

	public final ArgList add(ScriptValue value) {
		// add returns this list, so calls chain: new ArgList(page, 1).add(v).
		addElement(new ScriptValue(page, value));
		return this;
	}
}
