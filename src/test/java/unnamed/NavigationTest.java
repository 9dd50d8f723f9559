package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.rennedor.breeze.AboutPage;
import com.rennedor.breeze.CallScreen;
import com.rennedor.breeze.RestaurantFinderScreen;
import com.rennedor.breeze.ResultsPage;
import com.rennedor.util.AdLoader;
import com.rennedor.util.AppContext;

/**
 * Job 10, navigation, on the screens behind the expiry check: keys move the focus through the
 * Monitor, FIRE on a field opens the phone's TextBox and OK puts the typed text in it, FIRE on a
 * button runs its onclick, soft keys run their handlers, and goTo/goHome/returnToPreviousPage,
 * location.search and showMenu/hideMenu work on every page.
 */
public class NavigationTest {
	/**
	 * The Monitor of the running test, set from show by the tests that press keys on it.
	 */
	private Monitor monitor;

	@After
	public void tearDown() {
		// Each test leaves a registered display, ad loads and kept search values behind. Clearing
		// all three keeps one test's state out of the next.
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
	}

	private static TestSupport.Condition focused(final HtmlElement e) {
		return new TestSupport.Condition() {
			public boolean holds() {
				return e.isFocused();
			}
		};
	}

	/** The screen is the shown one and has done loading: its overlay is attached last. */
	private static TestSupport.Condition showing(final String name) {
		return new TestSupport.Condition() {
			public boolean holds() {
				Monitor m = Display2.getMonitor();
				// The monitor may not exist yet, and the screen's name changes before its page has
				// loaded. Waiting on the overlay as well keeps the next key from reaching a
				// half-built page.
				return m != null && name.equals(m.getScreen().getName()) && m.getScreen().getOverlay() != null;
			}
		};
	}

	/** The search form of index.html with the ids, classes and onclick names its createPage uses. */
	private static TextInput[] buildSearchForm(BaseScreen screen) {
		// The ids, classes and onclick names must be the ones the page's script looks up. A
		// different id leaves its handler without the element.
		Stage stage = screen.getStage();
		Block body = new Block(new Command2());
		body.setId("appBody");
		stage.add(body);
		TextInput term = new TextInput("text", "", new Command2());
		term.setClassName("input");
		term.setId("term");
		body.add(term);
		TextInput near = new TextInput("text", "", new Command2());
		near.setClassName("input");
		near.setId("near");
		body.add(near);
		ButtonControl button = new ButtonControl("button", "Search", new Command2());
		button.setAttribute("onclick", "u1_button1_onclick");
		body.add(button);
		Block status = new Block(new Command2());
		status.setId("status");
		stage.add(status);
		Block box = new Block(new Command2());
		box.setId("messageBox");
		stage.add(box);
		Block message = new Block(new Command2());
		message.setId("message");
		box.add(message);
		SoftKey about = new SoftKey("About");
		about.setAttribute("onclick", "key1_onclick");
		// The second test presses the right soft key after this form is built and expects
		// about.html, so this slot must be the one that key reaches.
		screen.getOverlay().addKey(about, KeyCodes.SOFTKEY_SLOT);
		return new TextInput[] { term, near };
	}

