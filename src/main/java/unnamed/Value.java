package unnamed;

/**
 * Another name of ScriptValue.
 */
public class Value extends ScriptValue {
	Value(Page scope, int flags, int type) {
		super(scope, flags, type);
	}

	public Value(Page scope, long value) {
		super(scope, value);
	}

	public Value(Page scope, String value) {
		super(scope, value);
	}

	public Value(Page scope, boolean value) {
		super(scope, value);
	}

	public Value(Page scope, BaseFunction function) {
		super(scope, function);
	}
}
