/*
 * Gives callers a way to get a new ScriptObject.
 */
package unnamed;

public interface ScopeProvider {
    ScriptObject newObject();
}
