package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Where an element was laid out, in page coordinates, and what it is painted with. The content
 * rectangle is left, top, width and height; the other fields repeat it under the names the
 * renderers read: x, y, offsetX, offsetY, contentX and contentY are its corner, leftMargin and
 * contentWidth its width, topMargin and contentHeight its height; rightPadding, fixedHeight,
 * isFloated and isAbsolute give the same rectangle for highlight painting, contentWidth also serves
 * as the outline colour and isReplaced as the highlight colour (-1: none); leftPadding is the
 * horizontal alignment ("left", "center" or "right").
 */
public final class Layout {
	public int left, top, width, height;
	public int x, y;
	public int offsetX, offsetY, leftMargin, topMargin;
	public int contentX, contentY, contentWidth, contentHeight;
	public int rightPadding, fixedHeight, isFloated, isAbsolute, isReplaced = -1;
	public int marginTop, marginRight;
	public String leftPadding = "left";
	public String textAlign = "left";
	public Font font = Font.getDefaultFont();
	public int color;
	public int backgroundColor = -1;

	/**
	 * Sets the content rectangle under all its names.
	 */
	public final void set(int left, int top, int width, int height) {
		this.left = x = offsetX = contentX = rightPadding = left;
		this.top = y = offsetY = contentY = fixedHeight = top;
		this.width = leftMargin = contentWidth = isFloated = width;
		this.height = topMargin = contentHeight = isAbsolute = height;
	}

	/**
	 * Moves the rectangle by dx, dy.
	 */
	public final void move(int dx, int dy) {
		set(left + dx, top + dy, width, height);
	}
}
