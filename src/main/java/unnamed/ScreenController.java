package unnamed;

import javax.microedition.lcdui.Display;

import com.rennedor.util.AppContext;

/**
 * Hands the screen to the phone's own editor and back: while it is suspended the Monitor takes no
 * keys, and showMonitor makes the Monitor current again.
 */
public final class ScreenController {

	/** Held while a displayable other than the Monitor is being made current. */
	public static final Object LOCK = new Object();

	private boolean suspended = false;

	public final void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public final boolean isSuspended() {
		return suspended;
	}

	/**
	 * Makes the Monitor current again, laid out anew since an edit may change the page.
	 */
	public final void showMonitor() {
		Monitor monitor = Display2.getMonitor();
		// With no Monitor there is nothing to show.
		if (monitor == null)
			return;
		// Invalidated before setCurrent, so the first paint after the switch lays out anew.
		monitor.invalidateLayout();
		// Switched under LOCK so it cannot interleave with another displayable being made current.
		synchronized (LOCK) {
			Display display = AppContext.getDisplay();
			display.setCurrent(monitor);
		}
		monitor.repaint();
	}
}
