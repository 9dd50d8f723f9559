package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The script object of one page: its global scope, the shared constant values, the operators the
 * compiled scripts call, host object wrapping and error reporting. Each screen's page class
 * extends it and runs its script steps through loadScript.
 */
public abstract class Page {
	/**
	 * Values kept across pages for the whole run (getGlobal/putGlobal), keyed by name.
	 */
	public static Hashtable keptValues = new Hashtable();

	private final BaseScreen screen;
	/** The screen this page belongs to. */
	protected BaseScreen context;

	/** The page's global scope; env and globals are the same scope. */
	public Scope environment;
	public Scope env;
	public Scope globals;

	/** The global object handed as this to plain function calls. */
	public ScriptObject globalObject;

	public Value undefinedValue;
	public ScriptValue nullValue;
	/** What a property read gives when the object has no such property; an undefined value. */
	public ScriptValue noValue;
	/** What a function without a return statement gives: undefined. */
	public ScriptValue returnValue;
	public ScriptValue voidResult;
	public ScriptValue trueValue;
	public ScriptValue falseValue;
	public ScriptValue nanValue;
	public ScriptValue nanString;
	public ScriptValue trueString;
	public ScriptValue falseString;
	public ScriptValue nullString;
	public ScriptValue undefinedString;
	public ScriptValue invalidDate;

	/** The Object constructor, once the null step has defined it. */
	public ScriptValue objectCtor;
	public ScriptValue objectConstructor;
	public ScriptValue objectPrototype;

	/** Shows script errors as the "Runtime error" alert of this page's screen. */
	public ErrorDisplay errorReporter;

	/**
	 * One HostObject per wrapped Java object, so wrapping the same object twice gives equal values.
	 */
	private final Hashtable wrappers = new Hashtable();

	public Page(BaseScreen screen) {
		this.screen = screen;
		context = screen;
		// Type 2 is undefined and type 1 null; equal treats every type up to 2 as this pair.
		undefinedValue = new Value(this, 0, 2);
		nullValue = new ScriptValue(this, 0, 1);
		noValue = new ScriptValue(this, 0, 2);
		// returnValue and voidResult are the undefinedValue object itself.
		returnValue = undefinedValue;
		voidResult = undefinedValue;
		trueValue = new ScriptValue(this, true);
		falseValue = new ScriptValue(this, false);
		nanValue = new ScriptValue(this, 0L, true);
		nanString = new ScriptValue(this, "NaN");
		trueString = new ScriptValue(this, "true");
		falseString = new ScriptValue(this, "false");
		nullString = new ScriptValue(this, "null");
		undefinedString = new ScriptValue(this, "undefined");
		invalidDate = new ScriptValue(this, "Invalid Date");
		environment = new Scope(this, null);
		// All three names refer to one Scope, so a define through one is seen through the others.
		env = environment;
		globals = environment;
		globalObject = new PlainObject(this);
		errorReporter = new ErrorDisplay(screen);
	}

	public BaseScreen getScreen() {
		return screen;
	}

	public Environment getEnvironment() {
		return environment;
	}

	/**
	 * Runs one script step of the page: null installs the globals and handlers, "s1", "s2", ...
	 * run the page code.
	 */
	public abstract void loadScript(String step);

	/**
	 * All of these names run loadScript; only the name the page code calls differs.
	 */
	public final void addScript(String step) {
		loadScript(step);
	}

	public final void addEntry(String step) {
		loadScript(step);
	}

	public final void addSheet(String step) {
		loadScript(step);
	}

	public final void declare(String step) {
		loadScript(step);
	}

	public final void addScriptVariable(String step) {
		loadScript(step);
	}

	public final void setName(String step) {
		loadScript(step);
	}

	/**
	 * Defines the script constructor name: new name(...) makes an instance of impl, calls its init
	 * with the arguments and wraps it; the properties of a proto instance are read through the
	 * constructor itself.
	 */
	public final void registerClass(String name, Class impl, Class proto) {
		defineClass(name, impl, proto);
	}

	public final void addMarker(String name, Class impl, Class proto) {
		defineClass(name, impl, proto);
	}

	public final void addCommandHandler(String name, Class impl, Class proto) {
		defineClass(name, impl, proto);
	}

	public final void registerCommand(String name, Class impl, Class proto) {
		defineClass(name, impl, proto);
	}

	/**
	 * With impl null, defines name as one host object made from statics (such as Math); otherwise
	 * as a constructor of impl instances whose own properties come from a statics instance.
	 */
	public final void defineClass(String name, Class impl, Class statics) {
		if (impl != null) {
			// The statics class is handed to the factory, not made here.
			environment.define(name, new ScriptValue(this, new ObjectFactory(this, impl, statics)));
			return;
		}
		try {
			// statics needs a public no-argument constructor; a failure to make it becomes a
			// script Error.
			Attributable target = (Attributable) statics.newInstance();
			HostObject host = new HostObject(this, target);
			// The target is not put in wrappers, so wrap of it makes another HostObject;
			// sameObject still counts both as one, as it compares targets.
			target.init(this, null);
			environment.define(name, new ScriptValue(this, host));
		} catch (ScriptException e) {
			// Script exceptions pass unchanged; only Java exceptions become Error.
			throw e;
		} catch (Exception e) {
			throwError("Error", e.toString());
		}
	}

