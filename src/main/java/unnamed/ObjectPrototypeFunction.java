package unnamed;

/**
 * Object constructor whose prototype has constructor pointing back to it; construct asks it for
 * the receiver through getScope.
 */
class ObjectPrototypeFunction extends BaseFunction implements ScopeProvider {
	private final Page scope;

	public ObjectPrototypeFunction(Page scope) {
		super(scope, scope.environment, null);

		this.scope = scope;

		this.functionObject = new PlainObject(scope);
		this.functionObject.call(scope, scope.environment, null);
		ScriptObject proto = new PlainObject(scope);
		proto.call(scope, scope.environment, null);
		proto.getGlobal("constructor").setFunction(
				this);
		this.functionObject.getGlobal("prototype")
				.setObject(proto);
	}

	/**
	 * Each call gives a new plain object; non-script failures are thrown as a script string value.
	 */
	public final ScriptObject getScope() {
		PlainObject task = null;
		try {
			task = new PlainObject(scope);
		} catch (ScriptException e) {
			throw e;
		} catch (Exception e) {
			this.scope.throwValue(new ScriptValue(scope, e.getMessage()));
		}
		
		return task;
	}
}
