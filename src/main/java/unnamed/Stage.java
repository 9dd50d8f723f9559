package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The root of a screen's element tree (body), shown on a monitor: it works the styles out from
 * the screen's rules, lays the tree out, paints it and names the elements that take focus.
 * Elements with a fixed position are laid out and painted on the screen, above the page.
 */
public class Stage extends ContainerElement {
	private Monitor monitor;
	private BaseScreen screen;
	private ScreenView view;
	private ClipLayout sheet;
	/**
	 * Holds the fixed elements for the current layout. It is cleared at the start of each
	 * layoutPage and by dispose.
	 */
	private final Vector fixed = new Vector();

	public Stage(Monitor monitor) {
		this.monitor = monitor;
		tagName = "body";
	}

	/**
	 * Ties the stage to the screen whose rules style it and to the page its scripts run in.
	 */
	final void attach(BaseScreen screen, Page page) {
		// A null argument keeps the screen or page already attached, so one of the two can be
		// updated alone.
		if (screen != null)
			this.screen = screen;
		if (page != null)
			this.page = page;
		// A new owner can bring other rules, so the tree is laid out again.
		invalidate();
	}

	/**
	 * The screen that owns this stage, or null.
	 */
	private BaseScreen getOwner() {
		if (screen != null)
			return screen;
		// The page's screen, and then the monitor's current screen, count only when their stage is
		// this one. A stage that is not shown gets no rules.
		if (page != null && page.getScreen() != null && page.getScreen().getStage() == this)
			return page.getScreen();
		BaseScreen s = monitor == null ? null : monitor.getScreen();
		return s != null && s.getStage() == this ? s : null;
	}

	public ClipLayout getStyleSheet() {
		BaseScreen s = getOwner();
		Command2[] rules = s == null ? null : s.getCommands(false);
		Command2[] focusRules = s == null ? null : s.getCommands(true);
		// The sheet is rebuilt only when the owner's rules or focus rules differ from those it was
		// built for. With no owner, both are null.
		if (sheet == null || !sheet.isFor(rules, focusRules))
			sheet = new ClipLayout(rules, focusRules);
		return sheet;
	}

	final ScreenView getView() {
		if (view == null && monitor != null)
			view = new ScreenView(monitor);
		return view;
	}

	final void addFixed(HtmlElement element) {
		fixed.addElement(element);
	}

	/**
	 * Works out the styles and lays the page out width pixels wide; returns the height of its
	 * content.
	 */
	public int layoutPage(int width) {
		restyle(getStyleSheet());
		// Cleared before the tree is laid out, so the list holds only the fixed elements added
		// from this layout on.
		fixed.removeAllElements();
		// Without a view, fixed elements are laid out against the screen height.
		int viewHeight = getView() != null ? getView().getAvailableHeight() : KeyCodes.screenHeight;
		int height = layoutBlock(0, 0, width, viewHeight);
		// Fixed elements are laid out after the page, against the view height rather than the
		// content height. Their height is not part of the result.
		for (int i = 0; i < fixed.size(); i++) {
			HtmlElement f = (HtmlElement) fixed.elementAt(i);
			StyleRules s = f.getStyleRules();
			f.layoutBlock(s.getPixels(65591), s.getPixels(65588), width, viewHeight);
		}
		return height;
	}

	/**
	 * Paints the page moved up by scrollY, then the fixed elements on the screen.
	 */
	public void paintPage(Graphics g, int scrollY) {
		// -1 means transparent or unset, and then the clip is not cleared.
		int bg = getStyleRules().getRgb(16);
		if (bg != -1) {
			g.setColor(bg);
			g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		}
		// Only the page scrolls. The translation is undone before the fixed elements paint, so
		// they keep their place on the screen.
		g.translate(0, -scrollY);
		paintNode(g, 0);
		g.translate(0, scrollY);
		for (int i = 0; i < fixed.size(); i++)
			((HtmlElement) fixed.elementAt(i)).paintNode(g, 0);
	}

	/**
	 * The elements that take focus, in document order, leaving out those not shown.
	 */
	public Vector getFocusable() {
		Vector result = new Vector();
		collectFocusable(this, result);
		return result;
	}

	private static void collectFocusable(HtmlElement e, Vector result) {
		// A text node, a run or an element whose isNone is true is skipped with its whole subtree.
		// A hidden element is left out, but its children are still visited.
		if (e instanceof TextNode || e instanceof TextRun || e.isNone())
			return;
		// The stage itself is never listed.
		if (!(e instanceof Stage) && !e.isHidden() && e.isFocusable())
			result.addElement(e);
		Vector c = e.getChildren();
		for (int i = 0; i < c.size(); i++)
			collectFocusable((HtmlElement) c.elementAt(i), result);
	}

	/**
	 * The element that has focus, or null.
	 */
	final HtmlElement getFocused() {
		Vector f = new Vector();
		collectFocused(this, f);
		// When several elements report focus, the first in document order wins.
		return f.size() == 0 ? null : (HtmlElement) f.firstElement();
	}

	private static void collectFocused(HtmlElement e, Vector result) {
		if (e.isFocused())
			result.addElement(e);
		Vector c = e.getChildren();
		for (int i = 0; i < c.size(); i++)
			collectFocused((HtmlElement) c.elementAt(i), result);
	}

	/**
	 * Lets go of the tree, the monitor and the page.
	 */
	public void dispose() {
		// Children are removed from the end so that the indices still to visit do not shift.
		for (int i = children.size() - 1; i >= 0; i--)
			removeChild((HtmlElement) children.elementAt(i));
		fixed.removeAllElements();
		monitor = null;
		view = null;
		page = null;
		screen = null;
	}
}