	public final void defineHostObject(String name, Class impl, Class statics) {
		defineClass(name, impl, statics);
	}

	public final void defineBuiltin(String name, Class impl, Class statics) {
		defineClass(name, impl, statics);
	}

	public final void defineNativeObject(String name, Class impl, Class statics) {
		defineClass(name, impl, statics);
	}

	/**
	 * A new object whose property names[i] holds values[i].
	 */
	public final ScriptValue createObject(String[] names, ArgList values) {
		PlainObject object = new PlainObject(this);
		for (int i = 0; i < names.length; i++) {
			// names and values go by index; values must hold at least names.length entries.
			object.getGlobal(names[i]).assign((ScriptValue) values.elementAt(i));
		}
		return new ScriptValue(this, object);
	}

	public final ScriptValue makeFeatureFunction(String[] names, ArgList values) {
		return createObject(names, values);
	}

	public final ScriptValue defineFunction(String[] names, ArgList values) {
		return createObject(names, values);
	}

	/**
	 * Calls the global script function functionName with args; a missing name is a TypeError and
	 * script exceptions reach the caller.
	 */
	public ScriptValue callMethod(String functionName, Vector args) {
		ScriptValue function = environment.find(functionName);
		// throwError always throws, so the call below runs only for a function.
		if (function == null || function.getType() != 32) {
			throwError("TypeError", functionName + " is not a function");
		}
		return function.call(args);
	}

	/**
	 * The global variable name, created undefined when missing.
	 */
	public final ScriptValue lookup(String name) {
		return environment.lookup(name);
	}

	public final ScriptValue getValue(String name) {
		return environment.lookup(name);
	}

	/**
	 * The script value of a Java object; the same object always gives the same HostObject, and
	 * init is called when it is wrapped the first time. Null gives null.
	 */
	public final ScriptValue wrap(Attributable object) {
		if (object == null) {
			return nullValue;
		}
		HostObject host = (HostObject) wrappers.get(object);
		if (host == null) {
			host = new HostObject(this, object);
			// Put in the table before init, so wrapping the same object from inside init finds it
			// and does not run init again.
			wrappers.put(object, host);
			object.init(this, null);
		}
		return new ScriptValue(this, host);
	}

	public final ScriptValue wrapElement(Attributable object) {
		return wrap(object);
	}

	/**
	 * The comparison operators: 12 is ==, 13 is !=, 14 is <, 46 is !== (no conversion). The
	 * result is trueValue or falseValue.
	 */
	public final ScriptValue compare(ScriptValue a, ScriptValue b, int op) {
		boolean result = false;
		switch (op) {
		case 12:
			result = equal(a, b);
			break;
		case 13:
			result = !equal(a, b);
			break;
		case 14:
			result = less(a, b);
			break;
		case 46:
			result = !strictEqual(a, b);
			break;
		default:
			// Any other operator code throws an Error.
			throwError("Error", "Unsupported operator " + op);
		}
		return result ? trueValue : falseValue;
	}

	public final ScriptValue compareValues(ScriptValue a, ScriptValue b, int op) {
		return compare(a, b, op);
	}

	public final ScriptValue binaryOp(ScriptValue a, ScriptValue b, int op) {
		return compare(a, b, op);
	}

	public final ScriptValue binaryOperation(ScriptValue a, ScriptValue b, int op) {
		return compare(a, b, op);
	}

	/**
	 * The + operator: strings are joined when either side is a string or an object, otherwise the
	 * numbers are added (NaN when either is NaN).
	 */
	public final ScriptValue concat(ScriptValue a, ScriptValue b) {
		int types = a.getType() | b.getType();
		// Example: "a" + 1 gives "a1", while 1 + 2 gives 3.
		if ((types & (16 | 32 | 64)) != 0) {
			return new ScriptValue(this, a.toStringValue().getString()
					+ b.toStringValue().getString());
		}
		ScriptValue x = a.toNumber();
		ScriptValue y = b.toNumber();
		// asBoolean on the converted number is the NaN test here.
		if (x.asBoolean() || y.asBoolean()) {
			return nanValue;
		}
		// Numbers are whole (long), so the sum has no fraction and wraps past Long.MAX_VALUE.
		return new ScriptValue(this, x.getNumber() + y.getNumber());
	}

	public final ScriptValue plus(ScriptValue a, ScriptValue b) {
		return concat(a, b);
	}

