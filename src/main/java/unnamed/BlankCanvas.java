/*
 * A Canvas subclass whose paint does nothing, so it draws no content.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class BlankCanvas extends Canvas {

	public final void paint(Graphics g) {
	}
}
