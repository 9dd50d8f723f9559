package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.rennedor.util.AdItem;

/**
 * What the overlay shows of an ad: its text on one line, cut with "..." when it is too wide.
 */
public final class AdBanner
{
	private final String text;

	public AdBanner(AdItem ad)
	{
		this.text = ad.getText();
	}

	/**
	 * The height paint uses: one line of the default font.
	 */
	public final int getHeight()
	{
		return Font.getDefaultFont().getHeight();
	}

	/**
	 * Draws the text at (x, y), top left, in the graphics' current color, within width pixels.
	 */
	public final void paint(Graphics g, int x, int y, int width)
	{
		Font font = Font.getDefaultFont();
		String line = text;
		if (font.stringWidth(line) > width) {
			int end = line.length();
			// Drops one character at a time until the text plus "..." fits; at 0 only "..." is
			// drawn, even if wider than width.
			while (end > 0 && font.stringWidth(line.substring(0, end).concat("...")) > width)
				end--;
			line = line.substring(0, end).concat("...");
		}
		g.setFont(font);
		g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
