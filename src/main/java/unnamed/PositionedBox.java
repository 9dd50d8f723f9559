package unnamed;

/**
 * The layout box of a container node, which can take its size over from the node.
 */
public class PositionedBox extends LayoutBox {

	public PositionedBox(PageContext context) {
		// Any other context gives a box with no node, and computeSize then does nothing.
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
