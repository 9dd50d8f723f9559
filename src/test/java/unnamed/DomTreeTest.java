/*
 * Builds a small element tree before each test, the way a screen's createPage would: the screen
 * gets its normal and focus rule lists, a page and a DocumentNode are attached, then blocks, a
 * text node, a button and a fixed, hidden message box are added to the stage. The tests read back
 * ids, parents and siblings, computed styles under the cascade and focus, changes made through the
 * script wrappers, event dispatch to a named handler, and layout at a fixed width. TestPage
 * records handler names instead of running script, so a click can be checked by name alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The element tree the way a screen's createPage builds it: ids, the cascade of rules, inline and
 * focus declarations, script changes, events and layout.
 */
public class DomTreeTest {

	/** A screen whose page is built by the test. */
	static final class TestScreen extends BaseScreen {
		public Page createPage() {
			return null;
		}

		public void setPage(Page page) {
		}

		void setRules(Command2[] rules, Command2[] focusRules) {
			// Sets the screen's rule arrays directly: commands for ordinary matching, altCommands
			// for the focus rules.
			commands = rules;
			altCommands = focusRules;
		}
	}

	/** A page that records the global functions called by name. */
	static final class TestPage extends Page {
		final Vector called = new Vector();

		TestPage(BaseScreen screen) {
			super(screen);
		}

		public void loadScript(String step) {
		}

		/**
		 * Records the function name and returns null instead of running any script.
		 */
		public ScriptValue callMethod(String name, Vector args) {
			called.addElement(name);
			return null;
		}
	}

	private TestScreen screen;
	private TestPage page;
	private Stage stage;
	private Block badge, body, row, messageBox;
	private TextNode label;
	private ButtonControl button;

	@BeforeClass
	public static void startEmulator() throws Exception {
		TestSupport.startEmulator();
	}

	private static Command2 rule(Selector s) {
		Command2 c = new Command2();
		c.setSelector(s);
		return c;
	}

	@Before
	public void build() {
		screen = new TestScreen();
		// The last Selector argument is the rule's specificity; the cascade test depends on 34,
		// 15, 35, 6 and 3 as given here.
		Command2 badgeRule = rule(new Selector("appBadge", null, null, false, null, null, 34));
		badgeRule.setColor((short) 16384, 16, new Color(0xffffff));
		badgeRule.setValue((short) 16384, 131084, "center");
		Command2 rowRule = rule(new Selector(null, "row", null, false, null, null, 15));
		rowRule.setColor((short) 16384, 131082, new Color(0x0000cc));
		rowRule.setColor((short) 16384, 16, new Color(0x111111));
		// The nested selector for appBadge makes this rule match row elements only inside the
		// badge, and its 35 outranks the plain row rule's 15.
		Command2 inBadgeRule = rule(new Selector(null, "row", null, false, null, new Selector("appBadge", null, null,
				false, null, null, 0), 35));
		inBadgeRule.setColor((short) 16384, 16, new Color(0x222222));
		Command2 buttonRule = rule(new Selector(null, null, "button", false, null, null, 6));
		buttonRule.setColor((short) 16384, 16, new Color(0xf6f6f6));
		// The true flag marks a focus selector, which goes into the second list given to setRules.
		Command2 buttonFocus = rule(new Selector(null, null, "button", true, null, null, 3));
		buttonFocus.setColor((short) 16384, 16, new Color(0x1380d0));
		screen.setRules(new Command2[] { inBadgeRule, badgeRule, rowRule, buttonRule }, new Command2[] { buttonFocus });

		stage = screen.getStage();
		page = new TestPage(screen);
		// Attaches the page to a document for this screen before any element is added to the
		// stage.
		new DocumentNode(screen).init(page, null);

		Command2 style = new Command2();
		style.setLength((short) 548, 65585, 0, 5);
		badge = new Block(style);
		badge.setId("appBadge");
		stage.add(badge);
		badge.setState((short) 0);
		row = new Block(new Command2());
		row.setClassName("row");
		badge.add(row);
		row.setState((short) 0);
		style = new Command2();
		style.setValue((short) -32768, 131084, "left");
		label = new TextNode("Search for (eg. taco, salon, Max's):", style);
		row.add(label);
		body = new Block(new Command2());
		body.setClassName("row");
		stage.add(body);
		style = new Command2();
		style.setColor((short) 97, 131082, new Color(0));
		button = new ButtonControl("button", "Search", style);
		// A focus colour set on the element itself; the cascade test sees it only while the button
		// is focused.
		button.setFocusColor(131082, new Color(0xffffff));
		// The onclick attribute names a global function, which a click reaches through the page's
		// callMethod.
		button.setAttribute("onclick", "u1_button1_onclick");
		body.add(button);
		style = new Command2();
		style.setValue((short) 468, 196622, "hidden");
		style.setValue((short) 468, 65589, "fixed");
		style.setLength((short) 468, 65572, 11, 100);
		messageBox = new Block(style);
		messageBox.setId("messageBox");
		stage.add(messageBox);
		Block message = new Block(new Command2());
		message.setId("message");
		messageBox.add(message);
	}