	/**
	 * x++ on the variable slot: increments it by one and gives the old value; code is the
	 * operator's code, 2 at every caller.
	 */
	public final ScriptValue addFlag(ScriptValue slot, int code) {
		ScriptValue old = slot.toNumber();
		if (old.asBoolean()) {
			// A NaN slot stays NaN, and NaN is what the expression gives.
			slot.assign(nanValue);
			return nanValue;
		}
		long value = old.getNumber();
		// Example: x = 4 leaves 5 in the slot and gives 4.
		slot.setNumber(value + 1);
		return new ScriptValue(this, value);
	}

	public final ScriptValue increment(ScriptValue slot, int code) {
		return addFlag(slot, code);
	}

	public final ScriptValue clamp(ScriptValue slot, int code) {
		return addFlag(slot, code);
	}

	/**
	 * Throws a new error of the named type (Error, TypeError, ...) with message; before the type is
	 * defined the thrown value is the text "type: message".
	 */
	public final void throwError(String type, String message) {
		ScriptValue constructor = environment.find(type);
		ScriptValue error;
		if (constructor != null && constructor.getType() == 32) {
			error = constructor.constructValue(new ArgList(this, 1).add(new ScriptValue(this, message)));
		} else {
			error = new ScriptValue(this, type + ": " + message);
		}
		throw new ScriptThrowException(error);
	}

	public final void raiseError(String type, String message) {
		throwError(type, message);
	}

	public final void throwValue(ScriptValue value) {
		throw new ScriptThrowException(value);
	}

	/**
	 * Shows the "Runtime error" alert for the message on this page's screen; never throws.
	 */
	public final void reportError(String where, String message) {
		errorReporter.report(0, where + ": " + message, null);
	}

	/**
	 * True for text that reads as a whole number: an optional '-' and digits, spaces around it
	 * allowed.
	 */
	public static boolean isNumeric(String text) {
		// trim also drops tabs, line breaks and other control characters.
		String s = text.trim();
		int start = s.startsWith("-") ? 1 : 0;
		// A lone '-' or empty text is no number; at most 18 digits, so the value fits a long:
		// 999,999,999,999,999,999 is under Long.MAX_VALUE (about 9.22e18).
		if (s.length() == start || s.length() - start > 18) {
			return false;
		}
		for (int i = start; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * == : null and undefined equal each other only; numbers, strings and booleans compare after
	 * conversion to a number when the kinds differ; objects and functions are equal when they are
	 * the same object.
	 */
	private boolean equal(ScriptValue a, ScriptValue b) {
		int ta = a.getType();
		int tb = b.getType();
		// Types 1 and 2 are null and undefined: each equals itself and the other, and nothing
		// else.
		if (ta <= 2 || tb <= 2) {
			return ta <= 2 && tb <= 2;
		}
		if (ta == tb) {
			return strictEqual(a, b);
		}
		// Two kinds of object compare by identity.
		if (ta >= 32 && tb >= 32) {
			return sameObject(a, b);
		}
		if (ta >= 32) {
			// An object beside a string becomes a string, beside anything else a number.
			a = tb == 16 ? a.toStringValue() : a.toNumber();
		}
		if (tb >= 32) {
			b = ta == 16 ? b.toStringValue() : b.toNumber();
		}
		if (a.getType() == 16 && b.getType() == 16) {
			return a.getString().equals(b.getString());
		}
		ScriptValue x = a.toNumber();
		ScriptValue y = b.toNumber();
		// NaN on either side is never equal.
		return !x.asBoolean() && !y.asBoolean() && x.getNumber() == y.getNumber();
	}

	/**
	 * === : same kind and same value, NaN equal to nothing.
	 */
	private boolean strictEqual(ScriptValue a, ScriptValue b) {
		if (a.getType() != b.getType()) {
			return false;
		}
		switch (a.getType()) {
		case 4:
			return !a.asBoolean() && !b.asBoolean() && a.getNumber() == b.getNumber();
		case 8:
			return a.getBoolean() == b.getBoolean();
		case 16:
			return a.getString().equals(b.getString());
		case 32:
		case 64:
			return sameObject(a, b);
		}
		// Any other type, null and undefined among them, is equal by type alone.
		return true;
	}

	/**
	 * Two wrappers of the same Java object count as the same object.
	 */
	private static boolean sameObject(ScriptValue a, ScriptValue b) {
		Object x = a.objectValue;
		Object y = b.objectValue;
		if (x instanceof HostObject && y instanceof HostObject) {
			// Host objects compare by their targets, so two wrappers of one Java object are the
			// same object.
			return ((HostObject) x).getTarget() == ((HostObject) y).getTarget();
		}
		return x == y;
	}

	/**
	 * < : strings compare by character codes, anything else as numbers (false with NaN).
	 */
	private boolean less(ScriptValue a, ScriptValue b) {
		if (a.getType() == 16 && b.getType() == 16) {
			// compareTo goes by UTF-16 code: "Z" < "a", since 90 < 97.
			return a.getString().compareTo(b.getString()) < 0;
		}
		ScriptValue x = a.toNumber();
		ScriptValue y = b.toNumber();
		return !x.asBoolean() && !y.asBoolean() && x.getNumber() < y.getNumber();
	}
}
