/*
 * Tests that errors in page scripts become alerts and that later key handlers still run. Each test
 * builds only the elements and soft keys its script touches, on screens shown through
 * TestSupport.show, and attaches a page so its steps and onload run. Results are read from the
 * alert text, from the screen and query Display2 shows, and from script-visible textContent.
 * tearDown resets the static display, ads and kept values shared with the other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.rennedor.breeze.CallScreen;
import com.rennedor.breeze.DetailsPage;
import com.rennedor.breeze.RestaurantFinderScreen;
import com.rennedor.util.AdLoader;
import com.rennedor.util.AppContext;

/**
 * Job 12, script errors: an error in a page script shows the "Runtime error" alert through the
 * page's errorReporter and the screen's showError, and the program goes on: the next handler
 * still runs.
 */
public class ScriptErrorTest {
	@After
	public void tearDown() {
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
	}

	private static TestSupport.Condition showing(final String name) {
		return new TestSupport.Condition() {
			// Compares only the shown screen's name; show has already made the Monitor, so
			// getMonitor is not null here.
			public boolean holds() {
				return name.equals(Display2.getMonitor().getScreen().getName());
			}
		};
	}

	/** The call page opened with an index before any search: its script finds no businesses. */
	@Test
	public void errorInThePageScriptIsShownAndTheBackKeyStillWorks() throws Exception {
		TestSupport.startMIDletContext();
		CallScreen call = new CallScreen();
		Monitor monitor = TestSupport.show(new BaseScreen[] { new DetailsPage(), call });
		Display2.navigate("details.html?businessIndex=3");
		// Visiting details first leaves it, with its query, as the page the call page returns to.
		Display2.navigate("call.html?id=3&details");
		// Only the business-name and details elements of the call page are built.
		InlineElement name = new InlineElement(8, new Command2());
		name.setId("call_name");
		call.getStage().add(name);
		Row details = new Row(false, new Command2());
		details.setId("call_details");
		call.getStage().add(details);
		SoftKey back = new SoftKey("Back");
		back.setAttribute("onclick", "key0_onclick");
		call.getOverlay().addKey(back, KeyCodes.LEFT_SOFT_KEY);
		// attach runs setPage and onload; the script's failure there surfaces as the alert read
		// next.
		TestSupport.attach(new AppGlobals(call));

		String alert = TestSupport.alertText();
		assertEquals("Runtime error: Object expected(0)", alert);
		// The Back key still runs after the error and restores details with its businessIndex
		// query.
		TestSupport.press(monitor, KeyCodes.LEFT_SOFT_KEY, showing("details.html"));
		assertEquals("?businessIndex=3", Display2.getSearch());
	}

	/**
	 * A handler name the page does not define, run by FIRE on an element and by a soft key, is
	 * reported with the script's own message, and the next key's handler still runs.
	 */
	@Test
	public void failingHandlersOfFireAndSoftKeysAreReportedAndTheNextKeyWorks() throws Exception {
		TestSupport.startMIDletContext();
		RestaurantFinderScreen index = new RestaurantFinderScreen();
		Monitor monitor = TestSupport.show(new BaseScreen[] { index });
		Stage stage = index.getStage();
		ButtonControl stale = new ButtonControl("button", "Find", new Command2());
		// The index page defines no handler of this name, so FIRE on this button fails.
		stale.setAttribute("onclick", "u9_button1_onclick");
		stage.add(stale);
		final ButtonControl search = new ButtonControl("button", "Search", new Command2());
		search.setAttribute("onclick", "u1_button1_onclick");
		stage.add(search);
		String[] fields = { "term", "near" };
		for (int i = 0; i < fields.length; i++) {
			TextInput field = new TextInput("text", "", new Command2());
			field.setId(fields[i]);
			stage.add(field);
		}
		Block box = new Block(new Command2());
		box.setId("messageBox");
		stage.add(box);
		final Block message = new Block(new Command2());
		message.setId("message");
		box.add(message);
		SoftKey key = new SoftKey("Menu");
		key.setAttribute("onclick", "key0_onclick");
		index.getOverlay().addKey(key, KeyCodes.LEFT_SOFT_KEY);
		final Page page = TestSupport.attach(new HtmlPage(index));

		// Focused by hand so that the first FIRE lands on the failing button.
		stale.setFocused(true);
		TestSupport.press(monitor, KeyCodes.FIRE, alertShown());
		assertEquals("Runtime error: onclick: u9_button1_onclick is not a function(0)", TestSupport.alertText());
		// Setting the Monitor current dismisses the alert; waiting until no alert is shown keeps
		// the next alertShown from matching this old one.
		AppContext.getDisplay().setCurrent(monitor);
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return TestSupport.alertText() == null;
			}
		}));
		// key0_onclick is not defined on this page either, so the soft key fails the same way.
		TestSupport.press(monitor, KeyCodes.LEFT_SOFT_KEY, alertShown());
		assertEquals("Runtime error: onclick: key0_onclick is not a function(0)", TestSupport.alertText());

		// DOWN moves the focus from the stale button to the search button added after it.
		TestSupport.press(monitor, KeyCodes.DOWN, new TestSupport.Condition() {
			public boolean holds() {
				return search.isFocused();
			}
		});
		// With both fields empty, the search handler writes a message instead of searching; the
		// wait ends when the message text is no longer empty.
		TestSupport.press(monitor, KeyCodes.FIRE, new TestSupport.Condition() {
			public boolean holds() {
				return text(page, message).length() > 0;
			}
		});
		assertEquals("Please specify search location", text(page, message));
	}

	private static String text(Page page, HtmlElement e) {
		// Reads textContent through the element's script wrapper.
		return page.wrap(e).toObject().getLocal("textContent").toString();
	}

	private static TestSupport.Condition alertShown() {
		return new TestSupport.Condition() {
			public boolean holds() {
				return TestSupport.alertText() != null;
			}
		};
	}
}
