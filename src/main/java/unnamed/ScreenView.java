/*
 * Top-level page context that takes its size from the screen and hands clipping, repainting, dirty
 * flags, line building and property sources to its Monitor owner. Its height excludes the space
 * the monitor reserves, and its width is the full screen width. It has no parent view, layout or
 * painting of its own. computeFreeWidth subtracts horizontal margins and borders from the screen
 * width, resolving them against getBounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScreenView extends PageContext implements ViewHost {
	private final Monitor owner;

	public ScreenView(Monitor monitor) {
		this.owner = monitor;
		// getAvailableHeight repeats this same formula.
		this.viewHeight = KeyCodes.screenHeight - monitor.getReservedHeight();
	}

	public final PageContext getParentView(boolean unused) {
		return null;
	}

	protected final Layout createLayout() {
		return null;
	}

	protected final void paintContent(Graphics g, int flags) {
	}

	public final int getHeight() {
		return this.owner.contentHeight;
	}

	/**
	 * Tests the rectangle against the owner's clip. A box that only touches an edge counts as
	 * outside: y + height equal to the clip top returns false.
	 */
	public final boolean intersects(int x, int y, int width, int height) {
		if (y >= this.owner.clipRect.bottom) {
			return false;
		}
		if (y + height <= this.owner.clipRect.top) {
			return false;
		}
		if (x >= this.owner.clipRect.right) {
			return false;
		}
		if (x + width <= this.owner.clipRect.left) {
			return false;
		}
		return true;
	}

	public final void requestRepaint() {
		this.owner.repaint();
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
	 * Full dirtiness sets both layout flags; markAllDirty also sets the repaint flag.
	 */
	public final void markFullDirty() {
		this.owner.layoutDirty = true;
		this.owner.fullLayoutDirty = true;
	}

	public final void markAllDirty() {
		this.markFullDirty();
		this.markDirty();
	}

	public final LineBuilder getLineBuilder() {
		return this.owner.lineBuilder;
	}

	public final Page getDocumentHost() {
		return this.owner.getPage();
	}

	/**
	 * Adding and removing do nothing when the owner has no screen.
	 */
	public final void addPropertySource(String type, PropertySource source) {
		if (this.owner.screen == null) {
			return;
		}
		this.owner.screen.add(type, source);
	}

	public final void removePropertySource(String type, PropertySource source) {
		if (this.owner.screen == null) {
			return;
		}
		this.owner.screen.remove(type, source);
	}

	public final ScreenView asView() {
		return this;
	}

	/**
	 * Creates the positioned box on the first call and reuses it after that.
	 */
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
	 * Missing insets count as zero, and border widths count only when a border style is present.
	 * For example, a screen width of 240 with margins of 5 and 5 and a 1-pixel border on each side
	 * leaves 228.
	 */
	public final int computeFreeWidth(PropertySource styles) {
		Insets insets;
		int horizontalExtent = KeyCodes.screenWidth;
		int marginLeft = 0;
		insets = (Insets) styles.getProperty(65584);
		if (insets != null) {
			marginLeft = insets.resolve(this.getBounds());
		}
		int marginRight = 0;
		insets = (Insets) styles.getProperty(65583);
		if (insets != null) {
			marginRight = insets.resolve(this.getBounds());
		}
		String leftStyle = (String) styles.getProperty(25);
		int borderLeft = 0;
		if (leftStyle != null && leftStyle != "none") {
			insets = (Insets) styles.getProperty(65562);
			if (insets != null) {
				borderLeft = insets.resolve(this.getBounds());
			}
		}
		String rightStyle = (String) styles.getProperty(28);
		int borderRight = 0;
		if (rightStyle != null && rightStyle != "none") {
			insets = (Insets) styles.getProperty(65565);
			if (insets != null) {
				borderRight = insets.resolve(this.getBounds());
			}
		}
		return horizontalExtent - (marginLeft + marginRight + borderLeft + borderRight);
	}

	/**
	 * Uses the owner's bounds when they are set. Otherwise it returns a rectangle from the origin
	 * that covers the screen width and the available height.
	 */
	public final ClipState getBounds() {
		if (null != this.owner.bounds) {
			return this.owner.bounds;
		}
		return new ClipState(0, 0, KeyCodes.screenWidth, this.getAvailableHeight());
	}
}
