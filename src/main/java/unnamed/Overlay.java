package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The bar at the bottom of the screen: the labels of the soft keys, left and right, on the bar's
 * background, and above it the ad banner line. Scripts see it as window.softKeyBar with the
 * property leftSoftKey.
 */
public class Overlay implements Attributable {
	/** Property codes read from the styles: background colour and text colour. */
	private static final int BACKGROUND_COLOR = 16;
	private static final int COLOR = 131082;

	/** Soft keys by slot; a slot is the key code of its soft key. */
	private final Hashtable keys = new Hashtable();
	private Command2 style = null;
	private Stage stage = null;
	private AdBanner adBanner = null;

	public Overlay() {
	}

	/**
	 * Puts a key in a slot (KeyCodes.LEFT_SOFT_KEY or KeyCodes.RIGHT_SOFT_KEY); a key already in
	 * that slot is replaced.
	 */
	public final void addKey(SoftKey key, int slot) {
		// Hashtable needs object keys; getKey looks up with an equal Integer.
		keys.put(new Integer(slot), key);
	}

	public final void addSoftKey(SoftKey key, int slot) {
		addKey(key, slot);
	}

	public final void setCommand(SoftKey key, int slot) {
		addKey(key, slot);
	}

	public final void addItem(SoftKey key, int slot) {
		addKey(key, slot);
	}

	/**
	 * The key in the slot of the given key code, or null.
	 */
	public final SoftKey getKey(int slot) {
		// Null for a code with no key, so ordinary key codes go on to the page.
		return (SoftKey) keys.get(new Integer(slot));
	}

	public final void setStyle(Command2 style) {
		this.style = style;
	}

	/**
	 * The style state, set once the bar has its style: always 0 (normal), the bar's only look, so
	 * it is not kept.
	 */
	public final void setState(short state) {
	}

	public final void setIndex(short state) {
		setState(state);
	}

	public final void setOrder(short state) {
		setState(state);
	}

	public final void onShort(short state) {
		setState(state);
	}

	/**
	 * Attaches the bar to the stage of the screen it belongs to; null detaches it.
	 */
	public final void setStage(Stage stage) {
		this.stage = stage;
	}

	public final void dispose() {
		keys.clear();
		stage = null;
		adBanner = null;
	}

	/**
	 * A bar that is attached to no stage shows no ad.
	 */
	public final boolean isAdSuppressed() {
		return stage == null;
	}

	public final void setAdBanner(AdBanner adBanner) {
		this.adBanner = adBanner;
	}

	/**
	 * The height the bar takes at the bottom of the screen: one line for the keys and one for the
	 * ad when there is one.
	 */
	public final int getHeight() {
		// The 4 leaves 2 pixels above and below the labels, which are drawn at y + 2.
		int height = getFont().getHeight() + 4;
		if (adBanner != null)
			height += adBanner.getHeight() + 2;
		return height;
	}

	/**
	 * Paints the bar at the bottom of a screen of the given size.
	 */
	public final void paint(Graphics g, int width, int height) {
		Font font = getFont();
		int barHeight = font.getHeight() + 4;
		// The bar's area starts here: the ad line first, the key line below it.
		int y = height - getHeight();
		g.setClip(0, y, width, height - y);
		if (adBanner != null) {
			int adHeight = adBanner.getHeight() + 2;
			g.setColor(0xFFFFFF);
			g.fillRect(0, y, width, adHeight);
			g.setColor(0x000000);
			adBanner.paint(g, 2, y + 1, width - 4);
			y += adHeight;
		}
		// These are the fallbacks when the style gives no colour.
		g.setColor(getColor(style, BACKGROUND_COLOR, 0x1873B5));
		g.fillRect(0, y, width, barHeight);
		g.setFont(font);
		int textColor = getColor(style, COLOR, 0xFFFFFF);
		SoftKey left = getKey(KeyCodes.LEFT_SOFT_KEY);
		if (left != null) {
			// A key's own style colour wins over the bar's text colour.
			g.setColor(getColor(left.getStyle(), COLOR, textColor));
			g.drawString(left.getLabel(), 2, y + 2, Graphics.TOP | Graphics.LEFT);
		}
		SoftKey right = getKey(KeyCodes.RIGHT_SOFT_KEY);
		if (right != null) {
			g.setColor(getColor(right.getStyle(), COLOR, textColor));
			// Anchored at its right edge, 2 pixels in from the screen's edge.
			g.drawString(right.getLabel(), width - 2, y + 2, Graphics.TOP | Graphics.RIGHT);
		}
	}

	private static Font getFont() {
		// One font serves measuring and painting, so getHeight and paint agree.
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	/**
	 * The colour a style gives a property, or the fallback when it gives none.
	 */
	private static int getColor(Command2 style, int property, int fallback) {
		if (style == null)
			return fallback;
		Object value = style.get(property);
		// A negative rgb counts as no colour and gives the fallback.
		if (value instanceof Color && ((Color) value).getRgb() >= 0)
			return ((Color) value).getRgb();
		return fallback;
	}

	public void init(Page page, Vector args) {
	}

	/**
	 * leftSoftKey: the key in that slot, or null.
	 */
	public ScriptValue getProperty(String name) {
		if (!name.equals("leftSoftKey"))
			return null;
		SoftKey key = getKey(KeyCodes.LEFT_SOFT_KEY);
		Monitor monitor = Display2.getActive();
		Page page = monitor != null ? monitor.getCurrentPage() : null;
		// Without a current page nothing can be wrapped, which reads as no such property.
		if (page == null)
			return null;
		// An empty slot reads as script null, unlike an unknown property name.
		return key != null ? page.wrap(key) : page.nullValue;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		return null;
	}
}
