package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import com.rennedor.util.AppContext;

/**
 * Keeps the screens by page name and shows them, one at a time, on the single Monitor; keeps the
 * history of shown pages that goBack walks, and the current page's query string.
 */
public final class Display2 {

	/** Held by a thread that waits for the answer to a question; confirmed holds the answer. */
	public static final Object lock = new Object();
	public static boolean confirmed = false;

	private static final Hashtable screens = new Hashtable();
	/** The addresses of the pages shown before the current one, the last one on top. */
	private static final Vector history = new Vector();
	private static Monitor monitor = null;
	private static ScreenController controller = null;
	/** The address of the current page, with its query. */
	private static String currentUrl = null;
	private static String search = "";

	private Display2() {
	}

	public static void registerScreen(String name, BaseScreen screen) {
		screens.put(name, screen);
	}

	/**
	 * Shows the screen registered under the name, with no query.
	 */
	public static void showScreen(String name) {
		navigate(name);
	}

	/**
	 * Shows the screen a page address names, e.g. "details.html?businessIndex=2": the part from
	 * "?" on becomes the new page's location.search. An address no screen is registered for is
	 * ignored.
	 */
	public static void navigate(String url) {
		String previous = currentUrl;
		// The previous page is pushed only when the new one was shown: an unknown address leaves
		// history as it was, and the first page pushes nothing.
		if (show(url) && previous != null)
			history.addElement(previous);
	}

	/**
	 * Shows the page shown before the current one again, with its query; does nothing at the
	 * first page.
	 */
	public static void goBack() {
		if (history.isEmpty())
			return;
		// Popped before showing, and show does not push, so going back never adds to history.
		String url = (String) history.lastElement();
		history.removeElementAt(history.size() - 1);
		show(url);
	}

	/**
	 * The current page's location.search: "" or "?a=b".
	 */
	public static String getSearch() {
		return search;
	}

	/**
	 * url must not be null; indexOf would throw.
	 */
	private static boolean show(String url) {
		int query = url.indexOf('?');
		String name = query >= 0 ? url.substring(0, query) : url;
		BaseScreen screen = (BaseScreen) screens.get(name);
		if (screen == null)
			return false;
		// currentUrl and search change only once a screen exists for the name.
		currentUrl = url;
		// search keeps the '?', e.g. "?id=3&details"; without one it is "".
		search = query >= 0 ? url.substring(query) : "";
		Monitor window = getMonitor();
		// The Monitor is made on the first shown page and again after dispose.
		if (window == null)
			window = monitor = new Monitor();
		window.setScreen(screen);
		screen.show(window);
		return true;
	}

	/**
	 * Shows an alert until it is dismissed, then the given Monitor when there is one.
	 */
	public static void showAlert(String title, String text, AlertType type, Monitor next) {
		Display display = AppContext.getDisplay();
		Alert alert = new Alert(title, text, null, type);
		alert.setTimeout(Alert.FOREVER);
		// With next, dismissing the alert shows that Monitor; without it, the display decides what
		// follows.
		if (next != null)
			display.setCurrent(alert, next);
		else
			display.setCurrent(alert);
	}

	/**
	 * The displayable the phone shows now, or null.
	 */
	public static Displayable getCurrent() {
		return AppContext.getDisplay().getCurrent();
	}

	/**
	 * The Monitor the pages are shown on; null before the first page and after dispose.
	 */
	public static Monitor getMonitor() {
		return monitor;
	}

	public static Monitor getDisplay() {
		return getMonitor();
	}

	public static Monitor getActive() {
		return getMonitor();
	}

	public static ScreenController getScreenController() {
		// Made on first use and kept; dispose does not clear it.
		if (controller == null)
			controller = new ScreenController();
		return controller;
	}

	/**
	 * Drops the Monitor with its page, the screens and the history.
	 */
	public static void dispose() {
		Monitor window = monitor;
		// Cleared before window.dispose runs, so getMonitor already gives null during it.
		monitor = null;
		if (window != null)
			window.dispose();
		screens.clear();
		history.removeAllElements();
		currentUrl = null;
		search = "";
	}
}
