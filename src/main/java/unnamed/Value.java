/*
 * Gives ScriptValue's constructors under another class name; each one passes its arguments
 * unchanged to the matching ScriptValue constructor.
 */
package unnamed;

/**
 * Another name of ScriptValue.
 */
public class Value extends ScriptValue {
	Value(Page page, int flags, int type) {
		super(page, flags, type);
	}

	public Value(Page page, long value) {
		super(page, value);
	}

	public Value(Page page, String value) {
		super(page, value);
	}

	public Value(Page page, boolean value) {
		super(page, value);
	}

	public Value(Page page, BaseFunction function) {
		super(page, function);
	}
}
