package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image element represents an <img> tag in event-driven scripting model.
 */
public final class ImageElement extends HtmlElement implements Attributable {

	// ================================ object fields ================================

	/** The image to present. */
	private Image image;

	/** Alternative description of the image, or null. */
	public String alt = null;

	/** The source URL of the image. */
	private String src;

	/** Flag set while the onload or onerror event is still to be fired. */
	private boolean loadEventPending = true;
	private boolean ready = false;

	private boolean isSized = false;
	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates an empty image element. */
	public ImageElement() {
		this("", null);
	}

	/** Creates a sized image element that fires no load events. */
	public ImageElement(String src, boolean isSized) {
		this(src, null);
		// Sets isSized true whatever the argument, so this constructor never fires load events.
		this.isSized = true;
		if (this.isSized) {
			loadEventPending = false;
		}
	}

	/** Listener version of an image constructor. */
	public ImageElement(String src, final Command2 listener) {
		nodeName = "IMG";
		this.src = src;
		setListener(listener);
	}

	/** Creates an image element that copies given source element, or null. */
	private ImageElement(ImageElement source) {
		super(source);
		if (null != source) {
			alt = source.alt;
			src = source.src;
		}
	}

	// ================================ public methods ================================

	public final HtmlElement copy(boolean deep) {
		return new ImageElement(this);
	}

	protected final Command2 getBaseStyle() {
		return Styles.imageStyle;
	}

	protected final Command2 getBlockStyle() {
		return Styles.dottedStyle;
	}

	public final void layout(RenderState ctx, boolean display) {

		/* Attempt to load the image. */
		if (prepareLayout() != null && styles != null) {
			ImageLoader loader;
			int margin, contentHeight;
			height = 0;
			contentHeight = getContentHeight();
			Object attribute;
			// Styles.zeroInsets is compared by identity and means no limit, so it counts as a zero
			// margin.
			if (null != (attribute = getAttribute(65577)) && attribute != Styles.zeroInsets) {
				margin = resolveLength((Length) attribute);
			} else {
				margin = 0;
			}
			if (!(loader = ImageLoader.load(src, margin, contentHeight, false)).isLoaded()) {

				/* Select alternative representation if no image is loaded. */
				height = layoutBox.font.getHeight();
				width = null == alt ? 0 : layoutBox.font.stringWidth(alt);
				// Mode 2 is used for sized images and mode 1 otherwise.
				startLoad(loader, isSized ? 2 : 1);
			} else {

				/* Compute the image layout. */
				image = loader.getImage();
				width = loader.getWidth();
				height = loader.getHeight();
			}
		}
		super.layout(ctx, display);
	}

	public final void paintContent(Graphics g, int flags) {
		/* Paint the image with its alignment. */
		if (null != image) {

			int posX, posY;
			String scriptAlign;

			posX = box.offsetX;
			posY = box.offsetY;
			// Alignment strings are compared by identity, so only the interned values match; any
			// other value draws nothing.
			if ((scriptAlign = this.box.align) == "left") {
				// Anchor 20 is TOP|LEFT, 24 is TOP|RIGHT, and 1|16 is HCENTER|TOP in Graphics.
				g.drawImage(image, posX, posY, 20);
			} else if (scriptAlign == "right") {
				g.drawImage(image, posX + box.width, posY, 24);
			} else if (scriptAlign == "center") {
				g.drawImage(image, posX + box.width / 2, posY, 1 | 16);
			}

			/* Fire the "onload" event on the first paint. */
			if (loadEventPending) {
				loadEventPending = false;
				fireEvent(new DomEvent("onload", this));
			}
		} else {
			if (null != alt) {
				paintBackground(g);
				paintAlt(g, alt, box.offsetX, box.offsetY, box.width);
			}

			/* Fire the "onerror" event on the first paint. */
			if (loadEventPending) {
				loadEventPending = false;
				fireEvent(new DomEvent("onerror", this));
			}
		}
	}

	public final ScriptValue getProperty(String name) {
		Page page;
		if (null == (page = getPage())) {
			return null;
		} else if (name.equals("alt")) {
			return new ScriptValue(page, alt);
		} else if (name.equals("src")) {
			return new ScriptValue(page, src);
		}
		return super.getProperty(name);
	}

	public final void setProperty(String name, ScriptValue value) {
		Page page;
		if (null == (page = getPage())) {
			return;
		} else if (name.equals("alt")) {
			alt = value.toString();
			invalidate();
			return;
		} else if (name.equals("src")) {
			src = value.toStringValue().toString();
			invalidate();
			return;
		}
		super.setProperty(name, value);
	}

	public final void init(Page page, Vector params) {
		super.init(page, params);
		if (null != params && params.size() != 0) {
			// An error is reported when the count is not two, and the size is then left as it is.
			if (params.size() != 2) {
				page.reportError("Error", "Invalid arguments.");
				return;
			}
			width = (int) ((ScriptValue) params.elementAt(0)).toNumber().getNumber();
			height = (int) ((ScriptValue) params.elementAt(1)).toNumber().getNumber();
		}
	}

	// ================================ protected methods ================================

	// ================================ private methods ================================

	// ================================ private class ================================

}
