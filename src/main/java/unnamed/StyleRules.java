package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * The computed style of one element, worked out in this order (later wins): its inherited defaults
 * (declarations tagged -32768), what its parent passes down (codes of 131072 and above), the tag's
 * default declarations, the page rules that match it by specificity, the focus rules while it has
 * focus, its own declarations, its own focus declarations while it has focus, and what scripts set
 * through its style object. Properties set nowhere read from Command2.defaults. It is also the
 * element's script-side style object (display, visibility).
 */
public final class StyleRules implements Attributable {

	private final HtmlElement element;
	private final Hashtable values = new Hashtable();
	/**
	 * False until compute runs, and false again after reset.
	 */
	private boolean computed = false;
	private Font font;
	/** The line the element's flow lays its text out in next (left, top, right), or null. */
	ClipState lines;

	public StyleRules(HtmlElement element) {
		this.element = element;
	}

	/**
	 * Works the style out again from the given style sheet (null for none).
	 */
	public final void compute(ClipLayout sheet) {
		HtmlElement e = element;
		// Cleared first so nothing from an earlier compute survives. The font goes too, since it
		// is derived from these values.
		values.clear();
		font = null;
		// The declarations tagged -32768 go in first, so every later step can override them.
		if (e.style != null)
			e.style.copyInto(values, 1);
		HtmlElement parent = e.getParent();
		// The parent's stored values are read without computing them, so the parent must be
		// computed before its children. Otherwise the child inherits stale values or none.
		if (parent != null) {
			Hashtable inherited = parent.getStyleRules().values;
			Enumeration keys = inherited.keys();
			while (keys.hasMoreElements()) {
				Integer key = (Integer) keys.nextElement();
				// Only codes of 131072 and above pass from parent to child.
				if (key.intValue() >= 131072)
					values.put(key, inherited.get(key));
			}
		}
		Command2 base = e.getBaseStyle();
		if (base != null)
			base.copyInto(values, 0);
		if (e.sharedAttributes != null)
			e.sharedAttributes.copyInto(values, 0);
		// Matching page rules override the tag defaults and are overridden by the element's own
		// declarations below.
		if (sheet != null)
			sheet.apply(e, values);
		if (e.style != null)
			e.style.copyInto(values, 2);
		// Applies only while the element has focus, so a change of focus needs compute to run
		// again.
		if (e.focusStyle != null && e.isFocused())
			e.focusStyle.copyInto(values, 0);
		// Values set by scripts go last and override everything.
		if (e.scriptStyle != null)
			e.scriptStyle.copyInto(values, 0);
		computed = true;
	}

	/**
	 * Marks the style to be worked out again on next use.
	 */
	final void reset() {
		// The stored values stay as they are; only the flag and the cached font are cleared.
		computed = false;
		font = null;
	}

	final boolean isComputed() {
		return computed;
	}

	/**
	 * The computed value of a property, or its default.
	 */
	public final Object getStyleValue(int code) {
		Integer key = new Integer(code);
		Object v = values.get(key);
		// A property set nowhere falls back to Command2.defaults, when those exist.
		if (v == null && Command2.defaults != null)
			v = Command2.defaults.get(code);
		// INITIAL_VALUE, whether set or taken from the defaults, reads as null, so callers treat
		// it as unset.
		return v == Command2.INITIAL_VALUE ? null : v;
	}

	/**
	 * A string property, or null.
	 */
	public final String getString(int code) {
		Object v = getStyleValue(code);
		return v instanceof String ? (String) v : null;
	}

	/**
	 * A colour property as rgb, -1 when transparent or unset.
	 */
	public final int getRgb(int code) {
		Object v = getStyleValue(code);
		return v instanceof Color ? ((Color) v).getRgb() : -1;
	}

	/**
	 * A length property in pixels, 0 when unset.
	 */
	public final int getPixels(int code) {
		Object v = getStyleValue(code);
		return v instanceof Length ? toPixels((Length) v) : 0;
	}