	@Test
	public void findsElementsById() {
		assertSame(badge, stage.getElementById("appBadge"));
		// The search reaches below the stage's direct children, since message sits inside
		// messageBox.
		assertSame(messageBox.getChildren().elementAt(0), stage.getElementById("message"));
		assertNull(stage.getElementById("nothing"));
		assertSame(badge, row.getParent());
		// body was added to the stage right after badge, so it is badge's next sibling.
		assertSame(body, badge.nextSibling);
		assertEquals("button", button.getTagName());
	}

	@Test
	public void cascadeOrdersRulesBySpecificityThenInline() {
		// the rule with the ancestor chain (35) beats the plain class rule (15)
		assertEquals(0x222222, row.getStyleRules().getRgb(16));
		// body has the row class but is outside the badge, so only the plain row rule applies to
		// it.
		assertEquals(0x111111, body.getStyleRules().getRgb(16));
		// inherited: colour from the row rule, alignment from the badge rule beats the -32768 default
		assertEquals(0x0000cc, label.getStyleRules().getRgb(131082));
		assertEquals("center", label.getStyleRules().getString(131084));
		// inline declarations beat rules
		assertEquals(0, button.getStyleRules().getRgb(131082));
		assertEquals(0xf6f6f6, button.getStyleRules().getRgb(16));
		// focus rules and focus declarations hold while focused
		button.setFocused(true);
		// The focus rule's specificity of 3 is below the button rule's 6, yet it wins while
		// focused, so focus rules apply over ordinary ones whatever their specificity.
		assertEquals(0x1380d0, button.getStyleRules().getRgb(16));
		assertEquals(0xffffff, button.getStyleRules().getRgb(131082));
		button.setFocused(false);
		// Unfocusing brings back the ordinary value, so the focus colours do not stay behind.
		assertEquals(0xf6f6f6, button.getStyleRules().getRgb(16));
		// defaults
		assertEquals("static", row.getStyleRules().getString(65589));
	}

