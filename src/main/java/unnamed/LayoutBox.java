/*
 * Caches the style and geometry of one HtmlElement for layout. The constructor calls readStyle,
 * which reads the font, positioning strings, declared height, margins and paddings from the node,
 * then calls readBoxMetrics for its offsets and size. layout derives total, outer and bounding
 * values from those cached fields and the node's content size and origin. paint, setPosition and
 * setSize change the node first and call layout afterwards, so the cached values follow it.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class LayoutBox {

	public HtmlElement node;
	public Font font;
	public String position;
	public String textAlign;
	public String cssDisplay;
	public String cssFloat;
	public String cssClear;
	public int zOrder;
	private Length lengthLimit;

	public int contentWidth;
	public int contentHeight;

	public int offsetX;
	public int offsetY;

	public int topMargin;
	public int leftMargin;
	private int bottomMargin;
	public int rightMargin;

	public int topPadding;
	public int leftPadding;
	public int bottomPadding;
	public int rightPadding;

	public int fixedHeight;
	public boolean isAbsolute;
	public boolean isFloated;
	public boolean isReplaced;
	public boolean hasStyle;

	public int originX;
	public int originY;
	public int boxWidth;
	public int boxHeight;
	public int totalHeight;
	public int totalWidth;
	public int outerHeight;
	public int outerWidth;
	public ClipState bounds;

	public LayoutBox(HtmlElement node) {
		/* Read the current layout. */
		this.node = node;
		readStyle();
	}

	protected void readStyle() {
		// With a null node, every field keeps its Java default.
		if (null == node) {
			return;
		}
		font = node.getFont();
		position = (String) node.getAttribute(65589);
		textAlign = node.getTextAlign();
		cssDisplay = (String) node.getAttribute(65570);
		cssFloat = (String) node.getAttribute(65571);
		cssClear = (String) node.getAttribute(65569);
		zOrder = node.getZOrder();
		/* Determine the raw height declared in the style. */
		fixedHeight = 0;
		Length height = null;
		Object styleValue = node.getStyleValue(196619);
		// Anything other than a Length leaves height null, so hasStyle becomes false and
		// fixedHeight stays 0.
		if (styleValue instanceof Length) {
			height = (Length) styleValue;
		}
		if (hasStyle = height != null) {
			// The font is read above because this branch needs it. With unit code 9 the value is
			// multiplied by the font height; for example, 3 with a 12-pixel font gives 36. A
			// negative value leaves 0.
			if (height.unit != 9) {
				/* If defined, resolve raw height. */
				StyleRules rules = node.getStyleRules();
				fixedHeight = height.resolve(rules);
			} else if (height.value >= 0) {
				fixedHeight = font.getHeight() * height.value;
			}
		}
		/* Read layout properties of the node. */
		lengthLimit = (Length) node.getAttribute(65577);
		readBoxMetrics();
		/* Read margins, borders and paddings. */
		topMargin = readPixelValue(65585, 0);
		leftMargin = readPixelValue(65583, 0);
		bottomMargin = readPixelValue(65582, 0);
		rightMargin = readPixelValue(65584, 0);
		topPadding = readPixelValue(65581, 0);
		leftPadding = readPixelValue(65579, 0);
		bottomPadding = readPixelValue(65578, 0);
		rightPadding = readPixelValue(65580, 0);
		/* Read other box attributes. */
		isAbsolute = position == "absolute" || position == "fixed";
		isFloated = cssFloat == "left" || cssFloat == "right";
		isReplaced = node.isReplaced();
	}

	public final void readBoxMetrics() {
		offsetX = node.getOffsetX();
		contentWidth = node.getWidth();
		offsetY = node.getOffsetY();
		contentHeight = node.getHeight();
	}

	/**
	 * The node is laid out before layout() so that the content size and origin read there are
	 * current.
	 */
	public final void paint(RenderState state, boolean isPrinting) {
		if (null == node.layoutBox) {
			node.toString();
		}
		/* Lay out the node. */
		node.layout(state, isPrinting);
		/* Take over the dimensions from the node. */
		layout();
	}

	public void layout() {
		boxWidth = node.getContentWidth();
		boxHeight = node.getContentHeight();
		totalWidth = boxWidth + leftMargin + rightMargin;
		totalHeight = boxHeight + topMargin + bottomMargin;
		int sumW = leftPadding + contentWidth;
		int sumH = rightPadding + contentHeight;
		outerWidth = totalWidth + sumW + sumH;
		int sumX = topPadding + offsetX;
		int sumY = bottomPadding + offsetY;
		outerHeight = totalHeight + sumX + sumY;
		originX = node.getOriginX();
		originY = node.getOriginY();
		// bounds is allocated once and updated in place on later calls.
		if (null == bounds) {
			bounds = new ClipState(0, 0, 0, 0);
		}
		bounds.left = originX - sumW;
		bounds.top = originY - sumX;
		bounds.right = originX + outerWidth;
		bounds.bottom = originY + outerHeight;
	}

	public final void setPosition(int x, int y) {
		node.setPosition(x, y);
		layout();
	}

	public final void setSize(int w, int h) {
		node.setSize(w, h);
		layout();
	}

	public final boolean hasHandler() {
		// True only for a limit that is set and is not the Styles.zeroInsets instance itself.
		if (null != lengthLimit && lengthLimit != Styles.zeroInsets) {
			return true;
		}
		return false;
	}

	private int readPixelValue(int code, int unused) {
		StyleRules style = node.getStyleRules();
		Length length;
		// A missing attribute yields 0 rather than a resolved length.
		if (null != (length = (Length) node.getAttribute(code))) {
			return length.resolve(style);
		}
		return 0;
	}

}
