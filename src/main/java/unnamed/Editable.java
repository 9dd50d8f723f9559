package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The face of a form control: it paints the control's content.
 */
public interface Editable {
	/**
	 * Paints into g with g's current state; ButtonRenderer restores the clip it narrows.
	 */
	void paint(Graphics g);
}
