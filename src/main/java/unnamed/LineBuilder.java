package unnamed;

/**
 * Adds laid-out text runs to the lines of the layout state.
 */
public final class LineBuilder {

	/**
	 * Adds item to the current line of state when it is a displayed text run.
	 */
	public static void layoutItem(PositionedBox list, RenderState state, LayoutBox item, boolean display) {
		// Null items, hidden items and nodes that are not text runs are skipped; list is not read.
		if (item != null && display && item.node instanceof TextRun)
			state.items.addElement(item.node);
	}
}
