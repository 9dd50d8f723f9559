package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A length given as a unit and a value: unit 0 is pixels, 10 a percentage of the width and 11 a
 * percentage of the height of the reference area, 5 and 7 font heights and half font heights, 9
 * lines.
 */
public class Insets {
	public int unit;
	public int value;

	/**
	 * The style argument names the declarations the length belongs to; it may be null.
	 */
	public Insets(Command2 style, int unit, int value) {
		this.unit = unit;
		this.value = value;
	}

	/**
	 * The length in pixels inside the given area.
	 */
	public final int resolve(ClipState area) {
		// The reference area's own width and height are used, with the default font's height.
		return toPixels(area.right - area.left, area.bottom - area.top, Font.getDefaultFont().getHeight());
	}

	/**
	 * The length in pixels for a reference width and height and a font height.
	 */
	public final int toPixels(int width, int height, int fontHeight) {
		// Integer.MAX_VALUE passes through unscaled in every unit.
		if (value == Integer.MAX_VALUE)
			return value;
		switch (unit) {
		case 10:
			// For example, 50 in unit 10 across 240 pixels is 120; the division truncates.
			return width * value / 100;
		case 11:
			return height * value / 100;
		case 5:
		case 9:
			// Units 5 and 9 both count whole font heights.
			return fontHeight * value;
		case 7:
			return fontHeight * value / 2;
		default:
			return value;
		}
	}
}
