package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Each page class's null script step installs the built-ins and its handlers without an error:
 * CascadaFeatures, defined last, is then an object.
 */
public class PageStepsTest {
	/** A screen with no page of its own. */
	static final class TestScreen extends BaseScreen {
		/**
		 * Returns no page, so each page class runs on a screen that has no script of its own.
		 */
		public Page createPage() {
			return null;
		}

		public void setPage(Page page) {
		}
	}

	private static void assertInstalled(Page page) {
		page.loadScript(null);
		Environment scope = page.environment;
		// CascadaFeatures is defined last, so finding it shows that every earlier step ran without
		// stopping.
		assertEquals(64, scope.lookup("CascadaFeatures").getType());
		assertEquals(32, scope.lookup("Object").getType());
		assertEquals(32, scope.lookup("TypeError").getType());
		assertEquals(32, scope.lookup("String").getType());
		assertEquals(64, scope.lookup("Math").getType());
		assertEquals(32, scope.lookup("goTo").getType());
		assertEquals(32, scope.lookup("getGlobal").getType());
		// String conversion goes through the String constructor
		assertEquals("12", scope.lookup("String").call(new ArgList(page, 1).add(new ScriptValue(page, 12L))).getString());
	}

	@Test
	public void nullStepOfEveryPageInstallsItsGlobals() {
		TestScreen screen = new TestScreen();
		assertInstalled(new ScriptBootstrap(screen));
		assertInstalled(new GlobalScope(screen));
		assertInstalled(new GlobalsInstaller(screen));
		assertInstalled(new AppGlobals(screen));
		assertInstalled(new GlobalScope2(screen));
		assertInstalled(new SecondaryGlobals(screen));
	}

	@Test
	public void stringsGetTheirMethodsThroughTheStringWrapper() {
		Page page = new GlobalScope2(new TestScreen());
		page.loadScript(null);
		ScriptValue text = new ScriptValue(page, "a&b");
		// A string value has no properties of its own. toObject wraps it, and the wrapper gives
		// length and indexOf; "&" sits at index 1 of "a&b".
		assertEquals(3L, text.toObject().getLocal("length").getNumber());
		assertEquals(1L, text.toObject().getLocal("indexOf").call(new ArgList(page, 1).add(new ScriptValue(page, "&"))).getNumber());
	}
}
