/*
 * Exercises the script built-ins on a hand-built page: string methods, replace with strings and
 * regular expressions, CMJSON parsing and its error text, Date weekdays and zone offsets, and the
 * global store shared between pages. TestPage's constructor runs loadScript(null), which installs
 * Builtins and defines the constructors and the CMJSON class in the page environment, where lookup
 * then finds them. The helpers wrap Java strings as script values and call a method found on a
 * value's object with a Vector of arguments. After each test the term global is removed from
 * Page.keptValues, which outlives any single page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.TimeZone;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The built-ins' rules the jobs rest on: string methods and replace with a regular expression,
 * CMJSON, getGlobal/putGlobal across pages and decodeReferences.
 */
public class BuiltinsTest {
	/** A screen whose page is built by hand. */
	static final class TestScreen extends BaseScreen {
		public Page createPage() {
			return null;
		}

		public void setPage(Page page) {
		}
	}

	/** A page whose null step defines the built-ins as the page classes do. */
	static final class TestPage extends Page {
		TestPage() {
			super(new TestScreen());
			// Called from the constructor, so every TestPage has its built-ins before a test
			// touches it.
			loadScript(null);
		}

		public void loadScript(String step) {
			environment.define("Error", new ScriptValue(this, new ErrorType(this, "Error", null)));
			Builtins.install(this);
			environment.define("Array", new ScriptValue(this, new FunctionObject(this, "Array", 2, hb.class, null)));
			environment.define("Boolean", new ScriptValue(this, new FunctionObject(this, null, 8, u.class, null)));
			environment.define("Number", new ScriptValue(this, new FunctionObject(this, null, 4, co.class, fc.class)));
			environment.define("String", new ScriptValue(this, new BuiltinConstructor(this, null, 16, dz.class, gc.class)));
			environment.define("Date", new ScriptValue(this, new FunctionObject(this, "Date", 2, fl.class, l.class)));
			registerClass("CMJSON", JsonObject.class, JsonObject.class);
		}
	}

	private Page page;

	@Before
	public void setUp() {
		page = new TestPage();
	}

	@After
	public void tearDown() {
		// putGlobal stores into the static Page.keptValues, so a term left behind would reach
		// later tests.
		Page.keptValues.remove("term");
	}

	private ScriptValue str(String s) {
		return new ScriptValue(page, s);
	}

	/** Calls value.method(args...). */
	private ScriptValue call(ScriptValue value, String method, ScriptValue[] args) {
		Vector list = new Vector();
		for (int i = 0; i < args.length; i++)
			list.addElement(args[i]);
		// Finds the method as a local of the value's object form and calls it with the arguments
		// in order.
		return value.toObject().getLocal(method).call(list);
	}

	private ScriptValue call(ScriptValue value, String method, ScriptValue arg) {
		return call(value, method, new ScriptValue[] { arg });
	}

	private ScriptValue regExp(String source, String flags) {
		// Constructs the page's RegExp global with two arguments, the source first and then the
		// flags.
		return page.lookup("RegExp").constructValue(new ArgList(page, 2).add(str(source)).add(str(flags)));
	}

	@Test
	public void stringMethodsReadTheQuery() {
		ScriptValue search = str("?businessIndex=2&results");
		// substr from 15 of the 24-character string leaves its last nine characters.
		ScriptValue query = call(search, "substr", new ScriptValue(page, 15L));
		assertEquals("2&results", query.toString());
		// Counting from 0, '=' is at index 14 and the last '&' at index 16.
		assertEquals(14L, call(search, "indexOf", str("=")).getNumber());
		assertEquals(16L, call(search, "lastIndexOf", str("&")).getNumber());
		// With 14 and 1 the bounds are swapped, so the result holds indexes 1 up to 13, the name
		// after the '?'.
		assertEquals("businessIndex", call(search, "substring", new ScriptValue[] { new ScriptValue(page, 14L), new ScriptValue(page, 1L) }).toString());
		ScriptValue parts = call(query, "split", str("&"));
		assertEquals(2L, parts.toObject().getLocal("length").getNumber());
		assertEquals("results", parts.toObject().getIndexed(1).toString());
		// The '?' plus businessIndex, '=', '2', '&' and results make 1 + 13 + 1 + 1 + 1 + 7 = 24.
		assertEquals(24L, search.toObject().getLocal("length").getNumber());
	}