	/** Types the text into the TextBox the phone shows and presses its command of the type. */
	private static void answer(String text, int type) throws Exception {
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return TestSupport.current() instanceof TextBox;
			}
		}));
		TextBox box = (TextBox) TestSupport.current();
		box.setString(text);
		// Displayable keeps its commands to itself, so reflection reads them to find the OK or
		// Cancel the TextBox was given.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(box);
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			// Every command of the asked type is fired through the emulator's display access, as a
			// soft key press on the phone would be.
			if (c.getCommandType() == type)
				MIDletBridge.getMIDletAccess(AppContext.getInstance().getMIDlet()).getDisplayAccess().commandAction(c, box);
		}
		// The phone handles the command later, on its own thread. Waiting for the Monitor to be
		// current again means the field has its value before the caller asserts on it.
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return TestSupport.current() == Display2.getMonitor();
			}
		}));
	}

	@Test
	public void keysFocusTheFieldsTextIsTypedInAndFireRunsTheSearchButton() throws Exception {
		TestSupport.startStubs();
		TestSupport.startMIDletContext();
		RestaurantFinderScreen index = new RestaurantFinderScreen();
		// The form is built after show, which gives the screen the overlay that buildSearchForm
		// adds the About key to.
		monitor = TestSupport.show(new BaseScreen[] { index, new ResultsPage(), new AboutPage() });
		TextInput[] fields = buildSearchForm(index);
		TestSupport.attach(new HtmlPage(index));

		// The first DOWN takes the focus to the first field, term.
		TestSupport.press(monitor, KeyCodes.DOWN, focused(fields[0]));
		// the phone's keys type into the focused field: 2 gives a, 3 pressed twice gives e
		monitor.keyPressed('2');
		monitor.keyPressed('3');
		final TextInput term = fields[0];
		// The second 3 goes through press, so the test waits until the field really reads "ae".
		TestSupport.press(monitor, '3', new TestSupport.Condition() {
			public boolean holds() {
				return "ae".equals(term.getValue());
			}
		});
		TestSupport.press(monitor, KeyCodes.DOWN, focused(fields[1]));
		// FIRE on a focused field opens the phone's TextBox for it instead of typing into it.
		monitor.keyPressed(KeyCodes.FIRE);
		answer("Toronto", Command.OK);
		assertEquals("Toronto", fields[1].getValue());
		// Cancel leaves the field as it was
		monitor.keyPressed(KeyCodes.FIRE);
		answer("Boston", Command.CANCEL);
		assertEquals("Toronto", fields[1].getValue());

		// The button is appBody's last child, after term and near, in the order buildSearchForm
		// adds them.
		HtmlElement button = (HtmlElement) fields[1].getParent().getChildren().lastElement();
		TestSupport.press(monitor, KeyCodes.DOWN, focused(button));
		TestSupport.press(monitor, KeyCodes.FIRE, showing("results.html"));
		// The search handler keeps near in Page.keptValues before it shows results.html. tearDown
		// clears these values.
		assertEquals("Toronto", Page.keptValues.get("near").toString());
	}

	@Test
	public void softKeysRunTheHandlersTheirOnclickNames() throws Exception {
		TestSupport.startMIDletContext();
		AboutPage about = new AboutPage();
		RestaurantFinderScreen index = new RestaurantFinderScreen();
		monitor = TestSupport.show(new BaseScreen[] { about, index });
		SoftKey home = new SoftKey("Home");
		home.setAttribute("onclick", "key0_onclick");
		// SecondaryGlobals is expected to send key0_onclick home, to index.html.
		about.getOverlay().addKey(home, KeyCodes.LEFT_SOFT_KEY);
		TestSupport.attach(new SecondaryGlobals(about));
		TestSupport.press(monitor, KeyCodes.LEFT_SOFT_KEY, showing("index.html"));

		buildSearchForm(index);
		TestSupport.attach(new HtmlPage(index));
		TestSupport.press(monitor, KeyCodes.RIGHT_SOFT_KEY, showing("about.html"));
		// No alert means the handler ran without a script error.
		assertEquals(null, TestSupport.alertText());
	}

	/**
	 * Each page binds goTo, goHome, showMenu and hideMenu to classes of its own: goTo with a query
	 * shows that page with the query as its location.search, goHome shows index.html, showMenu
	 * shows the menu and focuses its item, hideMenu hides it; the call page's
	 * returnToPreviousPage shows the page before with its query again.
	 */
	@Test
	public void everyPagesNavigationGlobalsWork() throws Exception {
		TestSupport.startMIDletContext();
		CallScreen call = new CallScreen();
		TestSupport.show(new BaseScreen[] { new RestaurantFinderScreen(), new ResultsPage(), call });
		BaseScreen host = new AboutPage();
		Block menu = new Block(new Command2());
		menu.setId("menu");
		host.getStage().add(menu);
		Link item = new Link("results.html", new Command2());
		item.setId("item_1");
		menu.add(item);
		// One instance of each page class shares the host screen, so each is checked against the
		// same menu and item.
		Page[] pages = { new HtmlPage(host), new ScriptBootstrap(host), new GlobalScope(host),
				new GlobalsInstaller(host), new AppGlobals(host), new GlobalScope2(host), new SecondaryGlobals(host) };
		for (int i = 0; i < pages.length; i++) {
			Page page = pages[i];
			String name = page.getClass().getName();
			page.loadScript(null);
			// The null step installs the globals. An alert here means installing them failed.
			assertEquals(name, null, TestSupport.alertText());
			page.callMethod("goTo", args(page, "results.html?businessIndex=" + i));
			assertEquals(name, "results.html", Display2.getMonitor().getScreen().getName());
			// Display2 keeps the query with its leading question mark.
			assertEquals(name, "?businessIndex=" + i, Display2.getSearch());
			page.callMethod("goHome", null);
			assertEquals(name, "index.html", Display2.getMonitor().getScreen().getName());
			assertEquals(name, "", Display2.getSearch());
			page.callMethod("hideMenu", args(page, "menu"));
			assertTrue(name, menu.isNone());
			// showMenu takes the menu id and the item number as a string, so "1" focuses item_1.
			page.callMethod("showMenu", args(page, "menu").add(new ScriptValue(page, "1")));
			assertTrue(name, !menu.isNone() && item.isFocused());
			// The focus is reset, so the next page class has to focus item_1 itself.
			item.setFocused(false);
		}
		// These two navigations build the history that returnToPreviousPage walks back through:
		// results with index 4, then the call page.
		Display2.navigate("results.html?businessIndex=4");
		Display2.navigate("call.html?id=4&results");
		Page page = new AppGlobals(call);
		page.loadScript(null);
		// location.search is read through window on the page's scope, as the page's own script
		// would read it.
		assertEquals("?id=4&results", page.environment.lookup("window").toObject().getLocal("location").toObject()
				.getLocal("search").toString());
		page.callMethod("returnToPreviousPage", null);
		assertEquals("results.html", Display2.getMonitor().getScreen().getName());
		assertEquals("?businessIndex=4", Display2.getSearch());
	}

	private static ArgList args(Page page, String first) {
		// There is room for two arguments because showMenu adds a second one to the first.
		return new ArgList(page, 2).add(new ScriptValue(page, first));
	}
}
