package unnamed;

import java.util.Vector;

/**
 * The lines of an inline layout: each line holds the boxes added to it with their area and x.
 */
public final class RenderState {
	private final Vector lines = new Vector();
	private Vector line = new Vector();

	public RenderState() {
		lines.addElement(line);
	}

	public final void addItem(PositionedBox box, ClipState area, int x) {
		line.addElement(new Object[] { box, area, new Integer(x) });
	}

	public final void newLine() {
		line = new Vector();
		lines.addElement(line);
	}

	public final int getLineCount() {
		return lines.size();
	}
}
