package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A node of the element tree: its parent and children, id, class names and attributes, its own
 * style declarations and computed style, its laid-out box and its script side. Scripts see its
 * properties (className, textContent, style, href, on... handlers ...) and methods (appendChild,
 * focus).
 */
public class HtmlElement extends PageContext implements PropertySource {

	/** The parent element, or null. */
	public HtmlElement parent;
	/** The next child of the same parent, or null. */
	public HtmlElement nextSibling;
	/** The child elements in document order. */
	protected Vector children = new Vector();

	protected String id;
	protected String className;
	/** The tag name; nodeName is its other name, set by other kinds of node. */
	protected String tagName;
	protected String nodeName;
	/** Attributes by name (strings). */
	protected final Hashtable attributes = new Hashtable();
	/** Properties scripts set that have no meaning of their own (handlers, rowSpan ...). */
	protected final Hashtable props = new Hashtable();

	/** The element's own declarations. */
	Attributes style;
	/** The element's own declarations that hold while it has focus. */
	Command2 focusStyle;
	/** What scripts set through the style object. */
	Command2 scriptStyle;
	/** Declarations shared by all elements of the same kind. */
	protected Attributes sharedAttributes;
	/** The computed style, made on first use. */
	protected StyleRules styles;

	protected boolean focused;
	/** True for elements that take focus whatever their handlers. */
	protected boolean focusable;
	protected Page page;

	/** The size of the content of a replaced element (image, control). */
	public int width;
	public int height;
	/** The border box in page coordinates. */
	protected int boxX, boxY, boxW, boxH;
	/** The content box and paint attributes. */
	public Layout box = new Layout();
	public LayoutBox layoutBox;
	/** The URL of an image still loading for this element, or null. */
	public String pendingUrl;
	/** Set while the element is laid out at a fixed place on the screen. */
	boolean fixedPosition;

	public HtmlElement() {
	}

	public HtmlElement(Attributes style) {
		this.style = style;
	}

	/**
	 * Copies id, class, tag, attributes and declarations of source (may be null), not its children.
	 */
	public HtmlElement(HtmlElement source) {
		if (source != null) {
			id = source.id;
			className = source.className;
			tagName = source.tagName;
			nodeName = source.nodeName;
			style = source.style;
			focusStyle = source.focusStyle;
			Enumeration e = source.attributes.keys();
			while (e.hasMoreElements()) {
				Object k = e.nextElement();
				attributes.put(k, source.attributes.get(k));
			}
		}
	}

	// ---------------------------------------------------------------- tree

	public HtmlElement getParent() {
		return parent;
	}

	public Vector getChildren() {
		return children;
	}

	public void appendChild(HtmlElement child) {
		insertChild(child, children.size());
	}

	public final void add(HtmlElement child) {
		appendChild(child);
	}

	public final void addChild(HtmlElement child) {
		appendChild(child);
	}

	public final void addElement(HtmlElement child) {
		appendChild(child);
	}

	public final void addNode(HtmlElement child) {
		appendChild(child);
	}

	/**
	 * Inserts child at index (taking it away from its old parent first).
	 */
	public void insertChild(HtmlElement child, int index) {
		if (child == null)
			return;
		// The child is taken from its old parent first. Appending a child of this same element
		// therefore moves it to the end, and index then counts in the shortened list.
		if (child.parent != null)
			child.parent.removeChild(child);
		// An index out of range, including a negative one, appends.
		if (index < 0 || index > children.size())
			index = children.size();
		children.insertElementAt(child, index);
		child.parent = this;
		// nextSibling is rebuilt for every child after each change, so it always follows the order
		// of children.
		relink();
		// Resets the style of the child's whole subtree, since it now inherits from a new parent.
		child.invalidate();
	}

	/**
	 * Takes child away; false when it is not a child of this element.
	 */
	public boolean removeChild(HtmlElement child) {
		if (child == null || !children.removeElement(child))
			return false;
		child.parent = null;
		child.nextSibling = null;
		relink();
		markDirty();
		return true;
	}

	private void relink() {
		int n = children.size();
		for (int i = 0; i < n; i++)
			((HtmlElement) children.elementAt(i)).nextSibling = i + 1 < n ? (HtmlElement) children.elementAt(i + 1)
					: null;
	}

	/**
	 * Appends deep copies of the children of source.
	 */
	public final void copyChildren(HtmlElement source) {
		for (int i = 0; i < source.children.size(); i++) {
			HtmlElement c = (HtmlElement) source.children.elementAt(i);
			// TextRun children are made by layout (see resetLines), so they are not copied.
			if (!(c instanceof TextRun))
				appendChild(c.copy(true));
		}
	}

	/**
	 * A copy of this element, with copies of its children when deep.
	 */
	public HtmlElement copy(boolean deep) {
		HtmlElement copy = new HtmlElement(this);
		if (deep)
			copy.copyChildren(this);
		return copy;
	}

