/*
 * Drives the about screen through a click on its link, a click on its button and presses of its
 * soft keys, and checks which screen each one shows and which address reaches the platform. open()
 * disposes the display, shows about.html with index.html and tell-a-friend.html, builds the page's
 * elements and soft keys by hand and then attaches the script globals. After each soft-key press
 * the shown page is replaced, so open() is called again before the next step. The second test
 * makes the platform refuse requests and checks that the refusal appears as a runtime-error alert
 * while the button still navigates.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.rennedor.util.AdLoader;

import unnamed.BaseScreen;
import unnamed.ButtonControl;
import unnamed.Command2;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.Element;
import unnamed.HtmlElement;
import unnamed.KeyCodes;
import unnamed.Link;
import unnamed.Monitor;
import unnamed.Overlay;
import unnamed.Paragraph;
import unnamed.SecondaryGlobals;
import unnamed.SoftKey;
import unnamed.TestSupport;
import unnamed.TextNode;

/**
 * Job 9, about.html: its link opens the address its own markup gives (href "#", none other is
 * known) through CMBrowseUrl, its button goes to tell-a-friend.html, its soft keys go home and to
 * about.html.
 */
public class AboutTest {
	/**
	 * Returned by TestSupport.show, and read for the screen and page shown after each step.
	 */
	private Monitor monitor;
	private Link link;
	private HtmlElement button;

	/**
	 * The page attached at the end of open(); shows() compares the shown page with it to tell that
	 * a new load took place.
	 */
	private SecondaryGlobals page;

	@Before
	public void setUp() throws Exception {
		TestSupport.startMIDletContext();
		// Empties the static list of recorded requests, so that "[#]" and the later count hold
		// only this test's calls.
		TestSupport.platformRequests.removeAllElements();
		open();
	}

	/** Shows about.html as ScreenRouter registers it, then its page as createPage would build it. */
	private void open() {
		// Disposes any earlier display, so open() can also be called again during a test to start
		// over from about.html.
		Display2.dispose();
		AboutPage screen = new AboutPage();
		// The other two screens are registered so that the Home soft key and the button have
		// index.html and tell-a-friend.html to go to.
		monitor = TestSupport.show(new BaseScreen[] { screen, new RestaurantFinderScreen(), new TellAFriendPage() });
		// the elements and soft keys of AboutPage.createPage, with its onclick names
		Element body = new Element(new Command2());
		body.setId("appBody");
		screen.getStage().add(body);
		Paragraph text = new Paragraph(false, new Command2());
		body.add(text);
		text.add(new TextNode("Breeze Restaurant Finder is brought to you by ", new Command2()));
		link = new Link("#", new Command2());
		// The onclick values are the handler names that AboutPage.createPage gives, and the clicks
		// below run the handlers they name.
		link.setAttribute("onclick", "u2_a1_onclick");
		text.add(link);
		link.add(new TextNode("Tidewater Labs", new Command2()));
		button = new ButtonControl("button", "Tell-a-Friend", new Command2());
		button.setAttribute("onclick", "u2_button1_onclick");
		body.add(button);
		Overlay overlay = new Overlay();
		screen.setOverlay(overlay);
		overlay.addSoftKey(softKey("Home", "key0_onclick"), KeyCodes.LEFT_SOFT);
		overlay.addSoftKey(softKey("About", "key1_onclick"), KeyCodes.RIGHT_SOFT);
		// The globals are attached only after the stage and overlay are complete; the returned
		// page is kept for shows().
		page = (SecondaryGlobals) TestSupport.attach(new SecondaryGlobals(screen));
	}

	/**
	 * Builds a soft key whose onclick attribute names the handler its press runs.
	 */
	private static SoftKey softKey(String label, String onclick) {
		SoftKey key = new SoftKey(label);
		key.setAttribute("onclick", onclick);
		return key;
	}

	@After
	public void tearDown() {
		// refusePlatformRequests is static, so it is reset here; otherwise a refusal set in one
		// test would reach the next.
		TestSupport.refusePlatformRequests = false;
		Display2.dispose();
		AdLoader.reset();
	}

	/** The screen shown anew, with the page its createPage gives today (none). */
	private TestSupport.Condition shows(final String name) {
		// The condition holds once the named screen is shown and the monitor's page is no longer
		// the one open() attached. Pressing About on about.html shows the same name again, so only
		// the page check can tell that a new load happened.
		return new TestSupport.Condition() {
			public boolean holds() {
				return name.equals(monitor.getScreen().getName()) && monitor.getPage() != page;
			}
		};
	}

	@Test
	public void linkOpensItsOwnAddressButtonAndSoftKeysNavigate() throws Exception {
		link.fireEvent(new DomEvent("click", link));
		// The click makes exactly one platform request, and its address is the link's own href
		// "#".
		assertEquals("[#]", TestSupport.platformRequests.toString());
		assertNull(TestSupport.alertText());
		// Opening the link leaves the screen as it was.
		assertEquals("about.html", monitor.getScreen().getName());

		TestSupport.press(monitor, KeyCodes.RIGHT_SOFT, shows("about.html"));
		// The key press replaced the shown page, so the screen is built again before the next
		// press.
		open();
		TestSupport.press(monitor, KeyCodes.LEFT_SOFT, shows("index.html"));
		open();
		button.fireEvent(new DomEvent("click", button));
		assertEquals("tell-a-friend.html", monitor.getScreen().getName());
		// The count is still 1, the request from the first link click: the soft keys and the
		// button navigate without any platform request.
		assertEquals(1, TestSupport.platformRequests.size());
	}

	@Test
	public void aLinkThePhoneCannotOpenShowsTheRuntimeErrorAndTheAppGoesOn() throws Exception {
		// From here on every platform request fails, so the link's handler ends in a script error.
		TestSupport.refusePlatformRequests = true;
		link.fireEvent(new DomEvent("click", link));
		// The alert text names the onclick handler and the refused address, followed by "(0)".
		assertEquals("Runtime error: onclick: This phone cannot open #(0)", TestSupport.alertText());
		// The earlier error does not stop the page: the button still goes to tell-a-friend.html.
		button.fireEvent(new DomEvent("click", button));
		assertEquals("tell-a-friend.html", monitor.getScreen().getName());
	}
}
