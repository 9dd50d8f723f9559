/*
 * Builds the details screen for business index 1 of a kept search answer and checks the card, the
 * reviews, the links and the navigation. open() keeps the answer, starts the router, goes to
 * details.html?businessIndex=1, builds the badge, the button table and the info element, and hands
 * the page to the monitor and the screen. It then fires load on the body, which runs body_onload
 * and fills the card from the kept answer. Clicks on links record platform requests, and clicks on
 * buttons or soft keys change the shown address.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import unnamed.ButtonControl;
import unnamed.Command2;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.GlobalScope;
import unnamed.HtmlElement;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.SoftKey;
import unnamed.Stage;
import unnamed.TableCellElement;
import unnamed.TableElement;
import unnamed.TableRowElement;
import unnamed.TestSupport;

import com.rennedor.util.AdLoader;

/**
 * Job 5, details.html: the card of the restaurant chosen on the results page, built from what the
 * search kept, with its category, review, map and call links and the soft-key menu.
 */
public class DetailsTest {
	/**
	 * Rebuilt by each open(); the tests read elements from its stage by id.
	 */
	private DetailsPage screen;
	private Page page;

	@After
	public void tearDown() throws Exception {
		TestSupport.awaitAd();
		Display2.dispose();
		AdLoader.reset();
		Page.keptValues.clear();
		TestSupport.platformRequests.removeAllElements();
	}

	/** Shows details.html?businessIndex=1 from the kept answer, as a results entry opens it. */
	private void open(String answer) throws Exception {
		// The answer is kept before the router starts and the navigation happens, so the onload
		// handler fired at the end finds it.
		TestSupport.keepSearchAnswer(answer);
		new ScreenRouter();
		Display2.navigate("details.html?businessIndex=1");
		screen = new DetailsPage();
		Stage body = screen.getStage();
		// The load event fired at the end of open() runs the handler named here, which fills the
		// badge and the info element.
		body.setAttribute("onload", "body_onload");
		HtmlElement badge = new HtmlElement(new Command2());
		badge.setId("appBadge");
		body.appendChild(badge);
		HtmlElement appBody = new HtmlElement(new Command2());
		body.appendChild(appBody);
		TableRowElement row = new TableRowElement(new Command2());
		TableElement table = new TableElement(new Command2());
		appBody.appendChild(table);
		table.appendChild(row);
		// Each pair is an id and a label; the page looks up the buttons by these ids, so the ids
		// must match.
		String[][] buttons = { { "viewMapBtn", "View Map" }, { "callBtn", "Call" } };
		for (int i = 0; i < buttons.length; i++) {
			HtmlElement cell = new TableCellElement(1, 1, new Command2());
			row.appendChild(cell);
			ButtonControl button = new ButtonControl("button", buttons[i][1], new Command2());
			button.setId(buttons[i][0]);
			cell.appendChild(button);
		}
		HtmlElement info = new HtmlElement(new Command2());
		info.setId("info");
		appBody.appendChild(info);
		Overlay overlay = new Overlay();
		screen.setOverlay(overlay);
		SoftKey back = new SoftKey("Back to Results");
		back.setAttribute("onclick", "key0_onclick");
		overlay.addKey(back, KeyCodes.LEFT_SOFT_KEY);
		SoftKey about = new SoftKey("About");
		about.setAttribute("onclick", "key1_onclick");
		overlay.addKey(about, KeyCodes.RIGHT_SOFT_KEY);
		// The monitor gets the page before the screen and before load is fired, so the scripts
		// find their window.
		page = new GlobalScope(screen);
		// as BaseScreen.show, the window gets the page before its scripts run
		Display2.getMonitor().setPage(page);
		screen.setPage(page);
		body.fireEvent(new DomEvent("load", body));
	}

	/** The first element of the tag under root, in document order, or null. */
	static HtmlElement find(HtmlElement root, String tag) {
		// Searches depth-first and looks at the root before its children, so the match nearest the
		// top in document order wins; for example, find(card, "img") returns the card's first
		// picture.
		if (root.getTagName().equals(tag))
			return root;
		Vector children = root.getChildren();
		// Elements without children give null here and are treated as leaves.
		for (int i = 0; children != null && i < children.size(); i++) {
			HtmlElement found = find((HtmlElement) children.elementAt(i), tag);
			if (found != null)
				return found;
		}
		return null;
	}

	private static void click(HtmlElement element) {
		element.fireEvent(new DomEvent("click", element));
	}

	private static String shown() {
		return Display2.getMonitor().getScreen().getName() + Display2.getSearch();
	}

	private static Object lastRequest() {
		// Vector.lastElement throws when nothing was recorded, so callers use it only after a
		// request is expected.
		return TestSupport.platformRequests.lastElement();
	}

