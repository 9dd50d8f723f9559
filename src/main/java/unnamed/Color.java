/*
 * Holds a color as a packed 0xRRGGBB integer together with the text it was built from, and exposes
 * toString to scripts. Colors built from text go through parseColor, which first checks the
 * named-color table filled in the static block and then tries the #rrggbb, #rgb and rgb(r, g, b)
 * forms. A page is attached through init, and the scripting calls rely on that page.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class Color implements Attributable {
	public static final Color TRANSPARENT = new Color(-1);
	public static final Color WHITE = new Color(16711422);
	public static final Color LIGHT_GRAY = new Color(13882323);
	public static final Color DARK_GRAY = new Color(11119017);
	public static final Color BLACK = new Color(0);
	public static final Color LINK = new Color(238);
	public static final Color HEADER = new Color(13421772);
	public static final Color HIGHLIGHT = new Color(16777113);

	/**
	 * The default color has no name and an rgb of -1, the same value TRANSPARENT carries.
	 */
	public Color() {
		this.colorName = null;
		this.rgb = -1;
	}

	public Color(String name) {
		this.rgb = Color.parseColor(name);
		this.colorName = name;
	}

	/**
	 * Colors built from a number get an empty name, so toString on them yields an empty string.
	 */
	public Color(int rgb) {
		this.rgb = rgb;
		this.colorName = "";
	}

	public final String toString() {
		return this.colorName;
	}

	public final int getRgb() {
		return this.rgb;
	}

	public final void init(Page page, Vector args) {
		this.owner = page;
	}

	/**
	 * Only toString is exposed, wrapped as a native method bound to this color; any other name
	 * returns null. Needs init to have set the owner page.
	 */
	public final ScriptValue getProperty(String propName) {
		if (propName.equals("toString")) {
			return new ScriptValue(this.owner, new NativeMethod(this.owner, this, propName));
		}
		return null;
	}

	public final ScriptValue callMethod(String methodName, Vector args) {
		// A null or empty method name raises a script Error through the owner page.
		if (methodName == null || methodName.length() == 0) {
			this.owner.throwError("Error", new StringBuffer().append("not supported: ").append(methodName).toString());
		}
		if (methodName.equals("toString")) {
			return new ScriptValue(this.owner, this.colorName);
		}
		return null;
	}

	/**
	 * Scripts cannot change a color; assignments are ignored.
	 */
	public final void setProperty(String name, ScriptValue value) {
	}

	/**
	 * Names match case-insensitively against namedColors. In the short hex form each digit is
	 * doubled: #abc gives red (10<<4)+10 = 170, then green 187 and blue 204. rgb(1,2,3) packs to
	 * (1<<16)+(2<<8)+3 = 66051. Text that matches no form falls through with every channel at zero
	 * and yields 0.
	 */
	private static int parseColor(String spec) {
		int rgb = 0;
		String norm = spec.toLowerCase();
		if (namedColors.containsKey(norm)) {
			return ((Integer) namedColors.get(norm)).intValue();
		}

		int red = 0;
		int green = 0;
		int blue = 0;
		if (spec.trim().length() == 7 && spec.startsWith("#")) {
			rgb = Integer.parseInt(spec.substring(1), 16);
			return rgb;
		} else if (!(spec.trim().length() != 4 || !spec.startsWith("#"))) {
			red = Integer.parseInt(spec.substring(1, 2), 16);
			red = (red << 4) + red;
			green = Integer.parseInt(spec.substring(2, 3), 16);
			green = (green << 4) + green;
			blue = Integer.parseInt(spec.substring(3, 4), 16);
			blue = (blue << 4) + blue;
		} else {
			int open;
			int close;
			// 40 and 41 are the character codes of the parentheses, and 44 below is the comma; the
			// text between the parentheses is split into three parts.
			if (spec.startsWith("rgb") && (open = spec.indexOf(40)) > -1 && (close = spec.indexOf(41)) > -1) {
				spec = spec.substring(open + 1, close);
				String[] parts = new String[3];
				for (int n = 0; n < parts.length; ++n) {
					int index;
					if ((index = spec.indexOf(44)) > -1) {
						parts[n] = spec.substring(0, index);
						spec = spec.substring(index + 1);
					} else {
						// Once no comma remains, the rest of the text fills this slot and every
						// later slot.
						parts[n] = spec;
					}
				}
				red = Integer.parseInt(parts[0].trim());
				green = Integer.parseInt(parts[1].trim());
				blue = Integer.parseInt(parts[2].trim());
			}
		}
		rgb = 0 + (red << 16);
		rgb += green << 8;
		rgb += blue;
		return rgb;
	}

	private static Color RED;
	private static Color GREEN;
	public static final Color LIGHT_BLUE;
	public static final Color DARK_BLUE;
	public static final Color BLUE;
	private static Color YELLOW;
	private static Color AQUA;
	private static Color FUCHSIA;
	private static Color GRAY;
	private static Color GREY;
	private static Color LIME;
	private static Color MAROON;
	private static Color OLIVE;
	private static Color PURPLE;
	private static Color SILVER;
	private static Color TEAL;
	/**
	 * Maps lowercase color names to packed values, so parseColor can resolve names without
	 * parsing.
	 */
	private static Hashtable namedColors;
	private String colorName = "";
	private int rgb = -1;
	private Page owner = null;

	static {
		Color.RED = new Color(16711680);
		Color.GREEN = new Color(32768);
		LIGHT_BLUE = new Color(11393254);
		DARK_BLUE = new Color(139);
		BLUE = new Color(255);
		Color.YELLOW = new Color(16776960);
		Color.AQUA = new Color(65535);
		Color.FUCHSIA = new Color(16711935);
		Color.GRAY = new Color(8421504);
		Color.GREY = new Color(8421504);
		Color.LIME = new Color(65280);
		Color.MAROON = new Color(8388608);
		Color.OLIVE = new Color(8421376);
		Color.PURPLE = new Color(8388736);
		Color.SILVER = new Color(12632256);
		Color.TEAL = new Color(32896);
		// The table is filled after the constants above are assigned, so each entry reads an rgb
		// that is already set.
		Color.namedColors = new Hashtable();
		Color.namedColors.put("aqua", new Integer(Color.AQUA.rgb));
		Color.namedColors.put("black", new Integer(Color.BLACK.rgb));
		Color.namedColors.put("blue", new Integer(Color.BLUE.rgb));
		Color.namedColors.put("fuchsia", new Integer(Color.FUCHSIA.rgb));
		Color.namedColors.put("gray", new Integer(Color.GRAY.rgb));
		Color.namedColors.put("grey", new Integer(Color.GREY.rgb));
		Color.namedColors.put("green", new Integer(Color.GREEN.rgb));
		Color.namedColors.put("lime", new Integer(Color.LIME.rgb));
		Color.namedColors.put("maroon", new Integer(Color.MAROON.rgb));
		Color.namedColors.put("olive", new Integer(Color.OLIVE.rgb));
		Color.namedColors.put("purple", new Integer(Color.PURPLE.rgb));
		Color.namedColors.put("red", new Integer(Color.RED.rgb));
		Color.namedColors.put("silver", new Integer(Color.SILVER.rgb));
		Color.namedColors.put("teal", new Integer(Color.TEAL.rgb));
		Color.namedColors.put("white", new Integer(Color.WHITE.rgb));
		Color.namedColors.put("yellow", new Integer(Color.YELLOW.rgb));
		Color.namedColors.put("transparent", new Integer(Color.TRANSPARENT.rgb));
	}

}
