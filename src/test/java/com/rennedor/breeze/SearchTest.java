/*
 * Runs the Search button of index.html against the search request handler and checks what the
 * scripts keep and show. setUp starts the handlers and the MIDlet context, registers index.html
 * and results.html, builds the fields, the button and the message box, and attaches an HtmlPage.
 * search() sets the field values and clicks Search. The request runs asynchronously, so the tests
 * poll for results.html, and a Display2 monitor exists only after a navigation, which is why null
 * means the search stopped. Kept values are cleared in tearDown.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.rennedor.util.AdLoader;

import unnamed.Block;
import unnamed.ButtonControl;
import unnamed.Command2;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.HtmlElement;
import unnamed.HtmlPage;
import unnamed.Page;
import unnamed.ScriptValue;
import unnamed.TestSupport;
import unnamed.TextInput;

/**
 * Job 3, the search on index.html: the Search button checks the place, keeps term and place, asks
 * the search stand-in through the proxy and keeps its answer for results.html.
 */
public class SearchTest {
	private RestaurantFinderScreen screen;
	private HtmlPage page;
	private TextInput term, near;
	private ButtonControl button;
	/**
	 * The outer box takes its className from the outcome ("info" or "error"), and the inner one
	 * holds the text.
	 */
	private Block messageBox, message;

	@Before
	public void setUp() throws Exception {
		// The handlers answer the search request and log it to target/stubs.log.
		TestSupport.startStubs();
		TestSupport.startMIDletContext();
		screen = new RestaurantFinderScreen();
		// Both screens are registered so that the scripts can go to results.html by name.
		Display2.registerScreen(screen.getName(), screen);
		Display2.registerScreen("results.html", new ResultsPage());
		// the elements the index scripts read, with the ids, classes and onclick of its createPage
		Block body = new Block(new Command2());
		body.setId("appBody");
		screen.getStage().add(body);
		term = field(body, "term");
		near = field(body, "near");
		button = new ButtonControl("button", "Search", new Command2());
		button.setAttribute("onclick", "u1_button1_onclick");
		body.add(button);
		messageBox = new Block(new Command2());
		messageBox.setId("messageBox");
		screen.getStage().add(messageBox);
		message = new Block(new Command2());
		message.setId("message");
		messageBox.add(message);
		// The page is set on the screen only, and no load is fired: the Search click alone drives
		// the scripts.
		page = new HtmlPage(screen);
		screen.setPage(page);
	}

	private static TextInput field(HtmlElement parent, String id) {
		TextInput input = new TextInput("text", "", new Command2());
		input.setClassName("input");
		input.setId(id);
		parent.add(input);
		return input;
	}

	@After
	public void tearDown() {
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
	}

	/** Types into the fields as the phone's text box leaves them, then presses Search. */
	private void search(String what, String where) {
		// Values are set as the phone's text box leaves them and are read by the click handler.
		term.setProperty("value", new ScriptValue(page, what));
		near.setProperty("value", new ScriptValue(page, where));
		button.fireEvent(new DomEvent("click", button));
	}

	/**
	 * Returns null when nothing is kept under the name, otherwise its string form.
	 */
	private static String global(String name) {
		Object value = Page.keptValues.get(name);
		return value == null ? null : ((ScriptValue) value).toStringValue().getString();
	}

	private static boolean resultsShown() throws Exception {
		// Polls, because the answer arrives on another thread; the monitor stays null until the
		// first navigation.
		return TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return Display2.getMonitor() != null && "results.html".equals(Display2.getMonitor().getScreen().getName());
			}
		});
	}

	@Test
	public void searchAsksTheStandInAndKeepsItsAnswerForTheResults() throws Exception {
		search("pizza", "Springfield");
		// The waiting message and the "info" class appear at once, before the answer comes.
		assertEquals("Searching... Please wait", message.getTextContent());
		assertEquals("info", messageBox.getProperty("className").toString());
		// term and near are kept before the request is sent.
		assertEquals("pizza", global("term"));
		assertEquals("Springfield", global("near"));
		assertTrue(resultsShown());
		ScriptValue businesses = (ScriptValue) Page.keptValues.get("businesses");
		// The answer holds three businesses, each kept as an indexed array.
		assertEquals(3L, businesses.toObject().getLocal("length").getNumber());
		// slot 0 of a business is its name, slot 8 its phone
		ScriptValue first = businesses.toObject().getIndexed(0);
		assertEquals("Luigi's Pizzeria", first.toObject().getIndexed(0).toStringValue().getString());
		assertEquals("2175550101", first.toObject().getIndexed(8).toStringValue().getString());
		assertEquals("0", global("messageCode"));
		assertEquals("OK", global("messageText"));
		String log = new String(Files.readAllBytes(Paths.get("target/stubs.log")), "UTF-8");
		// The request asks for 20 businesses, with the location as given and an empty ywsid.
		assertTrue(log, log.contains("GET http://api.yelp.com/business_review_search?term=pizza&num_biz_requested=20"
				+ "&location=Springfield&ywsid="));
		assertNull(TestSupport.alertText());
	}

	@Test
	public void emptyPlaceStopsTheSearchAndAnUnknownPlaceKeepsTheStandInsMessage() throws Exception {
		// An empty place stops the search: an error message, nothing kept and no navigation.
		search("pizza", "");
		assertEquals("Please specify search location", message.getTextContent());
		assertEquals("error", messageBox.getProperty("className").toString());
		assertNull(global("near"));
		assertNull(Display2.getMonitor());

		// blanks go into the request as %20
		search("", "Lost City");
		// The blank is encoded, so "Lost City" is kept as "Lost%20City".
		assertEquals("Lost%20City", global("near"));
		assertTrue(resultsShown());
		// The answer's code 200 and its text are kept, results.html is still shown, and the list
		// is empty.
		assertEquals("200", global("messageCode"));
		assertEquals("Location unavailable: place not found: Lost City", global("messageText"));
		assertEquals(0L, ((ScriptValue) Page.keptValues.get("businesses")).toObject().getLocal("length").getNumber());
	}

	@Test
	public void failedRequestShowsAnErrorAndStaysOnTheSearch() throws Exception {
		// Points the proxy port at a socket that was just closed, so the connection is refused;
		// the old value is restored in finally.
		String port = System.getProperty("http.proxyPort");
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			search("pizza", "Boston");
			assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
				public boolean holds() {
					// Waits until the text leaves the waiting message, which means the failure has
					// been handled.
					return !message.getTextContent().startsWith("Searching");
				}
			}));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("The search could not be completed. Please try again.", message.getTextContent());
		assertEquals("error", messageBox.getProperty("className").toString());
		// A failed request keeps no businesses and does not navigate.
		assertFalse(Page.keptValues.containsKey("businesses"));
		assertNull(Display2.getMonitor());
	}
}
