package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line's piece of the text of a text node, as laid out: its text, place, font and colour.
 */
public final class TextRun extends HtmlElement {
	private String text;
	private Font font = Font.getDefaultFont();
	private int color;
	private boolean hidden;

	public TextRun(String text) {
		this.text = text;
		nodeName = "#text";
	}

	/**
	 * Places the run at x, y, as wide as its text (and as high as a line unless it is empty), with
	 * its font and colour (-1: black).
	 */
	final void setRun(int x, int y, Font font, int color, boolean hidden) {
		this.font = font;
		// No colour (-1) is painted black.
		this.color = color == -1 ? 0 : color;
		this.hidden = hidden;
		boxX = x;
		boxY = y;
		boxW = font.stringWidth(text);
		// An empty run is zero high, so it adds no line height.
		boxH = boxW > 0 ? font.getHeight() : 0;
		box.set(x, y, boxW, boxH);
		box.font = font;
		box.color = this.color;
	}

	/**
	 * A run is made while the page is laid out, so adding it asks for no new layout.
	 */
	public final void invalidate() {
	}

	public final void paintNode(Graphics g, int flags) {
		// A hidden run keeps its box, and so its place in the line, but draws nothing.
		if (!hidden) {
			g.setFont(font);
			g.setColor(color);
			g.drawString(text, boxX, boxY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
