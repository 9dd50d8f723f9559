package unnamed;

/**
 * The lines of an inline layout, as the text nodes add their boxes to them; nothing reads them
 * back.
 */
public final class RenderState {

	public final void addItem(PositionedBox box, ClipState area, int x) {
	}

	public final void newLine() {
	}
}
