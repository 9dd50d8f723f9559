package unnamed;

/**
 * A script value thrown by a script: an Error object from throwError or any value given to
 * throwValue.
 */
public class ScriptThrowException extends ScriptException {
	public ScriptThrowException(ScriptValue value) {
		// The thrown value goes to ScriptException, where handlers read it as value.
		super(value);
	}
}
