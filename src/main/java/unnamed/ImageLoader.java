package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.rennedor.util.AppContext;
import com.rennedor.util.HttpRequest;
import com.rennedor.util.NetworkClient;
import com.rennedor.util.ResponseListener;

/**
 * An image by its source: from the jar (the asset names registered with AppContext, or a path) at
 * once, or over HTTP through NetworkClient for http: URLs; the listeners waiting for it hear when
 * the load ends. One loader is kept per source.
 */
public final class ImageLoader implements ResponseListener {
	/**
	 * Keyed by source, with null stored as the empty string. Entries are never removed, so every
	 * loader and its image stay held.
	 */
	private static final Hashtable loaders = new Hashtable();

	private final String url;
	private Image image;
	private boolean requested;
	private boolean failed;
	private final Vector waiting = new Vector();

	private ImageLoader(String url) {
		this.url = url;
	}

	/**
	 * The loader for src; images from the jar are loaded at once. The size arguments are the
	 * space the image is shown in and are not used to scale it; reload is not used.
	 */
	public static synchronized ImageLoader load(String src, int width, int height, boolean reload) {
		String key = src == null ? "" : src;
		ImageLoader loader = (ImageLoader) loaders.get(key);
		if (loader == null) {
			loader = new ImageLoader(key);
			loaders.put(key, loader);
			// An empty source is never loaded and never fails, and it cannot be requested, so
			// start reports it at once.
			if (key.length() > 0 && !key.startsWith("http:")) {
				try {
					// A jar image loads here just once, under the class lock. A failure marks the
					// loader failed for good.
					loader.image = Image.createImage(AppContext.getInstance().getResourcePath(key));
				} catch (Exception e) {
					loader.failed = true;
				}
			}
		}
		return loader;
	}

	public final String getUrl() {
		return url;
	}

	/**
	 * Whether a request can still bring the image: an http: URL not yet loaded or failed.
	 */
	public final boolean canLoad() {
		return image == null && !failed && url.startsWith("http:");
	}

	public final boolean isLoaded() {
		return image != null;
	}

	public final Image getImage() {
		return image;
	}

	public final int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public final int getHeight() {
		return image == null ? 0 : image.getHeight();
	}

	/**
	 * Adds a listener for the end of the load and starts the request if it has not been made; a
	 * load that already ended is reported at once.
	 */
	public final void start(ResponseListener listener) {
		boolean done;
		synchronized (this) {
			// Anything that is not an http: URL was settled when the loader was made.
			done = image != null || failed || !url.startsWith("http:");
			if (!done) {
				waiting.addElement(listener);
				// Only the first caller makes the request; later callers just join the waiting
				// list.
				if (requested)
					return;
				requested = true;
			}
		}
		// The listener is called outside the lock.
		if (done)
			listener.onFailure(null, this, null);
		else
			NetworkClient.getInstance().enqueue(new HttpRequest(url, "GET", null, null, this, null));
	}

	public final void onResponse(Object request, Object context, int responseCode, byte[] body) {
		try {
			// A code other than 200 or an empty body counts as a failure, and so does a body that
			// is not an image.
			if (responseCode == 200 && body != null && body.length > 0)
				image = Image.createImage(body, 0, body.length);
			else
				failed = true;
		} catch (Exception e) {
			failed = true;
		}
		finish(request, responseCode, body);
	}

	public final void onFailure(Object request, Object context, Throwable error) {
		failed = true;
		finish(request, -1, null);
	}

	private void finish(Object request, int code, byte[] body) {
		Vector listeners;
		synchronized (this) {
			// The list is copied and cleared under the lock and the listeners are called outside
			// it, so a listener may call start without blocking on this loader.
			listeners = new Vector();
			for (int i = 0; i < waiting.size(); i++)
				listeners.addElement(waiting.elementAt(i));
			waiting.removeAllElements();
		}
		for (int i = 0; i < listeners.size(); i++) {
			ResponseListener l = (ResponseListener) listeners.elementAt(i);
			// The outcome is read from the image, not from the code, so every listener hears the
			// same result.
			if (image != null)
				l.onResponse(request, this, code, body);
			else
				l.onFailure(request, this, null);
		}
	}
}