	@Test
	public void replaceTakesStringsAndRegularExpressions() {
		ScriptValue text = str("pizza  place\tnow");
		// With g, the two spaces and the tab all become %20; with no flag, only the first space
		// does.
		assertEquals("pizza%20%20place%20now", call(text, "replace", new ScriptValue[] { regExp("\\s", "g"), str("%20") }).toString());
		assertEquals("pizza%20 place\tnow", call(text, "replace", new ScriptValue[] { regExp("\\s", ""), str("%20") }).toString());
		// A plain string pattern is matched literally, not as a regular expression.
		assertEquals("p-zza  place\tnow", call(text, "replace", new ScriptValue[] { str("i"), str("-") }).toString());
		try {
			// Alternation with | is refused when the RegExp is built, and the refusal comes out as
			// a ScriptException whose value is an Error object.
			regExp("a|b", "g");
			fail("alternatives are outside the subset");
		} catch (ScriptException e) {
			assertEquals("Error", e.value.toObject().getLocal("name").toString());
		}
	}

	@Test
	public void cmjsonParsesTheSearchAnswer() {
		ScriptValue json = page.lookup("CMJSON").constructValue(null);
		// The text mixes a nested object, escaped quotes, a decimal, an array of empty objects,
		// null and false, so each kind of JSON value is parsed once.
		ScriptValue answer = call(json, "parse", str("{\"message\": {\"code\": 0, \"text\": \"OK\"}, \"businesses\": "
				+ "[{\"name\": \"Joe's \\\"Pizza\\\"\", \"avg_rating\": 4.5, \"phone\": \"5551234\", \"reviews\": [{}, {}], \"url\": null, \"is_closed\": false}]}"));
		assertEquals(0L, answer.toObject().getLocal("message").toObject().getLocal("code").getNumber());
		ScriptValue business = answer.toObject().getLocal("businesses").toObject().getIndexed(0);
		assertEquals("Joe's \"Pizza\"", business.toObject().getLocal("name").toString());
		// The decimal reads back as 4.5 when converted to a string.
		assertEquals("4.5", business.toObject().getLocal("avg_rating").toString());
		assertEquals(2L, business.toObject().getLocal("reviews").toObject().getLocal("length").getNumber());
		assertEquals(1, business.toObject().getLocal("url").getType());
		assertEquals(false, business.toObject().getLocal("is_closed").getBoolean());
		try {
			call(json, "parse", str("{\"a\" 1}"));
			fail("not JSON");
		} catch (ScriptException e) {
			// The expected message includes a character position, so any change in how the parser
			// counts characters breaks this check.
			assertEquals("Expected a ':' after a key at character 6", e.value.toObject().getLocal("message").toString());
		}
	}

	@Test
	public void dateGivesScriptWeekdaysAndTheZoneOffsetOfItsDate() {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is fixed so the local-time methods give known answers, and the finally
		// block restores it for later tests.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// 1970-01-01T00:00Z is a Thursday in UTC and still Wednesday in New York
			ScriptValue epoch = page.lookup("Date").constructValue(new ArgList(page, 1).add(new ScriptValue(page, 0L)));
			// Weekdays count from 0 for Sunday, so Thursday is 4 and Wednesday is 3.
			assertEquals(4L, call(epoch, "getUTCDay", new ScriptValue[0]).getNumber());
			assertEquals(3L, call(epoch, "getDay", new ScriptValue[0]).getNumber());
			// The offset is in minutes and positive west of UTC: five hours behind gives 5 × 60 =
			// 300.
			assertEquals(300L, call(epoch, "getTimezoneOffset", new ScriptValue[0]).getNumber());
			// 2008-07-01, under daylight saving time
			ScriptValue summer = page.lookup("Date").constructValue(new ArgList(page, 1).add(new ScriptValue(page, 1214870400000L)));
			// Under daylight saving the zone is four hours behind, 4 × 60 = 240, so the offset is
			// taken for the Date's own instant, not for the current time.
			assertEquals(240L, call(summer, "getTimezoneOffset", new ScriptValue[0]).getNumber());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void globalsOutliveThePage() {
		// Stored through one page and read back below through a second TestPage, so the value must
		// live outside either page.
		page.lookup("putGlobal").call(new ArgList(page, 2).add(str("term")).add(str("pizza%20place")));
		Page next = new TestPage();
		ScriptValue term = next.lookup("getGlobal").call(new ArgList(next, 1).add(str("term")));
		assertEquals("pizza%20place", term.toString());
		// A key never stored still returns a value rather than throwing; the check is on its type
		// code.
		assertEquals(2, next.lookup("getGlobal").call(new ArgList(next, 1).add(str("zoomLevel"))).getType());
		// decodeReferences turns each %20 back into a space.
		assertEquals("pizza place", next.lookup("decodeReferences").call(new ArgList(next, 1).add(str("pizza%20place"))).toString());
	}
}