	@Test
	public void scriptsChangeTheTree() {
		// page.wrap gives the script object for an element; its style.visibility reflects the
		// hidden declaration.
		ScriptObject box = page.wrap(messageBox).toObject();
		assertEquals("hidden", box.getLocal("style").toObject().getLocal("visibility").toString());
		// message has no visibility declaration of its own, so it is hidden through its parent.
		assertTrue(stage.getElementById("message").isHidden());
		// Writing the property changes the element itself, as isHidden on the child then shows.
		box.getLocal("style").toObject().getGlobal("visibility").setString("visible");
		assertFalse(stage.getElementById("message").isHidden());

		ScriptObject doc = page.wrap(new DocumentNode(screen)).toObject();
		Vector args = new Vector();
		args.addElement(new ScriptValue(page, "span"));
		// createElement returns a span that is not yet in the tree; it joins body only through
		// appendChild.
		ScriptValue span = doc.getLocal("createElement").call(args);
		span.toObject().getGlobal("className").setString("term");
		span.toObject().getGlobal("textContent").setString("tacos");
		args = new Vector();
		args.addElement(span);
		page.wrap(body).toObject().getLocal("appendChild").call(args);
		HtmlElement added = (HtmlElement) body.getChildren().lastElement();
		assertEquals("term", added.getProperty("className").toString());
		assertEquals("tacos", added.getTextContent());
		// body's textContent gathers its descendants' text, and the button's Search label is not
		// part of it, so only tacos shows.
		assertEquals("tacos", page.wrap(body).toObject().getLocal("textContent").toString().substring(0));

		// a value longer than a text field's 128 characters is cut to them
		Form field = new Form("text", "", new Command2());
		body.add(field);
		StringBuffer text = new StringBuffer();
		while (text.length() < 150)
			text.append("pizza ");
		page.wrap(field).toObject().getGlobal("value").setString(text.toString());
		// Twenty-five copies of a six-character word make 150 characters, and the field keeps only
		// the first 128.
		assertEquals(text.toString().substring(0, 128), field.getValue());
	}

	@Test
	public void clickRunsTheNamedHandler() {
		// Only focusable elements enter the stage's focus list, and the row is not one of them.
		assertTrue(button.isFocusable());
		assertTrue(stage.getFocusable().contains(button));
		assertFalse(stage.getFocusable().contains(row));
		// fireEvent gives true here, where onclick names a handler, and false below for a row with
		// no keypress handler.
		assertTrue(button.fireEvent(new DomEvent("click", button)));
		assertEquals("u1_button1_onclick", page.called.elementAt(0));
		assertFalse(row.fireEvent(new DomEvent("keypress", row)));
	}

	@Test
	public void laysOutBlocksLinesAndFixedBoxes() {
		Block nearRow = new Block(new Command2());
		stage.add(nearRow);
		TextNode nearLabel = new TextNode("Near (eg. city, state or zip code):", new Command2());
		nearRow.add(nearLabel);
		Block ratingRow = new Block(new Command2());
		stage.add(ratingRow);
		InlineElement rating = new InlineElement(8, new Command2());
		// An inline element followed by a text node in the same row, so the review text starts in
		// mid-line after the rating.
		rating.add(new TextNode("Rating: 4.5", new Command2()));
		ratingRow.add(rating);
		TextNode review = new TextNode("homemade sauce", new Command2());
		ratingRow.add(review);
		// Lays out the whole stage at 100 pixels wide and returns a height.
		int height = stage.layoutPage(100);
		assertTrue(height > 0);
		// the label wraps into several runs inside the 100 pixel wide row
		assertTrue(label.getChildren().size() > 1);
		// and no run of a wrapped line is wider than the line, whether it starts the line or not
		for (int i = 0; i < nearLabel.getChildren().size(); i++)
			assertTrue(((HtmlElement) nearLabel.getChildren().elementAt(i)).getWidth() <= 100);
		for (int i = 0; i < review.getChildren().size(); i++)
			assertTrue(((HtmlElement) review.getChildren().elementAt(i)).getWidth() <= 100);
		// The row starts exactly 5 pixels below the badge's top, and body starts no higher than
		// the badge's bottom, so the blocks stack in order.
		assertEquals(5, row.getAbsoluteY() - badge.getAbsoluteY());
		assertTrue(body.getAbsoluteY() >= badge.getAbsoluteY() + badge.getHeight());
		assertTrue(button.getWidth() > 0);
		// the fixed message box takes the height of the view and no room in the page
		assertEquals(0, messageBox.getAbsoluteY());
		assertEquals(KeyCodes.screenHeight, messageBox.getHeight());
		assertNotNull(stage.getFocusable());
	}
}
