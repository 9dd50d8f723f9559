package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A script scope: variables by name and a parent scope. A variable is a ScriptValue slot;
 * assigning to the slot that lookup gives writes the variable.
 */
public class Environment {
	protected final Page page;
	protected final Environment parent;
	private final Hashtable variables = new Hashtable();

	/**
	 * A scope for page, inside parent (null for the page's global scope).
	 */
	public Environment(Page page, Environment parent) {
		this.page = page;
		this.parent = parent;
	}

	/**
	 * The variable's slot in this scope or the nearest enclosing one, or null when no scope has
	 * it.
	 */
	final ScriptValue find(String name) {
		// Walks outward, so the nearest scope wins and an inner variable hides an outer one.
		for (Environment scope = this; scope != null; scope = scope.parent) {
			ScriptValue slot = (ScriptValue) scope.variables.get(name);
			if (slot != null) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * The variable's slot along the scope chain; a name no scope has is made a global, undefined.
	 */
	public final ScriptValue lookup(String name) {
		ScriptValue slot = find(name);
		if (slot == null) {
			// An unknown name is declared in the outermost scope, so lookup never returns null.
			Environment global = this;
			while (global.parent != null) {
				global = global.parent;
			}
			slot = global.declare(name);
		}
		return slot;
	}

	public final ScriptValue get(String name) {
		return lookup(name);
	}

	public final ScriptValue variable(String name) {
		return lookup(name);
	}

	/**
	 * The variable's slot in this scope, created undefined when this scope does not have it yet;
	 * declaring again keeps the value.
	 */
	public final ScriptValue declare(String name) {
		// Looks only in this scope; an outer variable of the same name is shadowed, not reused.
		ScriptValue slot = (ScriptValue) variables.get(name);
		if (slot == null) {
			slot = new ScriptValue(page);
			variables.put(name, slot);
		}
		return slot;
	}

	public final ScriptValue reference(String name) {
		return declare(name);
	}

	public final ScriptValue activate(String name) {
		return declare(name);
	}

	/**
	 * Sets the variable name of this scope to a copy of value.
	 */
	public final ScriptValue define(String name, ScriptValue value) {
		// Always writes this scope, never a parent, unlike assigning through lookup.
		return declare(name).assign(value);
	}

	public final ScriptValue define(String name, BaseFunction function) {
		return declare(name).setFunction(function);
	}

	public final ScriptValue define(String name, ScriptObject object) {
		return declare(name).setObject(object);
	}

	public final ScriptValue define(String name, long number) {
		return declare(name).setNumber(number);
	}

	public final ScriptValue bind(String name, BaseFunction function) {
		return define(name, function);
	}

	public final ScriptValue defineFunction(String name, BaseFunction function) {
		return define(name, function);
	}

	public final ScriptValue put(String name, ScriptValue value) {
		return define(name, value);
	}

	public final ScriptValue put(String name, String text) {
		return declare(name).setString(text);
	}

	public final ScriptValue put(String name, long number) {
		return define(name, number);
	}

	/**
	 * Binds the call's arguments in this scope: names[i] gets args[i] (undefined past the end),
	 * and arguments gets an object holding them all by index with their length.
	 */
	public final void bindArgs(String[] names, Vector args) {
		// Null args count as no arguments.
		int count = args == null ? 0 : args.size();
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				// Arguments beyond names are reachable only through arguments.
				define(names[i], i < count ? (ScriptValue) args.elementAt(i) : page.undefinedValue);
			}
		}
		PlainObject arguments = new PlainObject(page);
		for (int i = 0; i < count; i++) {
			arguments.getGlobal(String.valueOf(i)).assign((ScriptValue) args.elementAt(i));
		}
		// length is the passed count: 3 arguments with 1 name gives length 3.
		arguments.getGlobal("length").setNumber(count);
		// Defined last, so a parameter named arguments is overwritten by this object.
		define("arguments", arguments);
	}

	public final void bindArguments(String[] names, Vector args) {
		bindArgs(names, args);
	}

	public final void bindParams(String[] names, Vector args) {
		bindArgs(names, args);
	}

	public final void bind(String[] names, Vector args) {
		bindArgs(names, args);
	}

	public final void put(String[] names, Vector args) {
		bindArgs(names, args);
	}

	/**
	 * The constructor named name (String, Boolean, ...); with required set, a name that is not a
	 * function is a TypeError.
	 */
	public final ScriptValue lookupClass(String name, boolean required) {
		// find, not lookup, so a missing constructor is not made a global; without required the
		// result may be null.
		ScriptValue constructor = find(name);
		if (required && (constructor == null || constructor.getType() != 32)) {
			page.throwError("TypeError", name + " is not a constructor");
		}
		return constructor;
	}
}
