package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ScreenView extends PageContext implements ViewHost {
	private final Monitor owner;

	public ScreenView(Monitor screen) {
		this.owner = screen;
		// The height is fixed when the view is built. getAvailableHeight recomputes it on each
		// call.
		this.viewHeight = KeyCodes.screenHeight - screen.getReservedHeight();
	}

	public final PageContext getParentView(boolean bl) {
		return null;
	}

	protected final Layout createLayout() {
		return null;
	}

	protected final void paintContent(Graphics g, int n) {
	}

	public final int getHeight() {
		return this.owner.contentHeight;
	}

	/**
	 * Rectangle (x, y, width, height) is tested against the owner's clip rect with half-open
	 * edges. Touching edges count as no overlap.
	 */
	public final boolean intersects(int n, int n2, int n3, int n4) {
		if (n2 >= this.owner.clipRect.bottom) {
			return false;
		}
		if (n2 + n4 <= this.owner.clipRect.top) {
			return false;
		}
		if (n >= this.owner.clipRect.right) {
			return false;
		}
		if (n + n3 <= this.owner.clipRect.left) {
			return false;
		}
		return true;
	}

	public final void requestRepaint() {
		Canvas canvas = (Canvas) this.owner;
		canvas.repaint();
	}

	public final void markDirty() {
		this.owner.dirty = true;
	}

	public final void markViewDirty() {
		this.owner.viewDirty = true;
	}

	public final void markLayoutDirty() {
		this.owner.layoutDirty = true;
	}

	/**
	 * Full layout also sets the plain layout flag, so code that checks only layoutDirty still sees
	 * it.
	 */
	public final void markFullDirty() {
		this.owner.layoutDirty = true;
		this.owner.fullLayoutDirty = true;
	}

	public final void markAllDirty() {
		this.markFullDirty();
		this.markDirty();
	}

	public final LineBuilder getEventHandler() {
		return this.owner.eventHandler;
	}

	public final Page getDocumentHost() {
		return this.owner.getPage();
	}

	/**
	 * Adding and removing do nothing when the owner has no property source table.
	 */
	public final void addPropertySource(String string, PropertySource view) {
		if (this.owner.propertySources == null) {
			return;
		}
		this.owner.propertySources.add(string, view);
	}

	public final void removePropertySource(String string, PropertySource view) {
		if (this.owner.propertySources == null) {
			return;
		}
		this.owner.propertySources.remove(string, view);
	}

	public final ScreenView asView() {
		return this;
	}

	public final PositionedBox getHelper() {
		if (this.helper == null) {
			this.helper = new PositionedBox(this);
		}
		return (PositionedBox) this.helper;
	}

	public final int getAvailableHeight() {
		return KeyCodes.screenHeight - this.owner.getReservedHeight();
	}

	public final int getWidth() {
		return KeyCodes.screenWidth;
	}

	/**
	 * Free width is the screen width minus the left and right margins and borders. A border counts
	 * only when its style is set and is not "none". For example, 240 - (4+4+1+1) = 230.
	 */
	public final int computeFreeWidth(PropertySource bs) {
		Insets insets;
		int horizontalExtent = KeyCodes.screenWidth;
		int marginLeft = 0;
		insets = (Insets) bs.getProperty(65584);
		if (insets != null) {
			marginLeft = insets.resolve(this.getBounds());
		}
		int marginRight = 0;
		insets = (Insets) bs.getProperty(65583);
		if (insets != null) {
			marginRight = insets.resolve(this.getBounds());
		}
		String leftStyle = (String) bs.getProperty(25);
		int borderLeft = 0;
		// This compares references, not text, so only the interned literal "none" is skipped.
		if (leftStyle != null && leftStyle != "none") {
			insets = (Insets) bs.getProperty(65562);
			if (insets != null) {
				borderLeft = insets.resolve(this.getBounds());
			}
		}
		String rightStyle = (String) bs.getProperty(28);
		int borderRight = 0;
		if (rightStyle != null && rightStyle != "none") {
			insets = (Insets) bs.getProperty(65565);
			if (insets != null) {
				borderRight = insets.resolve(this.getBounds());
			}
		}
		return horizontalExtent - (marginLeft + marginRight + borderLeft + borderRight);
	}

	public final ClipState getBounds() {
		if (null != this.owner.bounds) {
			return this.owner.bounds;
		}
		// With no owner bounds, a new full-screen rectangle below the reserved area is returned on
		// each call.
		return new ClipState(0, 0, KeyCodes.screenWidth, this.getAvailableHeight());
	}
}
