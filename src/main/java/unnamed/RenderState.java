package unnamed;

import java.util.Vector;

/**
 * The lines of an inline layout as a text node lays them out: the text runs it made, in order, with
 * a null where it starts a new line.
 */
public final class RenderState {

	final Vector items = new Vector();

	/**
	 * Records nothing; of these two methods, only newLine adds entries to items.
	 */
	public final void addItem(PositionedBox box, ClipState area, int x) {
	}

	public final void newLine() {
		items.addElement(null);
	}
}
