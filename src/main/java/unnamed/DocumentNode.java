/*
 * Answers the script's property reads and method calls against the screen's stage: getProperty
 * hands out body or a BoundMethod for the two methods, and callMethod later runs them by name. The
 * page comes from init, or before init from the active Monitor's current page; with no page both
 * return null.
 */
package unnamed;

import java.util.Vector;

/**
 * The script's document: getElementById, createElement and body, on the current stage of its
 * screen.
 */
public class DocumentNode implements Attributable {
	private final BaseScreen screen;
	private Page page;

	public DocumentNode(BaseScreen screen) {
		this.screen = screen;
		// Before init the stage is attached with no page; init attaches it again with the page.
		Stage stage = screen == null ? null : screen.getStage();
		if (stage != null)
			stage.attach(screen, null);
	}

	/**
	 * Remembers the page and ties the screen's stage to it.
	 */
	public void init(Page page, Vector args) {
		this.page = page;
		Stage stage = screen == null ? null : screen.getStage();
		if (stage != null)
			stage.attach(screen, page);
	}

	public ScriptValue getProperty(String name) {
		Page page = getPage();
		if (page == null)
			return null;
		if (name.equals("body")) {
			Stage stage = screen == null ? null : screen.getStage();
			return stage == null ? page.nullValue : page.wrap(stage);
		}
		if (name.equals("getElementById") || name.equals("createElement"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		Page page = getPage();
		if (page == null)
			return null;
		// Only the first argument is used, converted to a string; with no arguments it is null.
		String arg = args == null || args.size() == 0 ? null : ((ScriptValue) args.elementAt(0)).toStringValue()
				.getString();
		if (name.equals("getElementById")) {
			Stage stage = screen == null ? null : screen.getStage();
			HtmlElement e = stage == null || arg == null ? null : stage.getElementById(arg);
			return e == null ? page.nullValue : page.wrap(e);
		}
		if (name.equals("createElement")) {
			// A missing tag makes a div; the tag is lower-cased, so "TD" gives a TableCellElement.
			HtmlElement e = createElement(arg == null ? "div" : arg.toLowerCase());
			e.init(page, null);
			return page.wrap(e);
		}
		return null;
	}

	/**
	 * A new element for a tag.
	 */
	public static HtmlElement createElement(String tag) {
		if (tag.equals("a"))
			return new Link(null, null);
		if (tag.equals("img"))
			return new ImageElement("", (Command2) null);
		if (tag.equals("table"))
			return new TableElement();
		if (tag.equals("tr"))
			return new TableRowElement();
		if (tag.equals("td"))
			return new TableCellElement();
		if (tag.equals("strong"))
			return new InlineElement(8);
		// For any tag not listed above, span gets an HtmlNode and anything else an Element; both
		// keep the tag in tagName.
		HtmlElement e = tag.equals("span") ? new HtmlNode((Attributes) null) : new Element((Attributes) null);
		e.tagName = tag;
		return e;
	}

	private Page getPage() {
		if (page != null)
			return page;
		Monitor m = Display2.getActive();
		return m == null ? null : m.getCurrentPage();
	}
}
