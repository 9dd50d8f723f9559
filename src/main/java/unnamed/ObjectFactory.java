package unnamed;

public class ObjectFactory extends BaseFunction implements ScopeProvider {
    private final Class implClass;

    public ObjectFactory(Page scriptManager, Class cls, Class cls2) {
        super(scriptManager, scriptManager.getEnvironment(), cls2);
        this.implClass = cls;
    }

    /**
     * Each call makes a new instance of the implementation class through its no-arg constructor. A
     * null class gives a TypeError.
     */
    public final ScriptObject getScope() {
        HostObject result = null;
        try {
            if (this.implClass == null) {
                this.page.throwError("TypeError", "Object doesn't support this action");
            }
            result = new HostObject(this.page, (Attributable) this.implClass.newInstance());
        } catch (ScriptException e) {
            throw e;
        } catch (Exception ex) {
            Page host = this.page;
            Page page = this.page;
            host.throwValue(new ScriptValue(page, ex.getMessage()));
        }
        return result;
    }
}
