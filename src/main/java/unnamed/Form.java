package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An input control (input, button): a text field edited through the phone's text box, or a button
 * showing its value. Its face (renderer) paints it.
 */
public class Form extends FormControl {

	/** The characters the keys 0 to 9 type, in the order repeated presses give them. */
	public static final char[][] keyChars = { { '0', ' ' }, { '1', '.', ',', '?', '!', '\'', '"', '-', '@', '/' },
			{ 'a', 'b', 'c', '2' }, { 'd', 'e', 'f', '3' }, { 'g', 'h', 'i', '4' }, { 'j', 'k', 'l', '5' },
			{ 'm', 'n', 'o', '6' }, { 'p', 'q', 'r', 's', '7' }, { 't', 'u', 'v', '8' }, { 'w', 'x', 'y', 'z', '9' } };

	/** The characters each input mode accepts (0: any text, 1: e-mail, 2: numbers, 3: phone, 4: decimal, 5: URL). */
	public static final char[][] modeChars = { {},
			"abcdefghijklmnopqrstuvwxyz0123456789.@-_+".toCharArray(), "0123456789".toCharArray(),
			"0123456789+*#".toCharArray(), "0123456789.-".toCharArray(),
			"abcdefghijklmnopqrstuvwxyz0123456789.:/?&=-_%#~".toCharArray() };

	public int maxLength = 128;
	public int inputMode;
	public int size = 20;
	public boolean readOnly;
	/** The rectangle the control was last painted in. */
	public Layout bounds = box;
	/** Scroll offsets of the content. */
	public int offsetX, offsetY;
	public int x;
	/** The face that paints the control. */
	protected Editable renderer;
	protected String value;

	public Form(String type, String value, Command2 style) {
		super(style);
		this.type = type;
		// A null value becomes "", so stringWidth in layout never gets null from here.
		this.value = value == null ? "" : value;
		// Runs after type and value are set, since it reads both.
		createChildren();
	}

	/**
	 * Makes the face of the control: a text field for text types, none for others.
	 */
	protected void createChildren() {
		if (isText()) {
			TextInputField field = new TextInputField(this);
			field.copyText(value);
			renderer = field;
		} else {
			renderer = new EmptyItemView(this);
		}
	}

	private boolean isText() {
		// Only lower-case "text" and "password" get a text field; this test is case sensitive.
		return "text".equals(type) || "password".equals(type);
	}

	public String getTagName() {
		// Unlike isText, this test ignores case.
		return "button".equalsIgnoreCase(type) ? "button" : "input";
	}

	public String getValue() {
		// A text field's own text is the live value; value holds only what was last set.
		return renderer instanceof TextInputField ? ((TextInputField) renderer).getText() : value;
	}

	/**
	 * The text a button shows.
	 */
	public final String getCaption() {
		return value;
	}

	public void setType(String type) {
		// "phone" keeps the current type and only selects mode 3: digits and + * #.
		if ("phone".equals(type))
			inputMode = 3;
		else
			this.type = type;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final LayoutBox getTheme() {
		return getLayoutBox();
	}

	public final LayoutContext getParentLayout() {
		// Without a parent, the screen width bounds the layout.
		return new LayoutContext(parent == null ? KeyCodes.screenWidth : parent.box.width);
	}

	public final void repaint(Layout area) {
		markDirty();
	}

	public final void refresh(int x) {
		markDirty();
	}

	/**
	 * Paints the background and borders of form.
	 */
	public static void drawBackground(Form form, Graphics g) {
		form.paintBackground(g);
	}

	/**
	 * Measures the content: a text field as wide as size 'W's, a button as its caption.
	 */
	public void layout(LayoutContext context, boolean finalPass) {
		if (renderer instanceof TextInputField) {
			((TextInputField) renderer).layout();
		} else {
			// A button measures its caption as one line in its font.
			width = getFont().stringWidth(value);
			height = getFont().getHeight();
		}
	}

	protected void paintContent(Graphics g, int flags) {
		if (renderer != null)
			renderer.paint(g);
	}

	/**
	 * A click on a text field opens the phone's text box to edit it; other clicks go to the
	 * handlers.
	 */
	public boolean fireEvent(DomEvent event) {
		String type = event.getType();
		// A read-only text field skips the editor and gets ordinary click handling.
		if ((type.equals("click") || type.equals("onclick")) && renderer instanceof TextInputField && !readOnly)
			return ((TextInputField) renderer).showEditor();
		return super.fireEvent(event);
	}

	/**
	 * A text field takes the phone's keys itself: digits type letters in turn, '*' and CLEAR
	 * delete, LEFT and RIGHT move the cursor.
	 */
	protected boolean handleKey(int keyCode) {
		if (renderer instanceof TextInputField)
			return ((TextInputField) renderer).handleKey(keyCode);
		return super.handleKey(keyCode);
	}

	/**
	 * A changed value is shown at once.
	 */
	public boolean dispatchEvent(DomEvent event) {
		// Marked dirty whatever the handlers do with the event.
		markDirty();
		return super.dispatchEvent(event);
	}

	public ScriptValue getProperty(String name) {
		Page page = getPage();
		// Read through getValue, so a text field reports its edited text.
		if (page != null && name.equals("value"))
			return new ScriptValue(page, getValue());
		return super.getProperty(name);
	}

	public void setProperty(String name, ScriptValue value) {
		if (name.equals("value")) {
			String v = value.toStringValue().getString();
			// The field gets v and then clamps its copy; value keeps v as given.
			if (renderer instanceof TextInputField) {
				((TextInputField) renderer).copyText(v);
				((TextInputField) renderer).clampLength();
			}
			this.value = v;
			markDirty();
		} else {
			super.setProperty(name, value);
		}
	}
}
