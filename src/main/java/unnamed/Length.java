package unnamed;

/**
 * A length declared in a style; see Insets for the units.
 */
public class Length extends Insets {

	public Length(int unit, int value) {
		super(null, unit, value);
	}

	/**
	 * The length in pixels for the element whose computed style rules are given: percentages refer
	 * to the width of the element's container, font units to the element's font.
	 */
	public final int resolve(StyleRules rules) {
		// Without rules there is nothing to refer to, so toPixels is given zeros.
		if (rules == null)
			return toPixels(0, 0, 0);
		return rules.toPixels(this);
	}
}
