package unnamed;

/**
 * Adds laid-out boxes to the box of the line list they belong to.
 */
public final class LineBuilder {

	/**
	 * Adds item to list when it is displayed.
	 */
	public static void layoutItem(PositionedBox list, RenderState state, LayoutBox item, boolean display) {
		if (list != null && item != null && display)
			list.items.addElement(item);
	}
}
