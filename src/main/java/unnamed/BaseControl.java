package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An input control that may also be a checkbox or a radio button: those keep whether they are
 * checked and are painted by a CheckboxControl or a CircleRenderer.
 */
public class BaseControl extends Form {
	public boolean checked;
	public boolean defaultChecked;
	public boolean visible = true;
	/** Where the check mark was last drawn. */
	public int lastX, lastY;

	public BaseControl(String type, String value, Command2 style) {
		super(type, value, style);
		// Other types keep the renderer the super constructor set.
		if ("checkbox".equals(type))
			renderer = new CheckboxControl(this);
		else if ("radio".equals(type))
			renderer = new CircleRenderer(this);
	}

	/**
	 * The value a checked control submits.
	 */
	public final String getValueText() {
		return value;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
		markDirty();
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
		markDirty();
	}

	public void resetValue() {
		// Restores only checked, to defaultChecked; visibility and value stay.
		checked = defaultChecked;
	}

	/**
	 * Draws the frame of control's box.
	 */
	public static void drawFrame(BaseControl control, Graphics g) {
		Layout b = control.box;
		g.setColor(b.color);
		// One less than width and height keeps the frame inside the box: a 20-pixel box is framed
		// from left to left + 19.
		g.drawRect(b.left, b.top, b.width - 1, b.height - 1);
	}

	/**
	 * Paints the background and borders of control.
	 */
	public static void paintBackground(BaseControl control, Graphics g) {
		control.paintBackground(g);
	}
}
