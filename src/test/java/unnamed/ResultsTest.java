/*
 * Tests the results page by keeping a search answer the way the index page's parseBRS does,
 * building the DOM that ResultsPage.createPage would build, and running a page's script steps on
 * it. After that the test reads the "info" listings, clicks links and soft keys, and checks the
 * screen name plus query that Display2 ends up on. setUp registers the screens those clicks lead
 * to. tearDown resets the shared statics so that no screen, ad or kept value carries over into the
 * next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.rennedor.breeze.AboutPage;
import com.rennedor.breeze.DetailsPage;
import com.rennedor.breeze.RestaurantFinderScreen;
import com.rennedor.breeze.ResultsPage;
import com.rennedor.util.AdLoader;

/**
 * Job 4, results.html: one listing per business the search kept, a listing's name opens its
 * details, the soft keys go home and to the about page; no businesses give the no-results message.
 */
public class ResultsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startMIDletContext();
		// The results script's links and soft keys navigate to these names, and shown() reads the
		// name of whichever registered screen they land on.
		Display2.registerScreen("index.html", new RestaurantFinderScreen());
		Display2.registerScreen("details.html", new DetailsPage());
		Display2.registerScreen("about.html", new AboutPage());
	}

	@After
	public void tearDown() {
		Display2.dispose();
		AdLoader.reset();
		// Page.keptValues is static, so without this clear the term and search answer kept by one
		// test would still be there in the next.
		Page.keptValues.clear();
	}

	/** Puts the elements and soft keys of ResultsPage.createPage on the screen's stage. */
	static void buildResults(BaseScreen screen) {
		Stage stage = screen.getStage();
		// The script's body_onload only runs when the tests fire a "load" event on the stage
		// themselves.
		stage.setAttribute("onload", "body_onload");
		Element header = new Element(new Style());
		header.setId("headerBar");
		stage.addElement(header);
		InlineElement title = new InlineElement(8, new Style());
		header.addChild(title);
		title.addChild(new TextNode("Results for \"", new Style()));
		HtmlNode term = new HtmlNode(new Style());
		term.setId("term");
		title.addChild(term);
		// headerBar's text is these three pieces joined; the script fills the "term" node between
		// them, giving Results for "pizza".
		title.addChild(new TextNode("\"", new Style()));
		Element body = new Element(new Style());
		body.setId("appBody");
		stage.addElement(body);
		Element info = new Element(new Style());
		info.setId("info");
		body.addChild(info);
		Overlay overlay = new Overlay();
		// A fresh Overlay holds the soft keys whose onclick names the script defines: Home on the
		// left and About on the right.
		screen.setOverlay(overlay);
		MenuItem home = new MenuItem("Home");
		home.setAttribute("onclick", "key0_onclick");
		overlay.addItem(home, KeyCodes.LEFT_SOFT_KEY);
		MenuItem about = new MenuItem("About");
		about.setAttribute("onclick", "key1_onclick");
		overlay.addItem(about, KeyCodes.RIGHT_SOFT_KEY);
	}

	/** The first element of the tag under root whose text is text, or null. */
	private static HtmlElement find(HtmlElement root, String tag, String text) {
		// Depth-first and root first; the whole subtree text must equal text, so "Capitol Slice"
		// matches the anchor but not the listing around it, and "" matches the text-less img.
		if (root.getTagName().equals(tag) && root.getTextContent().equals(text))
			return root;
		Vector children = root.getChildren();
		for (int i = 0; i < children.size(); i++) {
			HtmlElement found = find((HtmlElement) children.elementAt(i), tag, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static String shown() {
		// Name and query joined, e.g. "details.html" + "?businessIndex=1".
		return Display2.getMonitor().getScreen().getName() + Display2.getSearch();
	}

	@Test
	public void eachBusinessIsListedAndOpensItsDetails() throws Exception {
		TestSupport.keepSearchAnswer(TestSupport.searchAnswer("term=pizza&location=Springfield"));
		ResultsPage screen = new ResultsPage();
		// This test skips the Monitor: the screen is only registered, then setPage and a manual
		// load event run its steps.
		Display2.registerScreen(screen.getName(), screen);
		buildResults(screen);
		ScriptBootstrap page = new ScriptBootstrap(screen);
		// The header's term comes from this kept value, not from the search answer.
		Page.keptValues.put("term", new ScriptValue(page, "pizza"));
		screen.setPage(page);
		// the display fires the body's onload once the page's scripts have run
		screen.getStage().fireEvent(new DomEvent("load", screen.getStage()));

		assertEquals("Results for \"pizza\"", screen.getStage().getElementById("headerBar").getTextContent());
		Vector listings = screen.getStage().getElementById("info").getChildren();
		assertEquals(3, listings.size());
		HtmlElement second = (HtmlElement) listings.elementAt(1);
		assertEquals("listing", second.getProperty("className").toString());
		// textContent joins the text nodes with no separators, so name, address, phone, rating and
		// review count run together.
		assertEquals("Capitol Slice401 E Adams Sttel: 2175550102Rating: 4.0Reviews: 1", second.getTextContent());
		// a blank picture gives way to the bundled icon
		assertEquals("assets/restoicon.png", find(second, "img", "").getProperty("src").toString());

		HtmlElement name = find(second, "a", "Capitol Slice");
		name.fireEvent(new DomEvent("click", name));
		// Clicking the second listing's name passes its index, 1, in the details query.
		assertEquals("details.html?businessIndex=1", shown());
		screen.getOverlay().getKey(KeyCodes.RIGHT_SOFT_KEY).click(page);
		assertEquals("about.html", shown());
		screen.getOverlay().getKey(KeyCodes.LEFT_SOFT_KEY).click(page);
		assertEquals("index.html", shown());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void shownWithoutBusinessesItSaysSoAndGoesBackToTheSearch() throws Exception {
		// For this query the kept answer has no businesses, so the script writes the no-results
		// message.
		TestSupport.keepSearchAnswer(TestSupport.searchAnswer("term=&location=Atlantis"));
		ResultsPage screen = new ResultsPage();
		// Unlike the first test, this one shows the screen through the Monitor and lets attach run
		// setPage and onload.
		TestSupport.show(new BaseScreen[] { screen });
		buildResults(screen);
		TestSupport.attach(new ScriptBootstrap(screen));

		HtmlElement info = Display2.getMonitor().getScreen().getStage().getElementById("info");
		// The message text and the Back link's text joined.
		assertEquals("No results found.Back", info.getTextContent());
		HtmlElement back = find(info, "a", "Back");
		back.fireEvent(new DomEvent("click", back));
		assertEquals("index.html", shown());
		assertNull(TestSupport.alertText());
	}
}
