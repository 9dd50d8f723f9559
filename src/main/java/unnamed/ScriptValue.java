/*
 * Holds one script value as a tagged union: type selects which of boolValue, numberValue and
 * objectValue carries it, and the setters and assign switch the kind in place before calling the
 * onChanged hook. Conversions follow script coercion, with objects consulting their own valueOf or
 * toString, while the get accessors demand an exact kind and raise TypeError otherwise. call and
 * construct run the held BaseFunction, construct also creating the receiver and linking its
 * constructor and prototype.
 */
package unnamed;

import java.util.Vector;

public class ScriptValue {
	private final Page page;
	// value kinds: 4 number, 8 boolean, 16 string, 32 function, 64 object; 1 and 2 are the empty kinds
	// (1 null, 2 undefined)
	int type;
	/**
	 * boolValue has three roles: the truth value for booleans, the NaN marker for numbers and the
	 * proxy flag for functions.
	 */
	boolean boolValue;
	/**
	 * Numbers are stored as whole longs.
	 */
	private long numberValue;
	Object objectValue;
	int flags;
	
	/**
	 * The flags argument is ignored; only page and type are stored.
	 */
	ScriptValue(Page page, int flags, int type) {
		this(page, type);
	}
	
	public ScriptValue(Page page) {
		this.page = page;
		this.type = 2;
	}
	
	public ScriptValue(Page page, long value) {
		this.page = page;
		this.type = 4;
		numberValue = value;
		boolValue = false;
	}
	
	/**
	 * Builds NaN: the payload is zero and boolValue marks it as NaN.
	 */
	public ScriptValue(Page page, long value,boolean nan) {
		this.page = page;
		this.type = 4;
		numberValue = 0;
		boolValue = true;
	}
	
	public ScriptValue(Page page, String value) {
		this.page = page;
		this.type = 16;
		objectValue = value;
	}
	
	public ScriptValue(Page page, boolean value) {
		this.page = page;
		this.type = 8;
		boolValue = value;
	}
	
	public ScriptValue(Page page, BaseFunction function) {
		this(page, function, false);
	}
	
	public ScriptValue(Page page, BaseFunction function, boolean isProxy) {
		this.page = page;
		this.type = 32;
		objectValue = function;
		boolValue = isProxy;
	}
	
	public ScriptValue(Page page, ScriptObject object) {
		this.page = page;
		this.type = 64;
		objectValue = object;
	}
	
	public ScriptValue(Page page, ScriptValue source) {
		this.page = page;
		this.type = source.type;
		numberValue = source.numberValue;
		boolValue = source.boolValue;
		objectValue = source.objectValue;
	}
	
	private ScriptValue(Page page, int type) {
		this.page = page;
		this.type = type;
	}
	
	public String toString() {
		return toStringValue().getString();
	}
	
	public final int getType() {
		return type;
	}
	
	final ScriptValue addFlag(int newFlags) {
		this.flags |= 1;
		return this;
	}
	
	public final boolean asBoolean() {
		if (this.type != 4) {
			page.throwError("TypeError",
					"Numeric value expected");
		}
		
		return this.boolValue;
	}
	
	/**
	 * Empty here; setNumber, setString, setFunction, setObject and assign call it after each
	 * write.
	 */
	void onChanged() {}
	
	public final ScriptValue setNumber(long value) {
		this.type = 4;
		numberValue = value;
		this.boolValue = false;
		objectValue = null;
		
		onChanged();
		
		return this;
	}
	
	public final ScriptValue setString(String value) {
		this.type = 16;
		objectValue = value;
		
		onChanged();
		
		return this;
	}
	
	public final ScriptValue assignText(String value) {
		return setString(value);
	}
	
	public final ScriptValue setFunction(BaseFunction function) {
		this.type = 32;
		objectValue = function;
		
		onChanged();
		
		return this;
	}
	
	public final ScriptValue setObject(ScriptObject object) {
		this.type = 64;
		objectValue = object;
		
		onChanged();
		
		return this;
	}
	
	public final ScriptValue assign(ScriptValue other) {
		this.type = other.type;
		numberValue = other.numberValue;
		this.boolValue = other.boolValue;
		objectValue = other.objectValue;
		
		onChanged();
		
		return this;
	}
	
	/**
	 * NaN and 0 are false, as are "", null and undefined; functions and objects are true and a
	 * boolean returns itself, so 5 gives trueValue.
	 */
	public final ScriptValue toBoolean() {
		switch (this.type) {
		case 32:
		case 64:
			return page.trueValue;
		case 16:
			if (((String) this.objectValue).length() != 0) {
				return page.trueValue;
			}
			return page.falseValue;
		case 4:
			if ((this.boolValue == false) && (this.numberValue != 0)) {
				return page.trueValue;
			}
			return page.falseValue;
		case 8:
			return this;
		}
		return page.falseValue;
	}
	
