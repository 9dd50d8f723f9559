package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Where an element was laid out, in page coordinates, and what it is painted with. The content
 * rectangle is left, top, width and height; the other fields repeat it under the names the
 * renderers read: x, y, offsetX, offsetY, contentX and contentY are its corner, contentWidth its
 * width and contentHeight its height; contentWidth also serves as the outline colour and
 * highlightColor is the highlight colour (-1: none); align is the horizontal alignment ("left",
 * "center" or "right").
 */
public final class Layout {
	public int left, top, width, height;
	public int x, y;
	public int offsetX, offsetY;
	public int contentX, contentY, contentWidth, contentHeight;
	/**
	 * -1 means no highlight is painted.
	 */
	public int highlightColor = -1;
	public int marginTop, marginRight;
	public String align = "left";
	public String textAlign = "left";
	public Font font = Font.getDefaultFont();
	public int color;
	public int backgroundColor = -1;

	/**
	 * Sets the content rectangle under all its names.
	 */
	public final void set(int left, int top, int width, int height) {
		// The chained assignments keep every alias of the corner and size equal; the renderers may
		// read any of them, so change the rectangle only through set or move.
		this.left = x = offsetX = contentX = left;
		this.top = y = offsetY = contentY = top;
		this.width = contentWidth = width;
		this.height = contentHeight = height;
	}

	/**
	 * Moves the rectangle by dx, dy.
	 */
	public final void move(int dx, int dy) {
		set(left + dx, top + dy, width, height);
	}
}
