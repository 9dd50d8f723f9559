package unnamed;

/**
 * A rectangle by its edges: left and top inclusive, right and bottom exclusive.
 */
public final class ClipState {
	public int left;
	public int top;
	public int right;
	public int bottom;

	/**
	 * The constructor does not check that right >= left or bottom >= top.
	 */
	public ClipState(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
