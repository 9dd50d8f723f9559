package unnamed;

import java.util.Vector;

/**
 * The layout box of a node together with the boxes laid out into it, in order.
 */
public class PositionedBox extends LayoutBox {

	/** The boxes laid out into this one. */
	public final Vector items = new Vector();

	public PositionedBox(PageContext context) {
		super(context instanceof HtmlElement ? (HtmlElement) context : null);
	}

	/**
	 * Takes the size over from the node when there is one.
	 */
	public final void computeSize() {
		if (node != null) {
			readBoxMetrics();
			layout();
		}
	}
}
