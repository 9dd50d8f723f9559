package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Renders a control as a circle, drawn and filled while the control is
 * visible.
 *
 * @see BaseControl
 */
public final class CircleRenderer extends CheckboxControl {

	// ================================ object fields ================================

	/** The control rendered by this object. */
	private final BaseControl owner;

	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates a renderer linked to specified control. */
	protected CircleRenderer(BaseControl owner) {
		super(owner);
		this.owner = owner;
	}

	// ================================ public methods ================================

	public final boolean acceptsKey(int keyCode) {
		// Only key code 0 and the fire key are handled here; any other key is passed on by
		// returning true.
		if (keyCode != 0 && keyCode != KeyCodes.FIRE) {
			return true;
		}
		if (!owner.visible) {
			// The fire key makes a hidden owner visible and is consumed.
			owner.setVisible(true);
		}
		return false;
	}

	public final void paint(Graphics g) {
		if (!owner.visible) {
			return;
		}
		int offsetX = owner.box.offsetX, offsetY = owner.box.offsetY, width = owner.box.width, height = owner.box.height;
		BaseControl.paintBackground(owner, g);
		// Inset by one pixel and shrunk by three, so the circle stays inside the background just
		// painted.
		g.drawArc(offsetX + 1, offsetY + 1, width - 3, height - 3, 0, 360);
		g.fillArc(offsetX + 1, offsetY + 1, width - 3, height - 3, 0, 360);
	}

	public final void paintOutline(Graphics g, int startX, int startY, int endX, int endY) {
		g.setColor(owner.box.contentWidth);
		g.drawArc(startX - 1, startY - 1, endX - (startX - 1), endY - (startY - 1), 0, 360);
	}

	public final void paintHighlight(Graphics g) {
		// Nothing is drawn when the highlight colour equals the transparent RGB value.
		if (owner.box.highlightColor != Color.TRANSPARENT.getRgb()) {
			g.setColor(owner.box.highlightColor);
			g.fillArc(owner.box.left - 1, owner.box.top - 1, owner.box.width + 1, owner.box.height + 1, 0, 360);
		}
	}

	// ================================ protected methods ================================

	// ================================ private methods ================================

}
