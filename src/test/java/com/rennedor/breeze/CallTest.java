/*
 * Runs the call screen after arriving from the details page of a kept search answer. setUp keeps
 * the answer, starts the router and goes to details.html?businessIndex=1, so Back has a page to
 * return to. open() goes to a call address, builds the call screen's elements and soft key, and
 * gives the page to the monitor and then to the screen. The first test checks the shown name and
 * number, the dial request and the way back. The second checks that an address without an id goes
 * to the results without dialing, and that a refused dial shows its alert only after the monitor
 * is activated.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.AppGlobals;
import unnamed.Box;
import unnamed.ButtonControl;
import unnamed.Command2;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.HtmlElement;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.Row;
import unnamed.SoftKey;
import unnamed.Stage;
import unnamed.TestSupport;
import unnamed.TextNode;

import com.rennedor.util.AdLoader;
import com.rennedor.util.AppContext;

/**
 * Job 7, call.html: shows whom it calls and dials the restaurant's number through CMDial; with
 * no business index it goes to the results instead.
 */
public class CallTest {
	/**
	 * Rebuilt by each open(); the tests read its stage by element id.
	 */
	private CallScreen screen;

	@Before
	public void setUp() throws Exception {
		// In this answer, business index 1 is Capitol Slice with the number 2175550102, which the
		// assertions below expect.
		TestSupport.keepSearchAnswer(TestSupport.searchAnswer("term=pizza&num_biz_requested=2&location=Springfield%2C+IL&ywsid="));
		new ScreenRouter();
		// Starting on the details page gives the Back button of the call page a page to return to.
		Display2.navigate("details.html?businessIndex=1");
		TestSupport.platformRequests.removeAllElements();
	}

	@After
	public void tearDown() throws Exception {
		// Lets any pending ad load finish before the display is disposed and the ad loader reset.
		TestSupport.awaitAd();
		// Done on the alert shows the Monitor again
		if (TestSupport.alertText() != null)
			AppContext.getDisplay().setCurrent(Display2.getMonitor());
		TestSupport.settle();
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
		TestSupport.platformRequests.removeAllElements();
	}

	/** Goes to the address as the details page's Call button does and runs the call page there. */
	private void open(String url) throws Exception {
		// The navigation settles before the screen is built, so a redirect such as the one to
		// results.html has already happened.
		Display2.navigate(url);
		TestSupport.settle();
		// The screen is built even when the address redirects; shown() then reports where the
		// navigation ended.
		screen = new CallScreen();
		Stage stage = screen.getStage();
		Box header = new Box(new Command2());
		stage.addChild(header);
		Box name = new InlineElement(8, new Command2());
		name.setId("call_name");
		header.addChild(name);
		name.addChild(new TextNode("Calling...", new Command2()));
		Box details = new Row(false, new Command2());
		details.setId("call_details");
		stage.addChild(details);
		HtmlElement back = new ButtonControl("button", "Back", new Command2());
		back.setId("back");
		back.setAttribute("onclick", "u3_button1_onclick");
		stage.addChild(back);
		Overlay overlay = new Overlay();
		screen.setOverlay(overlay);
		SoftKey about = new SoftKey("About");
		about.setAttribute("onclick", "key1_onclick");
		overlay.addSoftKey(about, KeyCodes.SOFT_RIGHT);
		// The monitor gets the page before the screen does; by the end of open() the scripts have
		// already dialed, with no click.
		Page page = new AppGlobals(screen);
		Display2.getMonitor().setPage(page);
		screen.setPage(page);
	}

	private static String shown() {
		// Screen name followed by the search part, for example "details.html" +
		// "?businessIndex=1".
		return Display2.getMonitor().getScreen().getName() + Display2.getSearch();
	}

	@Test
	public void callShowsTheRestaurantAndDialsIt() throws Exception {
		open("call.html?id=1&details");
		assertEquals("Calling Capitol Slice (2175550102)", screen.getStage().getElementById("call_details").getTextContent());
		assertEquals("[tel:2175550102]", TestSupport.platformRequests.toString());
		HtmlElement back = screen.getStage().getElementById("back");
		back.fireEvent(new DomEvent("click", back));
		assertEquals("details.html?businessIndex=1", shown());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void noIndexGoesToTheResultsAndAPhoneThatCannotDialSaysSo() throws Exception {
		open("call.html");
		// Without an id the page goes straight to results.html, and no dial request is made.
		assertEquals("results.html", shown());
		assertTrue(TestSupport.platformRequests.isEmpty());
		assertNull(TestSupport.alertText());
		TestSupport.refusePlatformRequests = true;
		try {
			// The try/finally turns refusals off again even if open() throws, since tearDown does
			// not reset the flag.
			open("call.html?id=1&details");
		} finally {
			TestSupport.refusePlatformRequests = false;
		}
		// as BaseScreen.show does once the page's scripts have run
		Display2.getMonitor().activate();
		// The refused dial shows its alert only once the monitor is activated and settled.
		TestSupport.settle();
		// The alert reports the number that could not be dialed, followed by "(0)".
		assertEquals("Runtime error: This phone cannot dial 2175550102(0)", TestSupport.alertText());
		assertEquals("call.html?id=1&details", shown());
	}
}
