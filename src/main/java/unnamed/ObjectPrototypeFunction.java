package unnamed;

/**
 * Object constructor whose prototype has constructor pointing back to it; construct asks it for
 * the receiver through newObject.
 */
class ObjectPrototypeFunction extends BaseFunction implements ScopeProvider {
	public ObjectPrototypeFunction(Page page) {
		super(page, page.environment, null);

		this.functionObject = new PlainObject(page);
		this.functionObject.call(page, page.environment, null);
		ScriptObject proto = new PlainObject(page);
		proto.call(page, page.environment, null);
		proto.getGlobal("constructor").setFunction(
				this);
		this.functionObject.getGlobal("prototype")
				.setObject(proto);
	}

	/**
	 * Each call gives a new plain object; non-script failures are thrown as a script string value.
	 */
	public final ScriptObject newObject() {
		PlainObject object = null;
		try {
			object = new PlainObject(page);
		} catch (ScriptException e) {
			throw e;
		} catch (Exception e) {
			this.page.throwValue(new ScriptValue(page, e.getMessage()));
		}
		
		return object;
	}
}
