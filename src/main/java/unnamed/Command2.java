package unnamed;

/**
 * Style declarations of an element or of a page rule (with its selector). The setters all store
 * one declaration: a property code with a string, a colour or a length (unit, value); the short
 * tag says where a declaration came from (-32768: an inherited default).
 */
public class Command2 extends Attributes {

	/** The value of a property left at its initial value. */
	public static final Object INITIAL_VALUE = new Object();

	/** The default of every property; set once by Styles. */
	public static Command2 defaults = new Command2();

	/** The selector of a page rule, or null for an element's own declarations. */
	private Selector selector;

	/**
	 * An empty set: no property is declared until a setter stores it.
	 */
	public Command2() {
	}

	/**
	 * Declarations of an alignment, a foreground and a background colour.
	 */
	public Command2(String align, Color foreground, Color background) {
		set(131084, align);
		set(131082, foreground);
		set(16, background);
	}

	/**
	 * Replaces the shared defaults for every later reader of the field.
	 */
	public static void setDefaults(Command2 command) {
		defaults = command;
	}

	/**
	 * Only builds a Length; nothing is stored in this set.
	 */
	public final Length createLength(int unit, int value) {
		return new Length(unit, value);
	}

	/**
	 * Takes over every declaration of parent that this set does not declare itself.
	 */
	public final void inherit(Command2 parent) {
		set(parent, (short) 0, false, true);
	}

	/**
	 * This untagged form goes through set, unlike the tagged setters, which go through declare.
	 */
	public final void setLength(int code, int unit, int value) {
		set(code, new Length(unit, value));
	}

	public final void setLength(short tag, int code, int unit, int value) {
		declare(tag, code, new Length(unit, value));
	}

	public final void setValue(short tag, int code, String value) {
		declare(tag, code, value);
	}

	public final void setColor(short tag, int code, Color value) {
		declare(tag, code, value);
	}

	/**
	 * The setProperty, addDeclaration, addProperty and setString families are aliases: each ends
	 * in declare or in the tagged setLength with the same arguments.
	 */
	public final void setProperty(short tag, int code, String value) {
		declare(tag, code, value);
	}

	public final void setProperty(short tag, int code, Color value) {
		declare(tag, code, value);
	}

	public final void setProperty(short tag, int code, int unit, int value) {
		setLength(tag, code, unit, value);
	}

	public final void addDeclaration(short tag, int code, String value) {
		declare(tag, code, value);
	}

	public final void addDeclaration(short tag, int code, Color value) {
		declare(tag, code, value);
	}

	public final void addDeclaration(short tag, int code, int unit, int value) {
		setLength(tag, code, unit, value);
	}

	public final void addProperty(short tag, int code, String value) {
		declare(tag, code, value);
	}

	public final void addProperty(short tag, int code, Color value) {
		declare(tag, code, value);
	}

	public final void addProperty(short tag, int code, int unit, int value) {
		setLength(tag, code, unit, value);
	}

	public final void setString(short tag, int code, String value) {
		declare(tag, code, value);
	}

	/**
	 * Border widths in pixels, top, right, bottom and left.
	 */
	public final void setBorderWidths(int top, int right, int bottom, int left) {
		// All four widths use unit 0; the arguments are stored in the order top, right, bottom,
		// left.
		setLength(65568, 0, top);
		setLength(65565, 0, right);
		setLength(65559, 0, bottom);
		setLength(65562, 0, left);
	}

	/**
	 * Border colours, top, right, bottom and left.
	 */
	public final void setBorderColors(Color top, Color right, Color bottom, Color left) {
		set(30, top);
		set(27, right);
		set(21, bottom);
		set(24, left);
	}

	public final void setFontFamily(String family) {
		set(196608, family);
	}

	public final void setFontSize(String size) {
		set(196609, size);
	}

	public final void setFontStyle(String style) {
		set(196610, style);
	}

	public final void setFontWeight(String weight) {
		set(196611, weight);
	}

	public final void setTextDecoration(String decoration) {
		set(62, decoration);
	}

	/**
	 * setRule and setLocalSelector both end here; leaving the selector null keeps this set out of
	 * every ClipLayout match.
	 */
	public final void setSelector(Selector selector) {
		this.selector = selector;
	}

	public final void setRule(Selector selector) {
		setSelector(selector);
	}

	public final void setLocalSelector(Selector selector) {
		setSelector(selector);
	}

	public final Selector getSelector() {
		return selector;
	}
}
