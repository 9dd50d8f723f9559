/*
 * Stores a Graphics clip as edges, with right and bottom exclusive, and restores it by turning
 * those edges back into width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Saves and restores the clip of a Graphics.
 */
public final class ClipHelper {
	private ClipHelper() {
	}

	public static ClipState save(Graphics g) {
		int x = g.getClipX(), y = g.getClipY();
		return new ClipState(x, y, x + g.getClipWidth(), y + g.getClipHeight());
	}

	public static void restore(Graphics g, ClipState clip) {
		g.setClip(clip.left, clip.top, clip.right - clip.left, clip.bottom - clip.top);
	}
}
