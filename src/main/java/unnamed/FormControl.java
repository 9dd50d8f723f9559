package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A form control: its type, name, value and whether it is disabled, read from its attributes
 * unless a kind of control keeps them itself. It takes focus.
 */
public class FormControl extends HtmlNode {

	/** The control type ("text", "button", "checkbox" ...). */
	public String type;
	/** The frame the control is painted in. */
	public Layout frame = new Layout();

	/**
	 * Controls always take focus, whatever handlers or links they have.
	 */
	public FormControl() {
		focusable = true;
	}

	public FormControl(Attributes style) {
		super(style);
		focusable = true;
	}

	/**
	 * Copies source (may be null) without its children.
	 */
	public FormControl(FormControl source) {
		super(source);
		focusable = true;
		// A null source leaves type null.
		if (source != null)
			type = source.type;
	}

	public final String getInputType() {
		return type;
	}

	public String getName() {
		return getAttribute("name");
	}

	public String getValue() {
		return getAttribute("value");
	}

	public final String getValueString() {
		return getValue();
	}

	public final boolean isDisabled() {
		return getAttribute("disabled") != null;
	}

	/**
	 * Puts the value back to what the page gave.
	 */
	public void resetValue() {
	}

	public boolean isReplaced() {
		return true;
	}

	/**
	 * The narrowest the control is drawn: four 'M's.
	 */
	public final int getMinimumWidth() {
		// The width comes from the current font, so it changes with the style. For example, with
		// 'M' 7 pixels wide this gives 28.
		return getFont().charWidth('M') * 4;
	}

	public final int getLineCount() {
		return 1;
	}

	/**
	 * Sets the colour text is drawn in.
	 */
	public final void applyForeground(Graphics g) {
		g.setColor(box.color);
	}

	/**
	 * Draws text at x, y in the control's font, cut at width w.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int w) {
		// The clip is saved and put back so that the cut at w does not limit whatever is drawn
		// next.
		ClipState clip = ClipHelper.save(g);
		g.clipRect(x, y, w, box.font.getHeight());
		g.setFont(box.font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		ClipHelper.restore(g, clip);
	}

	/**
	 * Draws the frame of the control.
	 */
	protected void paintScrollButton(Graphics g) {
		g.setColor(frame.color);
		g.drawRect(frame.x, frame.y, frame.width, frame.height);
	}

	void measure(int avail) {
		// The frame takes the content box and colour before layout. layoutBox is dropped so the
		// next use builds it again.
		frame.set(box.left, box.top, box.width, box.height);
		frame.color = box.color;
		layoutBox = null;
		layout(new LayoutContext(avail), true);
	}
}
