package unnamed;

/**
 * Checked exception for script failures; only the message text is carried over.
 */
final class ScriptException extends Exception {
    public ScriptException(String params) {
        super(params);
    }

    /**
     * Only the message is copied, so the cause and its stack trace are not kept.
     */
    public ScriptException(Throwable ex) {
        super(ex.getMessage());
    }
}
