/*
 * Constructor object whose newObject creates an instance of the stored implementation class
 * through its no-argument constructor and wraps it as a host object for the page.
 */
package unnamed;

public class ObjectFactory extends BaseFunction implements ScopeProvider {
    private final Class implClass;

    public ObjectFactory(Page page, Class impl, Class statics) {
        super(page, page.getEnvironment(), statics);
        this.implClass = impl;
    }

    public final ScriptObject newObject() {
        HostObject result = null;
        try {
            // With no implementation class a TypeError is raised. Script exceptions pass through
            // unchanged, and other failures, such as a class that is not Attributable, are
            // rethrown to scripts as their message.
            if (this.implClass == null) {
                this.page.throwError("TypeError", "Object doesn't support this action");
            }
            result = new HostObject(this.page, (Attributable) this.implClass.newInstance());
        } catch (ScriptException e) {
            throw e;
        } catch (Exception ex) {
            this.page.throwValue(new ScriptValue(this.page, ex.getMessage()));
        }
        return result;
    }
}
