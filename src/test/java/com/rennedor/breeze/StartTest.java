package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.rennedor.util.AppContext;

import unnamed.Display2;
import unnamed.HtmlElement;
import unnamed.Monitor;
import unnamed.TestSupport;

/**
 * Job 1, the start: the MIDlet started on the phone shows, after its splash, the home screen, which
 * today is the beta expiry notice with the soft-key overlay and an ad from the ad stand-in.
 */
public class StartTest {
	@After
	public void tearDown() {
		AppContext.getInstance().getMIDlet().terminate();
	}

	@Test
	public void startShowsTheExpiryNoticeWithOverlayAndAdOnTheHomeScreen() throws Exception {
		TestSupport.startStubs();
		TestSupport.startEmulator();
		TestSupport.start(new String[] { "--appclassloader", "system", CMBBreezeRestaurantFinder.class.getName() });
		TestSupport.startEmulator().initMIDlet(true);
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() throws Exception {
				Monitor monitor = Display2.getMonitor();
				return monitor != null && TestSupport.current() == monitor && TestSupport.adText(monitor.getOverlay()) != null;
			}
		}));
		Monitor monitor = Display2.getMonitor();
		assertEquals("index.html", monitor.getScreen().getName());
		Vector texts = new Vector();
		collectText(monitor.getScreen().getStage(), texts);
		assertEquals("[This beta application has expired.]", texts.toString());
	}

	private static void collectText(HtmlElement element, Vector texts) {
		if (element instanceof unnamed.TextNode)
			texts.addElement(((unnamed.TextNode) element).getText());
		Vector children = element.getChildren();
		for (int i = 0; children != null && i < children.size(); i++)
			collectText((HtmlElement) children.elementAt(i), texts);
	}
}
