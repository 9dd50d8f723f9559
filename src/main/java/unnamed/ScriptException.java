package unnamed;

/**
 * Unchecked exception for script failures; value holds the script value that was thrown, or null
 * when only a message text was given.
 */
public class ScriptException extends RuntimeException {
    public ScriptValue value;

    public ScriptException(String message) {
        super(message);
    }

    /**
     * Only the message is copied, so the cause and its stack trace are not kept.
     */
    public ScriptException(Throwable ex) {
        super(ex.getMessage());
    }

    /**
     * Carries a thrown script value; the message stays null, the text is value's string.
     */
    public ScriptException(ScriptValue value) {
        this.value = value;
    }
}
