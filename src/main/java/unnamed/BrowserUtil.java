package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Helpers for elements: their lists as script values and the clip kept around a painting.
 */
final class BrowserUtil {
	private BrowserUtil() {
	}

	/**
	 * The elements as a script array (a live view, as ElementCollection gives it).
	 */
	static ScriptValue toScriptArray(Page page, Vector elements) {
		return ElementCollection.wrap(page, elements);
	}

	/**
	 * The saved state is for restoreClip on the same Graphics once painting is done.
	 */
	static ClipState saveClip(Graphics g) {
		return ClipHelper.save(g);
	}

	static void restoreClip(Graphics g, ClipState clip) {
		ClipHelper.restore(g, clip);
	}
}
