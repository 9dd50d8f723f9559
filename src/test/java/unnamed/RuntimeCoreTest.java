/*
 * Exercises the script runtime directly on a Page that has no screen and whose steps do nothing.
 * Its environment therefore holds only what setUp defines: Object, Error, and TypeError, which has
 * "Error" as its parent. The str, num and cmp helpers wrap Java values as ScriptValues and unwrap
 * results. Each test checks one rule: conversions, page.compare opcodes, plus and concat,
 * post-increment, scope chains, function calls, host classes registered by registerClass or
 * wrapped by wrap, createObject, and thrown errors.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The runtime core's rules: value conversions, operators, scopes, calling and constructing,
 * host objects and errors.
 */
public class RuntimeCoreTest {
	/** A page with no screen whose steps do nothing. */
	static final class TestPage extends Page {
		TestPage() {
			// No screen is passed; none of these tests calls anything that needs one.
			super(null);
		}

		/**
		 * A no-op, so no built-ins are installed beyond those setUp defines.
		 */
		public void loadScript(String step) {
		}
	}

	/** A host object: property "name", method "greet", init records its arguments. */
	public static final class Thing implements Attributable {
		/**
		 * Set by init; wrapping a fresh Thing also sets it, which the wrap test checks.
		 */
		Page page;
		String name = "none";
		Vector initArgs;

		public void init(Page page, Vector args) {
			this.page = page;
			initArgs = args;
			// With null or empty arguments, name keeps "none".
			if (args != null && args.size() > 0) {
				name = ((ScriptValue) args.elementAt(0)).toString();
			}
		}

		/**
		 * An unknown name returns null; the registered-class test shows that such a property then
		 * lives on the wrapper, or reads as page.noValue.
		 */
		public ScriptValue getProperty(String n) {
			if (n.equals("name")) {
				return new ScriptValue(page, name);
			}
			if (n.equals("greet")) {
				// greet is handed out as a BoundMethod on this object; calling it reaches
				// callMethod("greet") with the call's arguments.
				return new ScriptValue(page, new BoundMethod(page, this, n));
			}
			return null;
		}

		public void setProperty(String n, ScriptValue value) {
			if (n.equals("name")) {
				name = value.toString();
			}
		}

		public ScriptValue callMethod(String n, Vector args) {
			if (n.equals("greet")) {
				// Reads the first argument without a size check, so greet needs at least one
				// argument: greet("you") gives "hello you".
				return new ScriptValue(page, "hello " + ((ScriptValue) args.elementAt(0)).toString());
			}
			return null;
		}
	}

	/** A compiled function: returns a + b of its two parameters, in its own activation. */
	static final class AddFunction extends BaseFunction {
		static final String[] params = {"a", "b"};

		AddFunction(Page page, Environment scope) {
			super(page, scope, null);
		}

		public ScriptValue execute(Environment env, ScriptObject thiz, Vector args) {
			// A given activation is reused; otherwise a new one is chained to the scope passed at
			// construction.
			Environment local = env == null ? new Environment(page, parentScope) : env;
			// Parameters are bound by position; for a call with one argument, b is left undefined.
			local.bindArgs(params, args);
			return page.plus(local.lookup("a"), local.lookup("b"));
		}
	}

	private TestPage page;

	@Before
	public void setUp() {
		page = new TestPage();
		page.environment.define("Object", new ScriptValue(page, new ObjectPrototypeFunction(page)));
		page.environment.define("Error", new ScriptValue(page, new ErrorType(page, "Error", null)));
		// throwError("TypeError", ...) in the error test looks this constructor up by name, and
		// its "name" property is checked there.
		page.environment.define("TypeError", new ScriptValue(page, new ErrorType(page, "TypeError", "Error")));
	}

	private ScriptValue str(String s) {
		return new ScriptValue(page, s);
	}

	private ScriptValue num(long n) {
		return new ScriptValue(page, n);
	}

	private boolean cmp(ScriptValue a, ScriptValue b, int op) {
		// Passes the opcode unchanged to page.compare and unwraps the boolean result.
		return page.compare(a, b, op).getBoolean();
	}

	@Test
	public void emptyKindsConvertLikeNullAndUndefined() {
		assertEquals("undefined", page.undefinedValue.toString());
		assertEquals("null", page.nullValue.toString());
		assertEquals(0L, page.nullValue.toNumber().getNumber());
		// asBoolean is how these tests detect a NaN result, as for the missing-argument sum
		// further down.
		assertTrue(page.undefinedValue.toNumber().asBoolean());
		assertEquals("NaN", page.nanValue.toString());
		// Surrounding spaces are dropped, so " 42 " converts to 42.
		assertEquals(42L, str(" 42 ").toNumber().getNumber());
		assertTrue(str("4x").toNumber().asBoolean());
		assertFalse(str("").toBoolean().getBoolean());
	}

	@Test
	public void comparisonOpcodes() {
		// Under opcode 12, undefined meets null but not "", and "5" meets 5; the wrap test uses
		// the same opcode to compare wrappers.
		assertTrue(cmp(page.undefinedValue, page.nullValue, 12));
		assertFalse(cmp(page.undefinedValue, str(""), 12));
		assertTrue(cmp(str("5"), num(5), 12));
		assertTrue(cmp(str(""), str(""), 12));
		assertTrue(cmp(num(-1), str("x"), 13));
		assertTrue(cmp(num(1), num(2), 14));
		assertFalse(cmp(num(2), num(2), 14));
		// NaN against 2 gives false under opcode 14, the same as 2 against 2.
		assertFalse(cmp(page.nanValue, num(2), 14));
		assertTrue(cmp(str("abc"), page.nullValue, 46));
		assertFalse(cmp(page.nullValue, page.nullValue, 46));
	}

