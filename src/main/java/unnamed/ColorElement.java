package unnamed;

/**
 * A colour under another name; see Color.
 */
public class ColorElement extends Color {
	/**
	 * Adds nothing; rgb goes unchanged to Color.
	 */
	public ColorElement(int rgb) {
		super(rgb);
	}
}
