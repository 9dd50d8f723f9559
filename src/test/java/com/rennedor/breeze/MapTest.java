/*
 * Shows the map page for business index 1 and checks the map image, the zoom buttons, the kept
 * globals and the soft key back. open() starts the request handlers and the MIDlet context, goes
 * to map.html with the coordinates, builds the buttons, the status, the map image and the soft
 * keys, and hands the page to the monitor and the screen before it fires load. The zoom level and
 * the last zoom button pressed are kept in Page.keptValues, which lasts from one open() to the
 * next, so a later load picks them up.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

import unnamed.ArgList;
import unnamed.ButtonControl;
import unnamed.Command;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.Element;
import unnamed.GlobalsInstaller;
import unnamed.HtmlElement;
import unnamed.ImageElement;
import unnamed.ImageLoader;
import unnamed.KeyCodes;
import unnamed.Page;
import unnamed.ScriptValue;
import unnamed.SoftKeyBar;
import unnamed.Stage;
import unnamed.Style;
import unnamed.TestSupport;

import com.rennedor.util.AdLoader;

/**
 * Job 6, map.html: the static map of the restaurant loaded through the proxy from the map
 * stand-in, zoom in and out kept with putGlobal, and the soft key back to the restaurant.
 */
public class MapTest {
	/**
	 * Used in the navigation address, the expected map address and its marker.
	 */
	private static final String COORDINATES = "39.8010,-89.6472";
	private MapPage screen;
	private Page page;

	@After
	public void tearDown() throws Exception {
		TestSupport.awaitAd();
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
	}

	/** Shows the map page as the details page's View Map opens it. */
	private void open() throws Exception {
		// The request handlers answer the map image request and log it to target/stubs.log, which
		// the first test reads.
		TestSupport.startStubs();
		TestSupport.startMIDletContext();
		new ScreenRouter();
		Display2.navigate("map.html?businessIndex=1&coordinates=" + COORDINATES);
		screen = new MapPage();
		Stage body = screen.getStage();
		body.setAttribute("onload", "body_onload");
		String[][] buttons = { { "zoomInBtn", "Zoom In", "u5_button1_onclick" }, { "zoomOutBtn", "Zoom Out", "u5_button2_onclick" } };
		for (int i = 0; i < buttons.length; i++) {
			HtmlElement button = new ButtonControl("button", buttons[i][1], new Style());
			button.setId(buttons[i][0]);
			button.setAttribute("onclick", buttons[i][2]);
			body.appendChild(button);
		}
		Element status = new Element(new Style());
		status.setId("status");
		body.appendChild(status);
		HtmlElement map = new ImageElement("", new Style());
		map.setId("map");
		body.appendChild(map);
		SoftKeyBar bar = new SoftKeyBar();
		screen.setOverlay(bar);
		// Unlike About, the left command gets no onclick attribute here, yet the test expects its
		// click to reach details.html.
		bar.setCommand(new Command("Restaurant Details"), KeyCodes.LEFT_SOFT_KEY);
		Command about = new Command("About");
		about.setAttribute("onclick", "key1_onclick");
		bar.setCommand(about, KeyCodes.RIGHT_SOFT_KEY);
		// Kept so that soft-key clicks and putGlobal calls go through the same page as the
		// scripts.
		page = new GlobalsInstaller(screen);
		// as BaseScreen.show, the window gets the page before its scripts run
		Display2.getMonitor().setPage(page);
		screen.setPage(page);
		body.fireEvent(new DomEvent("load", body));
	}

	private static String global(String name) {
		// Returns null when nothing is kept under the name, otherwise its string form; a kept
		// number 14 reads as "14".
		Object value = Page.keptValues.get(name);
		return value == null ? null : ((ScriptValue) value).toStringValue().getString();
	}

	private void click(String id) {
		HtmlElement button = screen.getStage().getElementById(id);
		button.fireEvent(new DomEvent("click", button));
	}

	private static String shown() {
		return Display2.getMonitor().getScreen().getName() + Display2.getSearch();
	}

	@Test
	public void mapOfTheRestaurantZoomsAndGoesBackToIt() throws Exception {
		open();
		// With no kept zoom, the first load uses zoom 14 and a 200x160 image centered and marked
		// on the coordinates.
		final String src = "http://maps.google.com/staticmap?center=" + COORDINATES + "&zoom=14&size=200x160"
				+ "&maptype=mobile&markers=" + COORDINATES + ",smallred&key=YOUR_GOOGLE_MAPS_API_KEY";
		HtmlElement map = screen.getStage().getElementById("map");
		assertEquals(src, map.getProperty("src").toStringValue().getString());
		assertEquals("14", global("zoomLevel"));
		// With no kept zoom button, focus goes to Zoom In.
		assertTrue(screen.getStage().getElementById("zoomInBtn").isFocused());
		// Laying out the page starts the image load; the loop then polls ImageLoader until the
		// image is in, and its width of 200 matches the size in the address.
		screen.getStage().layoutPage(240);
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return ImageLoader.load(src, 0, 0, false).isLoaded();
			}
		}));
		assertEquals(200, ImageLoader.load(src, 0, 0, false).getWidth());
		// The log shows the address really went out through the proxy.
		String log = new String(Files.readAllBytes(Paths.get("target/stubs.log")), "UTF-8");
		assertTrue(log, log.contains("GET " + src));

		// Zoom In raises the level from 14 to 15 and loads the same map address again.
		click("zoomInBtn");
		assertEquals("15", global("zoomLevel"));
		assertEquals("map.html?businessIndex=1&coordinates=" + COORDINATES, shown());
		click("zoomOutBtn");
		assertEquals("14", global("zoomLevel"));
		// Zoom Out puts the level back to 14 and keeps the id of the button last pressed.
		assertEquals("zoomOutBtn", global("zoomBtn"));
		screen.getOverlay().getKey(KeyCodes.LEFT_SOFT_KEY).click(page);
		assertEquals("details.html?businessIndex=1", shown());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void keptZoomAndButtonServeTheNextLoadAndZoomStopsAtItsLimits() throws Exception {
		// Zooming out keeps 13 and zoomOutBtn, so the second open() builds its image with zoom 13
		// and focuses Zoom Out.
		open();
		click("zoomOutBtn");
		open();
		assertTrue(screen.getStage().getElementById("map").getProperty("src").toStringValue().getString().indexOf("&zoom=13&") > 0);
		assertTrue(screen.getStage().getElementById("zoomOutBtn").isFocused());
		Stage shownStage = Display2.getMonitor().getScreen().getStage();
		// At 19 Zoom In leaves the level unchanged, and at 0 Zoom Out does too; these are the two
		// limits the test checks.
		keepZoomLevel(19);
		click("zoomInBtn");
		assertEquals("19", global("zoomLevel"));
		keepZoomLevel(0);
		click("zoomOutBtn");
		assertEquals("0", global("zoomLevel"));
		// at a limit the page is not loaded again
		assertSame(shownStage, Display2.getMonitor().getScreen().getStage());
		// No alert came from the limit cases.
		assertNull(TestSupport.alertText());
	}

	private void keepZoomLevel(long level) {
		// Calls the page's putGlobal with two arguments, the name and the number, so the next
		// click reads this level.
		page.callMethod("putGlobal", new ArgList(page, 2).add(new ScriptValue(page, "zoomLevel")).add(new ScriptValue(page, level)));
	}
}