	public final ScriptValue toNumber() {
		ScriptValue value;
		
		switch (this.type) {
		case 64:
			// An object converts by calling its valueOf with no arguments, unless valueOf is
			// missing or is itself an object, in which case the result is NaN.
			if (((value = toObject().getLocal("valueOf")) != page.noValue)
					&& (value.type != 64)) {
				return value.call(null).toNumber();
			}
			return page.nanValue;
		case 16:
			// Numeric strings are trimmed and parsed as longs, so " 42 " becomes 42; other strings
			// become NaN.
			if (Page.isNumeric((String) objectValue)) {
				return new ScriptValue(page, Long
						.parseLong(((String) objectValue).trim()));
			}
			return page.nanValue;
		case 4:
			return this;
		case 8:
			return new ScriptValue(page, this.boolValue ? 1L : 0L);
		// null becomes 0, while undefined falls through to NaN.
		case 1:
			return new ScriptValue(page, 0L);
		}
		return page.nanValue;
	}
	
	public final ScriptValue toStringValue() {
		ScriptValue value;
		
		switch (this.type) {
		case 64:
			// toString is preferred and valueOf is the fallback, each called with no arguments; an
			// object with neither prints as "[object]".
			if (((value = toObject().getLocal("toString")) == page.noValue)
					&& ((value =
							toObject().getLocal("valueOf")) == page.noValue)) {
				return new ScriptValue(page, "[object]");
			}
			return value.call(null);
		case 16:
			return this;
		case 4:
			if (this.boolValue) {
				return page.nanString;
			}
			return new ScriptValue(page, String.valueOf(this.numberValue));
		case 8:
			if (this.boolValue) {
				return page.trueString;
			}
			return page.falseString;
		case 1:
			return page.nullString;
		case 2:
			return page.undefinedString;
		}
		return page.nullValue;
	}
	
	public final boolean getBoolean() {
		if (this.type != 8) {
			page.throwError("TypeError", "Boolean expected");
		}
		
		return this.boolValue;
	}
	
	public final boolean booleanValue() {
		return getBoolean();
	}
	
	public final String getString() {
		if (this.type != 16) {
			page.throwError("TypeError", "String expected");
		}
		
		return (String) this.objectValue;
	}
	
	public final long getNumber() {
		// NaN is rejected as well as non-numbers.
		if ((this.type != 4) || (this.boolValue)) {
			page.throwError("TypeError", "Numeric value expected");
		}
		
		return this.numberValue;
	}
	
	public final ScriptObject toObject() {
		// Strings and booleans are wrapped by the String or Boolean constructor looked up in the
		// page environment, functions give their object view, and null, undefined and numbers
		// raise TypeError.
		if (this.type == 64) {
			return (ScriptObject) this.objectValue;
		}
		if (this.type == 16) {
			return
					page.environment.lookupClass("String",
							true).construct(
							new ArgList(page, 1).add(this));
		}
		if (this.type == 8) {
			return page.environment.lookupClass("Boolean", true).construct(
					new ArgList(page, 1).add(this));
		}
		if (this.type == 32) {
			return getFunction().asObject();
		}
		
		page.throwError("TypeError", "Object expected");
		return null;
	}
	
	public final BaseFunction getFunction() {
		if (this.type != 32) {
			page.throwError("TypeError", "Function expected");
		}
		
		return (BaseFunction) this.objectValue;
	}

	public ScriptValue call(Vector args) {
		// With a null environment, the invoke methods shown here build a fresh one over the
		// function's defining scope, and the page's globalObject serves as this.
		return getFunction().invoke(null, page.globalObject, args);
	}

	public final ScriptValue apply(Vector args) {
		return call(args);
	}

	public final ScriptObject construct(Vector args) {
		BaseFunction function = getFunction();
		ScriptObject receiver = null;
		try {
			// ScopeProvider functions, such as the Object constructor, make their own receiver;
			// others get a PlainObject, and non-script exceptions are rethrown as a script Error.
			if ((objectValue instanceof ScopeProvider)) {
				receiver = ((ScopeProvider) objectValue).newObject();
			} else {
				receiver = new PlainObject(this.page);
			}
		} catch (ScriptException e) {
			throw e;
		} catch (Exception e) {
			this.page.throwError("Error", e.getMessage());
		}
		function.invoke(new Environment(this.page, function.scope),
				receiver, args);
		
		// Set after the body runs, so they replace any constructor the body assigned, and the
		// receiver's prototype becomes the function's prototype property.
		receiver.getGlobal("constructor").setFunction(function);
		receiver.setPrototype(toObject().getLocal(
				"prototype").toObject());
		return receiver;
	}
	
	public final ScriptValue constructValue(Vector args) {
		return new ScriptValue(page, construct(args));
	}
}
