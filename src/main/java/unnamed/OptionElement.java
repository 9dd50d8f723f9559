package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An option of a select control: its text, value, place in the list and whether it is selected.
 */
public class OptionElement extends HtmlElement {
	private OptionContainer select;
	/**
	 * -1 until the select gives the option its place.
	 */
	private int index = -1;
	private boolean selected;
	private boolean defaultSelected;

	private OptionElement(OptionElement source) {
		super(source);
		// The copy takes the default selection but not the current one; select and index start
		// unset.
		defaultSelected = source.defaultSelected;
	}

	public PageContext cloneNode(boolean deep) {
		OptionElement copy = new OptionElement(this);
		if (deep)
			copy.copyChildren(this);
		return copy;
	}

	/**
	 * The text shown for the option.
	 */
	public final String getValue() {
		return getTextContent();
	}

	/**
	 * The value submitted for the option: its value attribute, else its text.
	 */
	public final String getOptionValue() {
		String v = getAttribute("value");
		// An empty value attribute is kept, not replaced by the text.
		return v != null ? v : getValue();
	}

	public final SelectElement getSelect() {
		// Null when the container is not a SelectElement.
		return select instanceof SelectElement ? (SelectElement) select : null;
	}

	public final void setSelect(OptionContainer select) {
		this.select = select;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isDefaultSelected() {
		return defaultSelected;
	}

	/**
	 * Takes the selected attribute as the default selection.
	 */
	public final void update() {
		defaultSelected = getAttribute("selected") != null;
		// Only switches selection on; without the attribute the current selection stays as it is.
		if (defaultSelected)
			selected = true;
	}

	public final boolean containsPoint(int x, int y) {
		// The right and bottom edges are outside.
		return x >= boxX && y >= boxY && x < boxX + boxW && y < boxY + boxH;
	}

	/**
	 * Measures the option: its text in its font.
	 */
	public final void layout(LayoutContext context, boolean finalPass) {
		// No padding: the box is exactly the text's width and one line high.
		width = getFont().stringWidth(getValue());
		height = getFont().getHeight();
		setContentBox(boxX, boxY, width, height);
		boxW = width;
		boxH = height;
		getBox().computeSize();
	}

	/**
	 * Takes the place set on the layout box over.
	 */
	public final void updatePosition() {
		LayoutBox b = getBox();
		setPosition(b.originX, b.originY);
	}

	public final void render(Graphics g, int flags) {
		// Focus fills the box in the text colour and draws the text white over it.
		if (focused) {
			g.setColor(box.color);
			g.fillRect(boxX, boxY, width, boxH);
			g.setColor(0xffffff);
		} else {
			g.setColor(box.color);
		}
		g.setFont(box.font);
		g.drawString(getValue(), box.left, box.top, Graphics.TOP | Graphics.LEFT);
	}
}