	@Test
	public void cardOfTheChosenRestaurantWithItsLinksAndMenu() throws Exception {
		open(TestSupport.searchAnswer("term=pizza&num_biz_requested=2&location=Springfield%2C+IL&ywsid="));
		HtmlElement card = screen.getStage().getElementById("appBadge");
		// The text pieces join with no separators: name, category, address, phone, rating and
		// review count.
		assertEquals("Capitol SlicePizza401 E Adams Sttel: 2175550102Rating: 4.0Reviews: 1", card.getTextContent());
		// the blank picture of the answer gives the bundled icon
		assertEquals("assets/restoicon.png", find(card, "img").getProperty("src").toStringValue().getString());
		HtmlElement reviews = screen.getStage().getElementById("info");
		assertEquals("Megan F.Big slices for lunch, quick service.", reviews.getTextContent());

		click(find(card, "a"));
		// The category link opens a search for the category "pizza" near the kept location, with
		// an empty find_desc.
		assertEquals("http://www.yelp.com/search?find_desc=&cflt=pizza&find_loc=Springfield%2C+IL", lastRequest());
		click(find(reviews, "a"));
		assertEquals("http://www.yelp.com/user_details?userid=meganf", lastRequest());
		click(screen.getStage().getElementById("viewMapBtn"));
		// The map address carries the business index and the business's coordinates.
		assertEquals("map.html?businessIndex=1&coordinates=39.8010,-89.6472", shown());
		click(screen.getStage().getElementById("callBtn"));
		assertEquals("call.html?id=1&details", shown());
		// Soft keys are clicked directly with the page, with no key press, and each one changes
		// the shown address at once.
		screen.getOverlay().getKey(KeyCodes.RIGHT_SOFT_KEY).click(page);
		assertEquals("about.html", shown());
		screen.getOverlay().getKey(KeyCodes.LEFT_SOFT_KEY).click(page);
		assertEquals("results.html", shown());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void listingWithAPictureButNoCategoriesOrReviews() throws Exception {
		// The first business is only a filler, so that businessIndex=1 selects the second one.
		open("{\"message\": {\"code\": 0, \"text\": \"OK\"}, \"businesses\": [{\"name\": \"Harbor Lobster House\"}, "
				+ "{\"name\": \"Beacon Bagels\", \"address1\": \"2 Main St\", \"avg_rating\": 3, \"categories\": [], "
				+ "\"photo_url\": \"http://static.px.yelp.com/bpthumb/beacon/ms.jpg\", \"phone\": \"6175550102\", \"reviews\": []}]}");
		HtmlElement card = screen.getStage().getElementById("appBadge");
		// With an empty category list no category text appears, and the rating 3 stays "3" where
		// the first test shows "4.0".
		assertEquals("Beacon Bagels2 Main Sttel: 6175550102Rating: 3Reviews: 0", card.getTextContent());
		assertEquals("http://static.px.yelp.com/bpthumb/beacon/ms.jpg", find(card, "img").getProperty("src").toStringValue().getString());
		// An empty review list leaves info with no children.
		assertEquals(0, screen.getStage().getElementById("info").getChildren().size());
		// the category link stays empty and does nothing
		click(find(card, "a"));
		// Clicking the empty category link makes no request and raises no alert.
		assertEquals(0, TestSupport.platformRequests.size());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void eachReviewPictureOpensItsOwnReviewersProfile() throws Exception {
		open("{\"message\": {\"code\": 0, \"text\": \"OK\"}, \"businesses\": [{\"name\": \"Harbor Lobster House\"}, "
				+ "{\"name\": \"Beacon Bagels\", \"categories\": [], \"photo_url\": \"\", \"reviews\": ["
				+ "{\"user_name\": \"Ann B.\", \"text_excerpt\": \"Fresh.\", \"user_url\": \"http://www.yelp.com/user_details?userid=annb\"}, "
				+ "{\"user_name\": \"Carl D.\", \"text_excerpt\": \"Slow.\", \"user_url\": \"http://www.yelp.com/user_details?userid=carld\"}]}]}");
		// One child of info for each review, in the order of the answer.
		Vector reviews = screen.getStage().getElementById("info").getChildren();
		assertEquals(2, reviews.size());
		click(find((HtmlElement) reviews.elementAt(0), "a"));
		// Each review's picture link opens that review's own user address, so the two requests
		// come out in click order.
		click(find((HtmlElement) reviews.elementAt(1), "a"));
		assertEquals("[http://www.yelp.com/user_details?userid=annb, http://www.yelp.com/user_details?userid=carld]",
				TestSupport.platformRequests.toString());
	}
}