	/**
	 * This element or its first descendant in document order with the given id, or null.
	 */
	public HtmlElement getElementById(String id) {
		if (id == null)
			return null;
		if (id.equals(this.id))
			return this;
		for (int i = 0; i < children.size(); i++) {
			HtmlElement found = ((HtmlElement) children.elementAt(i)).getElementById(id);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * The top of the tree this element is in.
	 */
	final HtmlElement getRoot() {
		HtmlElement e = this;
		while (e.parent != null)
			e = e.parent;
		return e;
	}

	// ---------------------------------------------------------------- names and attributes

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		invalidate();
	}

	public void setClassName(String className) {
		this.className = className;
		invalidate();
	}

	public final void setClass(String className) {
		setClassName(className);
	}

	/**
	 * Whether name is one of the space-separated class names.
	 */
	public final boolean hasClass(String name) {
		String c = className;
		if (c == null)
			return false;
		int from = 0;
		// For example, "a b" checks "a" (0 to 1) and then "b" (2 to 3); from then reaches 4 and
		// the loop stops.
		while (from <= c.length()) {
			int end = c.indexOf(' ', from);
			if (end < 0)
				end = c.length();
			if (end - from == name.length() && c.startsWith(name, from))
				return true;
			from = end + 1;
		}
		return false;
	}

	/**
	 * The tag name in lower case ("div" when none was given).
	 */
	public String getTagName() {
		// tagName wins over nodeName, and either is lower-cased.
		String t = tagName != null ? tagName : nodeName;
		return t == null ? "div" : t.toLowerCase();
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
		markDirty();
	}

	public void setForm(FormElement form) {
	}

	// ---------------------------------------------------------------- style

	/**
	 * Replaces the element's own declarations (null for none).
	 */
	public void setStyle(Attributes style) {
		this.style = style;
		invalidate();
	}

	public final void setBodyStyle(Attributes style) {
		setStyle(style);
	}

	public void setListener(Command2 style) {
		setStyle(style);
	}

	public final void setAttributes(Command2 style) {
		setStyle(style);
	}

	/**
	 * Declares a property that holds while the element has focus.
	 */
	public final void setFocusDeclaration(int code, Object value) {
		if (focusStyle == null)
			focusStyle = new Command2();
		focusStyle.set(code, value);
		invalidate();
	}

	public final void setFocusColor(int code, Color value) {
		setFocusDeclaration(code, value);
	}

	public final void setFocusValue(int code, String value) {
		setFocusDeclaration(code, value);
	}

	public final void setFocusProperty(int code, Color value) {
		setFocusDeclaration(code, value);
	}

	public final void setFocusProperty(int code, String value) {
		setFocusDeclaration(code, value);
	}

	public final void setFocusString(int code, String value) {
		setFocusDeclaration(code, value);
	}

	public final void setStyleValue(int code, Color value) {
		setFocusDeclaration(code, value);
	}

	public final void setStyleValue(int code, String value) {
		setFocusDeclaration(code, value);
	}

	public final void setStyle(int code, Color value) {
		setFocusDeclaration(code, value);
	}

	public final void setStyle(int code, String value) {
		setFocusDeclaration(code, value);
	}

	/**
	 * Sets a property as a script does through the style object.
	 */
	public final void setScriptStyle(int code, String value) {
		if (scriptStyle == null)
			scriptStyle = new Command2();
		scriptStyle.set(code, value);
		invalidate();
	}

	/**
	 * The default declarations of this kind of element, or null.
	 */
	protected Command2 getBaseStyle() {
		return DefaultStyles.forTag(getTagName());
	}

	/**
	 * The computed style, worked out on first use after a change.
	 */
	public StyleRules getStyleRules() {
		if (styles == null)
			styles = new StyleRules(this);
		if (!styles.isComputed())
			styles.compute(getStyleSheet());
		return styles;
	}

	/**
	 * Works the style of this element and its descendants out again.
	 */
	final void restyle(ClipLayout sheet) {
		if (styles == null)
			styles = new StyleRules(this);
		styles.compute(sheet);
		for (int i = 0; i < children.size(); i++) {
			HtmlElement c = (HtmlElement) children.elementAt(i);
			if (!(c instanceof TextRun))
				c.restyle(sheet);
		}
	}

	/**
	 * The style sheet of the page the element is on, or null.
	 */
	public ClipLayout getStyleSheet() {
		HtmlElement root = getRoot();
		// root != this keeps a stage from asking itself again.
		return root instanceof Stage && root != this ? root.getStyleSheet() : null;
	}

	public final Object getProperty(int code) {
		return getStyleValue(code);
	}

	public final Object getStyleValue(int code) {
		return getStyleRules().getStyleValue(code);
	}

	public final Object getAttribute(int code) {
		return getStyleValue(code);
	}

	/**
	 * A declared value of the element itself when not computed, else the computed one.
	 */
	protected Object getSlot(int index, boolean computed) {
		// A null style also falls back to the computed value.
		if (computed || !(style instanceof Attributes))
			return getStyleValue(index);
		return style.get(index);
	}

	public final Font getFont() {
		return getStyleRules().getFont();
	}

	public final String getTextAlign() {
		String a = getStyleRules().getString(131084);
		// Any value other than "center" or "right" gives "left".
		return a == null ? "left" : a.equals("center") ? "center" : a.equals("right") ? "right" : "left";
	}

	public final int getZOrder() {
		Object z = getStyleValue(65592);
		// Gives 0 when no integer is declared.
		return z instanceof Integer ? ((Integer) z).intValue() : 0;
	}

	public final int resolveLength(Length length) {
		return length.resolve(getStyleRules());
	}

	/**
	 * The state given after the element was attached; the style is worked out again.
	 */
	public void onShort(short state) {
		invalidate();
	}

	public final void setState(short state) {
		onShort(state);
	}

	public final void setIndex(short state) {
		onShort(state);
	}

	public final void setOrder(short state) {
		onShort(state);
	}

	/**
	 * Layout flags given by the screens; the layout does not use them.
	 */
	public final void setLayout(int flags) {
	}

	public final void setSpacing(int flags) {
		setLayout(flags);
	}

	public final void setColumns(int flags) {
		setLayout(flags);
	}

	public final void setFlags(int flags) {
		setLayout(flags);
	}

	public final void setLayoutFlags(int flags) {
		setLayout(flags);
	}

	public final void setOptions(int flags) {
		setLayout(flags);
	}

	public final void setAlign(int flags) {
		setLayout(flags);
	}

	public final void setMargin(int flags) {
		setLayout(flags);
	}

	public final void setPadding(int flags) {
		setLayout(flags);
	}

	// ---------------------------------------------------------------- state of the view

	/**
	 * The style of this element and its descendants is worked out again and the page laid out
	 * again.
	 */
	public void invalidate() {
		// Descendants are only reset through invalidateStyle, so the view is asked to repaint just
		// once.
		if (styles != null)
			styles.reset();
		for (int i = 0; i < children.size(); i++)
			((HtmlElement) children.elementAt(i)).invalidateStyle();
		markDirty();
	}

	private void invalidateStyle() {
		if (styles != null)
			styles.reset();
		for (int i = 0; i < children.size(); i++)
			((HtmlElement) children.elementAt(i)).invalidateStyle();
	}

	/**
	 * Asks the view for a new layout and paint.
	 */
	public void markDirty() {
		// An element not under a Stage has no view, and nothing happens.
		ScreenView view = getScreen();
		if (view != null) {
			view.markAllDirty();
			view.requestRepaint();
		}
	}

	public final void markModified() {
		markDirty();
	}

	public final void notifyChanged() {
		markDirty();
	}

	public final void resetState() {
		invalidate();
	}

	/**
	 * Drops the layout box kept for the legacy renderers; it is made again on use.
	 */
	public final void releaseResources() {
		layoutBox = null;
	}

	/**
	 * The view the page is shown in, or null.
	 */
	public ScreenView getScreen() {
		HtmlElement root = getRoot();
		return root instanceof Stage ? ((Stage) root).getView() : null;
	}

	public final ViewHost getParentBlock() {
		return getScreen();
	}

	/**
	 * The script page of this element: the one it was handed to, else the one of its stage, else
	 * the current page of the display.
	 */
	public final Page getPage() {
		// The order is: the page given in init, then the root's page, then the current page of the
		// active display.
		if (page != null)
			return page;
		HtmlElement root = getRoot();
		if (root != this && root.page != null)
			return root.page;
		Monitor m = Display2.getActive();
		return m == null ? null : m.getCurrentPage();
	}

	// ---------------------------------------------------------------- layout results

	public int getWidth() {
		return boxW;
	}

	public int getHeight() {
		return boxH;
	}

	public final int getAbsoluteX() {
		return boxX;
	}

	public final int getAbsoluteY() {
		return boxY;
	}

	public final int getOriginX() {
		return boxX;
	}

	public final int getOriginY() {
		return boxY;
	}

	public final int getOffsetX() {
		return box.left;
	}

	public final int getOffsetY() {
		return box.top;
	}

	public final int getContentWidth() {
		return box.width;
	}

	public final int getContentHeight() {
		return box.height;
	}

	/**
	 * Moves the element and its descendants so that its box starts at x, y.
	 */
	public final void setPosition(int x, int y) {
		moveBy(x - boxX, y - boxY);
	}

	public final void setSize(int w, int h) {
		// The border box grows by as much as the content. For example, content 40 to 50 takes boxW
		// from 60 to 70.
		boxW += w - box.width;
		boxH += h - box.height;
		box.set(box.left, box.top, w, h);
	}

	final void moveBy(int dx, int dy) {
		boxX += dx;
		boxY += dy;
		box.move(dx, dy);
		for (int i = 0; i < children.size(); i++)
			((HtmlElement) children.elementAt(i)).moveBy(dx, dy);
	}

	public LayoutBox getLayoutBox() {
		if (layoutBox == null)
			layoutBox = new LayoutBox(this);
		return layoutBox;
	}

	public PositionedBox getBox() {
		// Any LayoutBox that is not a PositionedBox is replaced.
		if (!(layoutBox instanceof PositionedBox))
			layoutBox = new PositionedBox(this);
		return (PositionedBox) layoutBox;
	}

	/**
	 * Makes sure the computed style and the layout box exist.
	 */
	protected void prepare() {
		getStyleRules();
		getLayoutBox();
	}

	public final Object prepareLayout() {
		prepare();
		return styles;
	}

	public String toString() {
		prepare();
		return getTagName();
	}

	public boolean needsLayout() {
		return layoutBox == null;
	}

	public void resetAll() {
		box = new Layout();
		layoutBox = null;
	}

	/**
	 * Drops the text runs laid out for this node.
	 */
	public final void resetLines() {
		// Runs backwards so that removing an element does not skip the next one.
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.elementAt(i) instanceof TextRun)
				children.removeElementAt(i);
		relink();
	}