	@Test
	public void plusJoinsStringsAndAddsNumbers() {
		assertEquals("details.html?businessIndex=3",
				page.concat(str("details.html?businessIndex="), num(3)).getString());
		assertEquals(5L, page.plus(num(4), num(1)).getNumber());
		assertTrue(page.plus(num(4), page.undefinedValue).asBoolean());
	}

	@Test
	public void postIncrementChangesTheVariable() {
		ScriptValue i = page.environment.declare("i");
		i.setNumber(7);
		// addFlag with flag 2 returns the value before the change, 7, and leaves the variable at
		// 8.
		assertEquals(7L, page.addFlag(page.environment.lookup("i"), 2).getNumber());
		assertEquals(8L, page.environment.lookup("i").getNumber());
	}

	@Test
	public void scopesChainAndDefineCopies() {
		Environment outer = page.environment;
		outer.define("x", num(1));
		Environment inner = new Environment(page, outer);
		assertEquals(1L, inner.lookup("x").getNumber());
		// declare creates a binding in the inner scope that shadows the outer x instead of writing
		// to it.
		inner.declare("x").setNumber(2);
		assertEquals(1L, outer.lookup("x").getNumber());
		assertEquals(2L, inner.get("x").getNumber());
		// define stores a copy, so changing the source afterwards leaves the variable alone
		ScriptValue source = num(5);
		outer.define("y", source);
		source.setNumber(6);
		assertEquals(5L, outer.lookup("y").getNumber());
		// a name no scope has becomes a global
		inner.lookup("z").setString("g");
		// lookup of an unknown name from an inner scope creates the variable where the outer scope
		// can see it too.
		assertEquals("g", outer.lookup("z").getString());
	}

	@Test
	public void functionsBindParametersAndReturn() {
		page.environment.define("add", new AddFunction(page, page.environment));
		// callMethod finds "add" in the page environment and calls it with 2 and 3, giving 5.
		ScriptValue result = page.callMethod("add", new ArgList(page, 2).add(num(2)).add(num(3)));
		assertEquals(5L, result.getNumber());
		// a missing argument is undefined, so the sum is NaN
		assertTrue(page.environment.lookup("add").call(new ArgList(page, 1).add(num(3))).asBoolean());
	}

	@Test
	public void registeredClassConstructsHostObjects() {
		page.registerClass("CMThing", Thing.class, Thing.class);
		// construct builds a Thing and passes the arguments to its init, so name becomes "bob".
		ScriptObject thing = page.environment.lookup("CMThing").construct(new ArgList(page, 1).add(str("bob")));
		assertEquals("bob", thing.getLocal("name").getString());
		assertEquals("hello you", thing.getLocal("greet").call(new ArgList(page, 1).add(str("you"))).getString());
		// A write through getGlobal reaches Thing.setProperty, so a later get reads "ann".
		thing.getGlobal("name").setString("ann");
		assertEquals("ann", thing.get("name").getString());
		// a property the object does not keep stays on the wrapper
		thing.getGlobal("extra").setNumber(3);
		assertEquals(3L, thing.getLocal("extra").getNumber());
		// A property that neither Thing nor the wrapper has reads as the page.noValue instance
		// itself.
		assertSame(page.noValue, thing.getLocal("missing"));
	}

	@Test
	public void wrappingKeepsOneObjectPerJavaObject() {
		Thing t = new Thing();
		ScriptValue a = page.wrap(t);
		ScriptValue b = page.wrap(t);
		// Wrapping the same Java object twice returns the same script object; a different Thing
		// gives a different one.
		assertSame(a.toObject(), b.toObject());
		assertTrue(cmp(a, b, 12));
		assertFalse(cmp(a, page.wrap(new Thing()), 12));
		assertSame(page, t.page);
	}

	@Test
	public void createObjectSetsNamedProperties() {
		// Names pair with arguments by position: DIAL gets true and JSON gets false.
		ScriptValue o = page.createObject(new String[] {"DIAL", "JSON"},
				new ArgList(page, 2).add(page.trueValue).add(page.falseValue));
		assertTrue(o.toObject().getLocal("DIAL").getBoolean());
		assertFalse(o.toObject().getLocal("JSON").getBoolean());
	}

	@Test
	public void throwErrorThrowsAnErrorObject() {
		try {
			// The thrown ScriptException carries an error object whose string form is the message
			// and whose name is the type given.
			page.throwError("TypeError", "Object expected");
			fail();
		} catch (ScriptException e) {
			assertNotNull(e.value);
			assertEquals("Object expected", e.value.toStringValue().getString());
			assertEquals("TypeError", e.value.toObject().getLocal("name").getString());
		}
		try {
			// Calling a non-function throws ScriptThrowException, whose value's string form is
			// "Function expected".
			page.undefinedValue.call(null);
			fail();
		} catch (ScriptThrowException e) {
			assertEquals("Function expected", e.value.toString());
		}
	}

	@Test
	public void callingAMissingGlobalIsATypeError() {
		try {
			// An undefined global is reported with its own name: "nothing is not a function".
			page.callMethod("nothing", null);
			fail();
		} catch (ScriptException e) {
			assertEquals("nothing is not a function", e.value.toString());
		}
	}
}
