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
	 * Places the run at x, y, w wide, with its font and colour (-1: black).
	 */
	final void setRun(int x, int y, int w, Font font, int color, boolean hidden) {
		this.font = font;
		this.color = color == -1 ? 0 : color;
		this.hidden = hidden;
		boxX = x;
		boxY = y;
		boxW = w;
		boxH = font.getHeight();
		box.set(x, y, w, boxH);
		box.font = font;
		box.color = this.color;
	}

	/**
	 * Adds text of width w at the end of the run.
	 */
	final void append(String more, int w) {
		text = text.concat(more);
		boxW += w;
		box.set(boxX, boxY, boxW, boxH);
	}

	public final void paintNode(Graphics g, int flags) {
		if (!hidden) {
			g.setFont(font);
			g.setColor(color);
			g.drawString(text, boxX, boxY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