	public final StyleRules getContainerRules() {
		return parent != null ? parent.getStyleRules() : getStyleRules();
	}

	/**
	 * Runs of white space become one space.
	 */
	public final String collapseSpaces(String text) {
		if (text == null)
			return "";
		StringBuffer b = new StringBuffer(text.length());
		boolean space = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Every character up to ' ' counts as white space. For example, "a \n\tb" becomes "a
			// b". Ends are not trimmed, and null gives "".
			if (c <= ' ') {
				if (!space)
					b.append(' ');
				space = true;
			} else {
				b.append(c);
				space = false;
			}
		}
		return b.toString();
	}

	/**
	 * The replaced elements (images, controls) have content of their own size.
	 */
	public boolean isReplaced() {
		return this instanceof ImageElement;
	}

	/**
	 * Measures the content of a replaced element into width and height; avail is the width of its
	 * container.
	 */
	public void layout(RenderState state, boolean display) {
	}

	public void layout(LayoutContext context, boolean finalPass) {
	}

	/**
	 * Starts loading an image for this element; mode 1 lays the page out again when it arrives,
	 * mode 2 only paints it again.
	 */
	public final void startLoad(ImageLoader loader, int mode) {
		// Only one load runs at a time: another is started only while pendingUrl is null.
		if (pendingUrl == null && loader.canLoad()) {
			pendingUrl = loader.getUrl();
			loader.start(new LoadCallback(this, mode));
		}
	}

	// ---------------------------------------------------------------- layout

	final boolean isNone() {
		return "none".equals(getStyleRules().getString(65570));
	}

	final boolean isHidden() {
		return "hidden".equals(getStyleRules().getString(196622));
	}

	final boolean isFixed() {
		String p = getStyleRules().getString(65589);
		// "absolute" is laid out the same as "fixed".
		return "fixed".equals(p) || "absolute".equals(p);
	}

	/**
	 * Whether the element is laid out in lines with text rather than as a block of its own.
	 */
	final boolean isInlineLevel() {
		String d = getStyleRules().getString(65570);
		// A declared display other than "none" decides. "inline", "inline-block" and any unknown
		// value count as inline.
		if (d != null && !d.equals("none"))
			return !d.equals("block") && !d.equals("table") && !d.equals("list-item");
		if (this instanceof TextNode || isReplaced())
			return true;
		String t = getTagName();
		return t.equals("a") || t.equals("span") || t.equals("strong") || t.equals("b") || t.equals("em")
				|| t.equals("i") || t.equals("big") || t.equals("small") || t.equals("u") || t.equals("code")
				|| t.equals("sub") || t.equals("sup") || t.equals("label") || t.equals("font") || t.equals("br");
	}

	public final boolean isDisplayed() {
		return !isNone();
	}

	/**
	 * Sets the content box and the paint attributes from the computed style.
	 */
	final void setContentBox(int x, int y, int w, int h) {
		StyleRules s = getStyleRules();
		box.set(x, y, w, h);
		box.font = s.getFont();
		box.textAlign = getTextAlign();
		int color = s.getRgb(131082);
		// An unset text colour (-1) becomes 0. The background keeps -1, which paintRect and
		// paintBackground read as no fill.
		box.color = color == -1 ? 0 : color;
		box.backgroundColor = s.getRgb(16);
	}

	/**
	 * Lays this element out as a block at x, y in a container avail wide, viewHeight being the
	 * height of the view; returns the height it takes with its margins.
	 */
	int layoutBlock(int x, int y, int avail, int viewHeight) {
		if (isNone()) {
			hide();
			return 0;
		}
		StyleRules s = getStyleRules();
		int mt = s.getPixels(65581), mb = s.getPixels(65578), ml = s.getPixels(65579), mr = s.getPixels(65580);
		int bt = s.getBorder(31, 65568), bb = s.getBorder(22, 65559), bl = s.getBorder(25, 65562), br = s
				.getBorder(28, 65565);
		int pt = s.getPixels(65585), pb = s.getPixels(65582), pl = s.getPixels(65583), pr = s.getPixels(65584);
		// For example, avail 240 with margins 5 and 5 gives outer 230. Borders 1 and 1 and padding
		// 4 and 4 then leave cw 220.
		int outer = avail - ml - mr;
		Object w = s.getStyleValue(65577);
		// A declared width can only narrow the box, never widen it past the space left by the
		// margins.
		if (w instanceof Length && ((Length) w).value > 0)
			outer = Math.min(outer, ((Length) w).toPixels(avail, viewHeight, s.getFont().getHeight()));
		int cw = Math.max(0, outer - bl - br - pl - pr);
		boxX = x + ml;
		boxY = y + mt;
		boxW = outer;
		setContentBox(boxX + bl + pl, boxY + bt + pt, cw, 0);
		int ch = layoutContent(box.left, box.top, cw, viewHeight);
		Object h = s.getStyleValue(65572);
		if (h instanceof Length && ((Length) h).value > 0) {
			Length l = (Length) h;
			// For unit 11 the height is viewHeight * value / 100, less the vertical borders and
			// padding. For example, 50 of 320 gives 160 minus those.
			ch = l.unit == 11 ? viewHeight * l.value / 100 - bt - bb - pt - pb : l.toPixels(avail, viewHeight, s
					.getFont().getHeight());
			ch = Math.max(0, ch);
		}
		box.set(box.left, box.top, cw, ch);
		boxH = ch + bt + bb + pt + pb;
		// Includes both margins, so the caller can move y straight past the block.
		return mt + boxH + mb;
	}

	private void hide() {
		boxW = boxH = 0;
		// Keeps the old position, so a hidden element still has a place for enclose.
		box.set(boxX, boxY, 0, 0);
	}

	/**
	 * Lays the children out in the content box at x, y, w wide; returns the content height.
	 */
	int layoutContent(int x, int y, int w, int viewHeight) {
		if (this instanceof TableRowElement) {
			int n = 0, rowHeight = 0;
			for (int i = 0; i < children.size(); i++)
				if (!((HtmlElement) children.elementAt(i)).isNone())
					n++;
			// Displayed cells share the row equally. For example, 240 across 3 cells gives 80
			// each; across 7 it gives 34, and 2 pixels stay unused.
			int cell = n == 0 ? 0 : w / n;
			n = 0;
			for (int i = 0; i < children.size(); i++) {
				HtmlElement c = (HtmlElement) children.elementAt(i);
				// A cell with display none is hidden by layoutBlock, does not advance n and adds
				// no height.
				int h = c.layoutBlock(x + n * cell, y, cell, viewHeight);
				if (!c.isNone())
					n++;
				rowHeight = Math.max(rowHeight, h);
			}
			return rowHeight;
		}
		Flow flow = new Flow(this, x, y, w, viewHeight);
		for (int i = 0; i < children.size(); i++)
			flow.place((HtmlElement) children.elementAt(i));
		flow.finish();
		return flow.y - y;
	}

	/**
	 * Measures a replaced element: sets width and height of its content.
	 */
	void measure(int avail) {
		layout(new RenderState(), true);
	}

	/**
	 * Lines of inline content in a block: text is broken into lines at spaces, replaced elements
	 * are placed like words, blocks start a new line; each line is aligned as the block's
	 * text-align says and its items to its bottom.
	 */
	private static final class Flow {
		private final HtmlElement block;
		private final int left, right, viewHeight;
		private final String align;
		int y;
		private int x, lineHeight;
		private final Vector items = new Vector();
		private final Vector heights = new Vector();
		private final Vector inlines = new Vector();

		Flow(HtmlElement block, int x, int y, int w, int viewHeight) {
			this.block = block;
			this.left = this.x = x;
			this.right = x + w;
			this.y = y;
			this.viewHeight = viewHeight;
			this.align = block.getTextAlign();
		}

		void place(HtmlElement c) {
			if (c instanceof TextRun)
				return;
			// Cleared on every pass, so an element that stops being fixed is painted in the flow
			// again.
			c.fixedPosition = false;
			if (c.isNone()) {
				c.hide();
				return;
			}
			// Fixed elements leave the flow. When the root is not a Stage they are neither placed
			// nor painted by the stage.
			if (c.isFixed()) {
				HtmlElement root = block.getRoot();
				if (root instanceof Stage) {
					c.fixedPosition = true;
					((Stage) root).addFixed(c);
				}
				return;
			}
			if (c instanceof TextNode) {
				text((TextNode) c);
			} else if (c.getTagName().equals("br")) {
				// A br on an empty line gives that line the height of its font, so blank lines
				// take room.
				if (items.size() == 0)
					lineHeight = c.getFont().getHeight();
				newLine();
				c.boxX = left;
				c.boxY = y;
			} else if (c.isReplaced()) {
				// A replaced element that is not inline-level sits alone on its own line.
				boolean own = !c.isInlineLevel();
				if (own)
					newLine();
				atomic(c);
				if (own)
					newLine();
			} else if (c.isInlineLevel()) {
				inlines.addElement(c);
				// Its box is set properly in finish, once its children are placed.
				c.setContentBox(x, y, 0, 0);
				for (int i = 0; i < c.children.size(); i++)
					place((HtmlElement) c.children.elementAt(i));
			} else {
				newLine();
				y += c.layoutBlock(left, y, right - left, viewHeight);
			}
		}

		/**
		 * Lays the text out through TextNode.layout, from x on the current line, and places the
		 * runs it made as items, starting a new line where it did.
		 */
		private void text(TextNode node) {
			// Gives TextNode.layout the line from left to right at the current y.
			node.getContainerRules().lines = new ClipState(left, y, right, y);
			node.releaseResources();
			// The text continues from the current x rather than from the left edge.
			node.getLayoutBox().originX = x;
			RenderState state = new RenderState();
			node.layout(state, true);
			StyleRules s = node.getStyleRules();
			Font font = s.getFont();
			int color = s.getRgb(131082);
			boolean hidden = node.isHidden();
			for (int i = 0; i < state.items.size(); i++) {
				TextRun run = (TextRun) state.items.elementAt(i);
				// A null entry marks a line break made by the text layout.
				if (run == null) {
					newLine();
					continue;
				}
				run.setRun(x, y, font, color, hidden);
				items.addElement(run);
				heights.addElement(new Integer(run.boxH));
				x += run.boxW;
				lineHeight = Math.max(lineHeight, run.boxH);
			}
		}

		private void atomic(HtmlElement c) {
			StyleRules s = c.getStyleRules();
			int mt = s.getPixels(65581), mb = s.getPixels(65578), ml = s.getPixels(65579), mr = s.getPixels(65580);
			int bt = s.getBorder(31, 65568), bb = s.getBorder(22, 65559), bl = s.getBorder(25, 65562), br = s
					.getBorder(28, 65565);
			int pt = s.getPixels(65585), pb = s.getPixels(65582), pl = s.getPixels(65583), pr = s.getPixels(65584);
			int avail = right - left;
			c.setContentBox(x, y, 0, 0);
			c.measure(avail);
			int cw = c.width, ch = c.height;
			int fh = s.getFont().getHeight();
			Object w = s.getStyleValue(65577);
			if (w instanceof Length && ((Length) w).value > 0)
				cw = ((Length) w).toPixels(avail, viewHeight, fh) - (((Length) w).unit == 10 ? bl + br + pl + pr : 0);
			Object h = s.getStyleValue(65572);
			if (h instanceof Length && ((Length) h).value > 0)
				ch = ((Length) h).toPixels(avail, viewHeight, fh);
			// The content width is kept within the line, so an item is never wider than the block.
			cw = Math.max(0, Math.min(cw, avail - ml - mr - bl - br - pl - pr));
			int outerW = ml + bl + pl + cw + pr + br + mr;
			int outerH = mt + bt + pt + ch + pb + bb + mb;
			// Wraps only when the line already holds something. An item at the line start stays
			// there even if it does not fit.
			if (x + outerW > right && x > left)
				newLine();
			c.boxX = x + ml;
			c.boxY = y + mt;
			c.boxW = bl + pl + cw + pr + br;
			c.boxH = bt + pt + ch + pb + bb;
			c.setContentBox(c.boxX + bl + pl, c.boxY + bt + pt, cw, ch);
			c.width = cw;
			c.height = ch;
			items.addElement(c);
			heights.addElement(new Integer(outerH));
			x += outerW;
			lineHeight = Math.max(lineHeight, outerH);
		}

		/**
		 * Ends the current line: its items are aligned and y moves below it.
		 */
		void newLine() {
			if (items.size() > 0) {
				// Free space left on the line: all of it for right alignment, half for center.
				int dx = right - x;
				dx = "center".equals(align) ? dx / 2 : "right".equals(align) ? dx : 0;
				for (int i = 0; i < items.size(); i++) {
					HtmlElement item = (HtmlElement) items.elementAt(i);
					// Items are moved down to the line's bottom. For example, with a line height
					// of 20, an item 12 high moves down 8.
					item.moveBy(dx, lineHeight - ((Integer) heights.elementAt(i)).intValue());
				}
			}
			// A line with no items still advances by lineHeight, which is 0 unless a br set it.
			y += lineHeight;
			x = left;
			lineHeight = 0;
			items.removeAllElements();
			heights.removeAllElements();
		}

		/**
		 * Ends the last line and gives each inline element the box around its content.
		 */
		void finish() {
			newLine();
			// Works backwards so nested inline elements get their boxes before the elements around
			// them use those boxes.
			for (int i = inlines.size() - 1; i >= 0; i--)
				((HtmlElement) inlines.elementAt(i)).enclose();
		}
	}

	/**
	 * Gives an inline element the box around its laid-out children.
	 */
	final void enclose() {
		int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE;
		for (int i = 0; i < children.size(); i++) {
			HtmlElement c = (HtmlElement) children.elementAt(i);
			// A text node is measured by its runs, not by its own box.
			if (c instanceof TextNode) {
				for (int j = 0; j < c.children.size(); j++) {
					HtmlElement r = (HtmlElement) c.children.elementAt(j);
					x0 = Math.min(x0, r.boxX);
					y0 = Math.min(y0, r.boxY);
					x1 = Math.max(x1, r.boxX + r.boxW);
					y1 = Math.max(y1, r.boxY + r.boxH);
				}
			} else if (c.boxW > 0 || c.boxH > 0) {
				x0 = Math.min(x0, c.boxX);
				y0 = Math.min(y0, c.boxY);
				x1 = Math.max(x1, c.boxX + c.boxW);
				y1 = Math.max(y1, c.boxY + c.boxH);
			}
		}
		// With nothing measured, the box is empty at the content origin.
		if (x0 > x1) {
			x0 = x1 = box.left;
			y0 = y1 = box.top;
		}
		boxX = x0;
		boxY = y0;
		boxW = x1 - x0;
		boxH = y1 - y0;
		setContentBox(x0, y0, boxW, boxH);
	}

	// ---------------------------------------------------------------- painting

	/**
	 * Paints the element: background, borders and images first unless it is hidden, then its
	 * content, and a frame while it has focus.
	 */
	public void paintNode(Graphics g, int flags) {
		if (isNone())
			return;
		boolean hidden = isHidden();
		if (!hidden)
			paintBackground(g);
		// A hidden replaced element draws nothing. Other hidden elements still paint their
		// children, which check their own visibility.
		if (!hidden || !isReplaced())
			paintContent(g, flags);
		if (focused && !hidden) {
			g.setColor(box.color);
			// drawRect covers w + 1 pixels, hence the - 1 to stay inside the box.
			g.drawRect(boxX, boxY, Math.max(0, boxW - 1), Math.max(0, boxH - 1));
		}
	}

	/**
	 * Paints the children (those at a fixed place are painted by the stage).
	 */
	protected void paintContent(Graphics g, int flags) {
		for (int i = 0; i < children.size(); i++) {
			HtmlElement c = (HtmlElement) children.elementAt(i);
			// Fixed children are painted by the stage, so they are not painted twice.
			if (!c.fixedPosition)
				c.paintNode(g, flags);
		}
	}

	/**
	 * Paints the background colour, the background image and the borders of the element's box.
	 */
	public final void paintBackground(Graphics g) {
		StyleRules s = getStyleRules();
		if (boxW <= 0 || boxH <= 0)
			return;
		int bg = s.getRgb(16);
		// -1 means no background colour.
		if (bg != -1) {
			g.setColor(bg);
			g.fillRect(boxX, boxY, boxW, boxH);
		}
		String src = s.getString(17);
		if (src != null && src.length() > 0 && !src.equals("none")) {
			ImageLoader loader = ImageLoader.load(src, 0, 0, false);
			if (loader.isLoaded())
				paintImage(g, s, loader.getImage());
			else
				startLoad(loader, 2);
		}
		int bt = s.getBorder(31, 65568), bb = s.getBorder(22, 65559), bl = s.getBorder(25, 65562), br = s
				.getBorder(28, 65565);
		paintSide(g, s.getRgb(30), boxX, boxY, boxW, bt);
		paintSide(g, s.getRgb(21), boxX, boxY + boxH - bb, boxW, bb);
		paintSide(g, s.getRgb(24), boxX, boxY, bl, boxH);
		paintSide(g, s.getRgb(27), boxX + boxW - br, boxY, br, boxH);
	}

	private void paintSide(Graphics g, int rgb, int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			// A side with no colour of its own takes the text colour.
			g.setColor(rgb == -1 ? box.color : rgb);
			g.fillRect(x, y, w, h);
		}
	}

	/**
	 * Paints a background image at its position, repeated as the style says, inside the box.
	 */
	private void paintImage(Graphics g, StyleRules s, Image image) {
		int iw = image.getWidth(), ih = image.getHeight();
		if (iw <= 0 || ih <= 0)
			return;
		int x0 = boxX + position(s.getStyleValue(18), boxW - iw);
		int y0 = boxY + position(s.getStyleValue(19), boxH - ih);
		String repeat = s.getString(20);
		boolean rx = repeat == null || repeat.equals("repeat") || repeat.equals("repeat-x");
		boolean ry = repeat == null || repeat.equals("repeat") || repeat.equals("repeat-y");
		// Steps back by whole tiles so repeats cover the box from its left edge. For example, x0 =
		// boxX + 30 with iw 16 becomes boxX - 2.
		if (rx)
			while (x0 > boxX)
				x0 -= iw;
		if (ry)
			while (y0 > boxY)
				y0 -= ih;
		ClipState clip = ClipHelper.save(g);
		g.clipRect(boxX, boxY, boxW, boxH);
		for (int y = y0; y < boxY + boxH; y += ih) {
			for (int x = x0; x < boxX + boxW; x += iw) {
				g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
				// Without repeat on an axis, only one tile is drawn along it.
				if (!rx)
					break;
			}
			if (!ry)
				break;
		}
		ClipHelper.restore(g, clip);
	}

	private static int position(Object value, int free) {
		if (!(value instanceof Length))
			return 0;
		Length l = (Length) value;
		// Units 10 and 11 scale the free space: a box 100 wide with an image 20 wide at 50 gives
		// 40. Other units are pixels.
		return l.unit == 10 || l.unit == 11 ? free * l.value / 100 : l.value;
	}

	/**
	 * Fills the rectangle from left, top to right, bottom with the background colour.
	 */
	public final void paintRect(Graphics g, int left, int top, int right, int bottom) {
		if (box.backgroundColor != -1) {
			g.setColor(box.backgroundColor);
			g.fillRect(left, top, right - left, bottom - top);
		}
	}

	/**
	 * Paints a replacement text inside width w at x, y.
	 */
	public final void paintAlt(Graphics g, String text, int x, int y, int w) {
		ClipState clip = ClipHelper.save(g);
		g.clipRect(x, y, w, box.font.getHeight());
		g.setFont(box.font);
		g.setColor(box.color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		ClipHelper.restore(g, clip);
	}

	// ---------------------------------------------------------------- focus and events

	/**
	 * Whether the element takes focus: controls, and elements with a click handler or a link.
	 */
	public boolean isFocusable() {
		if (focusable)
			return true;
		if (props.get("onclick") != null || attributes.get("onclick") != null)
			return true;
		String href = (String) attributes.get("href");
		// An href of "#" alone does not make an element focusable.
		return href != null && href.length() > 0 && !href.equals("#");
	}

	public void setFocused(boolean f) {
		// Restyles only on a real change, as the focus declarations may apply.
		if (focused != f) {
			focused = f;
			invalidate();
		}
	}

	public boolean isFocused() {
		return focused;
	}

	public final boolean hasFocus() {
		return focused;
	}

	/**
	 * Gives this element the focus of its page, taking it from the element that had it.
	 */
	public final void focus() {
		HtmlElement root = getRoot();
		if (root instanceof Stage) {
			HtmlElement old = ((Stage) root).getFocused();
			// Only a tree under a Stage tracks the focused element. Otherwise the old focus is
			// left as it is.
			if (old != null && old != this)
				old.setFocused(false);
		}
		setFocused(true);
	}

	/**
	 * Runs the handler for the event's type (with or without the "on" prefix): the function a
	 * script stored in the on-type property, else the global function the on-type attribute names.
	 * Clicks and keys go on to the ancestors while nothing handles them; a click nothing handles
	 * follows the nearest href. Script errors are reported. Returns true when something ran.
	 */
	public boolean fireEvent(DomEvent event) {
		String type = event.getType();
		if (type.startsWith("on"))
			type = type.substring(2);
		// Only clicks and key events bubble; any other type runs on this element alone.
		boolean bubbles = type.equals("click") || type.startsWith("key");
		for (HtmlElement e = this; e != null; e = bubbles ? e.parent : null)
			if (e.runHandler(type, event))
				return true;
		if (type.equals("click")) {
			for (HtmlElement e = this; e != null; e = e.parent) {
				String href = (String) e.attributes.get("href");
				// Links starting with "#" are not followed.
				if (href != null && href.length() > 0 && !href.startsWith("#")) {
					Display2.navigate(href);
					return true;
				}
			}
		}
		return false;
	}

	private boolean runHandler(String type, DomEvent event) {
		ScriptValue handler = (ScriptValue) props.get("on" + type);
		String name = (String) attributes.get("on" + type);
		// A stored handler counts only when its type is 32. Otherwise the on-type attribute has to
		// name a function.
		if ((handler == null || handler.getType() != 32) && (name == null || name.length() == 0))
			return false;
		Page page = getPage();
		if (page == null)
			return false;
		Vector args = new Vector();
		args.addElement(page.wrap(event));
		try {
			if (handler != null && handler.getType() == 32) {
				handler.getFunction().invoke(null, page.wrap(this).toObject(), args);
			} else {
				// Only the name before '(' is used. Arguments written in the attribute are
				// dropped, and the event is passed instead.
				int p = name.indexOf('(');
				page.callMethod((p < 0 ? name : name.substring(0, p)).trim(), args);
			}
		} catch (ScriptException e) {
			page.reportError("on" + type, e.value != null ? e.value.toStringValue().getString() : e.getMessage());
		} catch (RuntimeException e) {
			page.reportError("on" + type, e.toString());
		}
		// True even after a script error, so a failing handler still stops bubbling and the href.
		return true;
	}

	/**
	 * Fires the event; false only when there is nothing to fire it at.
	 */
	public boolean dispatchEvent(DomEvent event) {
		fireEvent(event);
		// Always true, whether or not a handler ran.
		return true;
	}

	protected boolean handleEvent(DomEvent event) {
		return fireEvent(event);
	}

	/**
	 * Offers a key to the element itself: true when the key goes on to onkeypress, false when the
	 * element used it up.
	 */
	protected boolean handleKey(int keyCode) {
		return true;
	}

	// ---------------------------------------------------------------- script side

	public void init(Page page, Vector args) {
		this.page = page;
	}

	/**
	 * The text of this element and its descendants.
	 */
	public String getTextContent() {
		StringBuffer b = new StringBuffer();
		appendText(b);
		return b.toString();
	}

	private void appendText(StringBuffer b) {
		if (this instanceof TextNode)
			b.append(((TextNode) this).getText());
		else
			for (int i = 0; i < children.size(); i++)
				((HtmlElement) children.elementAt(i)).appendText(b);
	}

	/**
	 * Replaces the children with one text node.
	 */
	public void setTextContent(String text) {
		// Each child goes through removeChild, so its parent and sibling links are cleared.
		for (int i = children.size() - 1; i >= 0; i--)
			removeChild((HtmlElement) children.elementAt(i));
		appendChild(new TextNode(text));
	}

	public ScriptValue getProperty(String name) {
		Page page = getPage();
		if (page == null)
			return null;
		if (name.equals("className"))
			return new ScriptValue(page, className == null ? "" : className);
		if (name.equals("textContent"))
			return new ScriptValue(page, getTextContent());
		if (name.equals("style"))
			return page.wrap(getStyleRules());
		if (name.equals("appendChild") || name.equals("focus"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		ScriptValue v = (ScriptValue) props.get(name);
		if (v != null)
			return v;
		String a = (String) attributes.get(name);
		// on... attributes are not given as strings; handlers are seen only through props.
		if (a != null && !name.startsWith("on"))
			return new ScriptValue(page, a);
		// A missing href reads as "" rather than undefined.
		if (name.equals("href"))
			return new ScriptValue(page, "");
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
		if (name.equals("className"))
			setClassName(text(value));
		else if (name.equals("textContent"))
			setTextContent(text(value));
		else if (name.equals("href"))
			setAttribute(name, text(value));
		else {
			Page page = getPage();
			// Copies the value when there is a page, so later changes to the caller's value do not
			// reach the stored one.
			props.put(name, page == null ? value : new ScriptValue(page, value));
			markDirty();
		}
	}

	private static String text(ScriptValue value) {
		// null and values of type 2 or lower become "".
		return value == null || value.getType() <= 2 ? "" : value.toStringValue().getString();
	}

	public ScriptValue callMethod(String name, Vector args) {
		return invokeMethod(name, args);
	}

	/**
	 * Runs a script method of the element; null when it has no such method.
	 */
	public ScriptValue invokeMethod(String name, Vector args) {
		Page page = getPage();
		if (page == null)
			return null;
		if (name.equals("appendChild")) {
			ScriptValue arg = args == null || args.size() == 0 ? null : (ScriptValue) args.elementAt(0);
			HtmlElement child = unwrap(arg);
			// An argument that is not a wrapped element gets "Object expected.".
			if (child == null)
				page.throwError("Error", "Object expected.");
			appendChild(child);
			return arg;
		}
		if (name.equals("focus")) {
			focus();
			return page.undefinedValue;
		}
		return null;
	}

	/**
	 * The element a script value stands for, or null.
	 */
	static HtmlElement unwrap(ScriptValue value) {
		if (value == null || value.getType() != 64)
			return null;
		ScriptObject o = value.toObject();
		Attributable node = o instanceof HostObject ? ((HostObject) o).getTarget() : null;
		return node instanceof HtmlElement ? (HtmlElement) node : null;
	}
}
