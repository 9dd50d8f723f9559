package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The face of a button: its caption in the middle of its box.
 */
public final class ButtonRenderer implements Editable {
	private final Form button;

	public ButtonRenderer(Form button) {
		this.button = button;
	}

	public final void paint(Graphics g) {
		Layout b = button.box;
		String caption = button.getCaption();
		// The clip is saved before narrowing it to the box and restored after, so later painting
		// is not clipped.
		ClipState clip = ClipHelper.save(g);
		g.clipRect(b.left, b.top, b.width, b.height);
		g.setFont(b.font);
		g.setColor(b.color);
		// Centred on the box's middle and top-aligned; a caption wider than the box is cut by the
		// clip.
		g.drawString(caption, b.left + b.width / 2, b.top, Graphics.TOP | Graphics.HCENTER);
		ClipHelper.restore(g, clip);
	}
}