	/**
	 * The width of a border side in pixels: 0 unless its style is set and not "none".
	 */
	public final int getBorder(int styleCode, int widthCode) {
		String s = getString(styleCode);
		// Both none and hidden give 0, whatever the width property says.
		if (s == null || s.equals("none") || s.equals("hidden"))
			return 0;
		return getPixels(widthCode);
	}

	/**
	 * The length in pixels: percentages of the width of the element's container.
	 */
	public final int toPixels(Insets length) {
		// Percentages are of the parent's box, so the parent must be laid out first. The root
		// measures against the screen size. The font height is passed as the third measure.
		HtmlElement parent = element.getParent();
		int width = parent != null ? parent.box.width : KeyCodes.screenWidth;
		int height = parent != null ? parent.box.height : KeyCodes.screenHeight;
		return length.toPixels(width, height, getFont().getHeight());
	}

	/**
	 * The font the declarations ask for.
	 */
	public final Font getFont() {
		// Cached until compute or reset clears it.
		if (font == null) {
			String family = getString(196608);
			String size = getString(196609);
			// Any family other than monospace gets the proportional face.
			int face = "monospace".equals(family) ? Font.FACE_MONOSPACE : Font.FACE_PROPORTIONAL;
			int style = Font.STYLE_PLAIN;
			if ("bold".equals(getString(196611)))
				style |= Font.STYLE_BOLD;
			if ("italic".equals(getString(196610)))
				style |= Font.STYLE_ITALIC;
			if ("underline".equals(getString(62)))
				style |= Font.STYLE_UNDERLINED;
			int fsize = Font.SIZE_MEDIUM;
			// Matched by suffix: small and x-small give the small size, and large and x-large the
			// large one. Smaller, larger and anything else stay medium.
			if (size != null && size.endsWith("small"))
				fsize = Font.SIZE_SMALL;
			else if (size != null && size.endsWith("large"))
				fsize = Font.SIZE_LARGE;
			font = Font.getFont(face, style, fsize);
		}
		return font;
	}

	/**
	 * The element's own declarations.
	 */
	public final Command2 getDefaultStyle() {
		return element.style instanceof Command2 ? (Command2) element.style : null;
	}

	/**
	 * The line its flow set for the element's text, else the content area of the element.
	 */
	public final ClipState getClipState() {
		// Without a line from the flow, a new ClipState is made from the box on each call, as
		// left, top, right, bottom.
		if (lines != null)
			return lines;
		Layout b = element.box;
		return new ClipState(b.left, b.top, b.left + b.width, b.top + b.height);
	}

	public final PositionedBox getPositionedBox() {
		return element.getBox();
	}

	/**
	 * The width available to text of node inside the element.
	 */
	public final int getSpacing(TextNode node) {
		// The width of the current line when the flow set one, else the full box width. node is
		// not read.
		return lines != null ? lines.right - lines.left : element.box.width;
	}

	// ---- the script-side style object

	public final void init(Page page, Vector args) {
	}

	public final ScriptValue getProperty(String name) {
		int code = codeOf(name);
		Page page = element.getPage();
		// An unknown name, or an element with no page, gives null. A known but unset property
		// gives an empty string.
		if (code == 0 || page == null)
			return null;
		String value = getString(code);
		return new ScriptValue(page, value == null ? "" : value);
	}

	public final void setProperty(String name, ScriptValue value) {
		int code = codeOf(name);
		// Names other than display and visibility are ignored.
		if (code != 0)
			element.setScriptStyle(code, value.toStringValue().getString());
	}

	public final ScriptValue callMethod(String name, Vector args) {
		return null;
	}

	/**
	 * Only display and visibility are reachable from scripts; 0 stands for any other name.
	 */
	private static int codeOf(String name) {
		if (name.equals("display"))
			return 65570;
		if (name.equals("visibility"))
			return 196622;
		return 0;
	}
}
