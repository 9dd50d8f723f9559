package unnamed;

/**
 * The width a container offers the elements laid out into it.
 */
public final class LayoutContext {
	private final int width;

	public LayoutContext(int width) {
		this.width = width;
	}

	/**
	 * The width left for element once its margins are taken off.
	 */
	public final int availableWidth(HtmlElement element) {
		StyleRules s = element.getStyleRules();
		// Never negative: margins wider than the container give 0, not a negative width.
		return Math.max(0, width - s.getPixels(65579) - s.getPixels(65580));
	}
}
