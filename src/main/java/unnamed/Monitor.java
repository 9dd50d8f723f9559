package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.rennedor.util.AppContext;
import com.rennedor.util.CascadaMIDlet;
import com.rennedor.util.TaskScheduler;

/**
 * The full-screen canvas the pages are shown on. It lays out the current screen's stage to the
 * screen width, paints it scrolled vertically above the overlay, and paints the overlay at the
 * bottom. Keys and pointer events are handed to the scheduler's worker thread, where the page's
 * scripts run: UP and DOWN move the focus, FIRE clicks the focused element, a soft key runs its
 * onclick handler and any other key is a keypress.
 */
public class Monitor extends Canvas {

	/** Held while the page is laid out or painted. */
	public static final Object LOCK = new Object();

	/** The height of the laid-out page. */
	public int contentHeight = 0;
	/** The part of the page in view, in page coordinates: what lies outside it is not painted. */
	public ClipState clipRect;
	/** The view's rectangle; null: the whole screen above the overlay. */
	public ClipState bounds = null;
	/**
	 * Set by the view when it wants a repaint or a full layout: every paint paints it all and the
	 * view sets layoutDirty with fullLayoutDirty, so these three are not read.
	 */
	public boolean dirty = false;
	public boolean viewDirty = false;
	public boolean fullLayoutDirty = false;
	public boolean layoutDirty = false;
	public LineBuilder lineBuilder = null;
	/** The screen shown; views register their receivers per event type with it. */
	public BaseScreen screen = null;

	private Page page = null;
	private ScreenView screenView = null;
	/** Set once the screen shown is fully built; until then nothing of it is painted. */
	private boolean active = false;
	/**
	 * Page y at the top of the view; scrollTo keeps it between 0 and contentHeight minus the view
	 * height.
	 */
	private int scrollY = 0;

	public Monitor() {
		setFullScreenMode(true);
		// Sized from the profile until the first paint replaces it with the real view.
		clipRect = new ClipState(0, 0, KeyCodes.screenWidth, KeyCodes.screenHeight);
	}

	/**
	 * Makes the screen the one shown; it is painted once it has been built and activated.
	 */
	final void setScreen(BaseScreen screen) {
		this.screen = screen;
		// The old page is dropped and active cleared, so nothing of the new screen is painted or
		// takes keys until activate.
		page = null;
		active = false;
		scrollY = 0;
	}

	public final BaseScreen getScreen() {
		return screen;
	}

	public final void setPage(Page page) {
		this.page = page;
	}

	public final Page getPage() {
		return page;
	}

	public final Page getCurrentPage() {
		return page;
	}

	/**
	 * Shows the built screen from its top: it is laid out anew and the Monitor made current,
	 * unless an error alert raised while the page was built is shown; that alert returns to it.
	 */
	public final void activate() {
		active = true;
		scrollY = 0;
		layoutDirty = true;
		// setCurrent would hide an Alert that is showing, so an open alert is left in front.
		if (!(AppContext.getDisplay().getCurrent() instanceof javax.microedition.lcdui.Alert))
			AppContext.getDisplay().setCurrent(this);
		repaint();
	}

	public final Overlay getOverlay() {
		BaseScreen screen = this.screen;
		return screen != null ? screen.getOverlay() : null;
	}

	public final ScreenView getScreenView() {
		if (screenView == null)
			screenView = new ScreenView(this);
		return screenView;
	}

	/**
	 * The height the overlay takes at the bottom of the screen.
	 */
	public final int getReservedHeight() {
		Overlay overlay = getOverlay();
		return overlay != null ? overlay.getHeight() : 0;
	}

	public final void invalidateLayout() {
		layoutDirty = true;
	}

	/**
	 * Lays the page out again when something changed it; the scheduler calls it after each task
	 * and repaints.
	 */
	public final void refreshState() {
		synchronized (LOCK) {
			// Before activate, changes only mark layoutDirty; the first layout follows activation.
			if (active && layoutDirty)
				layout();
		}
	}

	private void layout() {
		int width = getWidth();
		// The profile sizes are overwritten with the canvas size, so code reading KeyCodes agrees
		// with what is painted.
		KeyCodes.screenWidth = width;
		KeyCodes.screenHeight = getHeight();
		Stage stage = screen.getStage();
		contentHeight = stage != null ? stage.layoutPage(width) : 0;
		layoutDirty = false;
		// Clamps the scroll again, as the page may have grown or shrunk.
		scrollTo(scrollY);
	}

	private int getViewHeight() {
		return getHeight() - getReservedHeight();
	}

	/**
	 * Scrolls to y, kept between the top and the last screenful of the page.
	 */
	private void scrollTo(int y) {
		// Example: contentHeight 500 and a view of 280 give max 220; a page shorter than the view
		// gives a negative max, which the next check turns into 0.
		int max = contentHeight - getViewHeight();
		if (y > max)
			y = max;
		if (y < 0)
			y = 0;
		scrollY = y;
	}

	protected void paint(Graphics g) {
		synchronized (LOCK) {
			int width = getWidth();
			int height = getHeight();
			// The whole screen is cleared to white first, so a screen not yet active shows blank.
			g.setClip(0, 0, width, height);
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, width, height);
			if (!active || screen == null)
				return;
			// Laid out here too, since a paint can come before the scheduler's refreshState.
			if (layoutDirty)
				layout();
			int viewHeight = getViewHeight();
			// Page coordinates of the view: from scrollY down one view height.
			clipRect = new ClipState(0, scrollY, width, scrollY + viewHeight);
			Stage stage = screen.getStage();
			if (stage != null) {
				// Clipped above the overlay, so the page never paints over the bar.
				g.setClip(0, 0, width, viewHeight);
				stage.paintPage(g, scrollY);
			}
			Overlay overlay = getOverlay();
			if (overlay != null) {
				g.setClip(0, 0, width, height);
				overlay.paint(g, width, height);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		// Handling runs on the scheduler's thread, where the scripts run, not on the thread that
		// delivers the event.
		TaskScheduler.getInstance().enqueue(new DeferredCommand(this, 1, keyCode, 0));
	}

	protected void keyRepeated(int keyCode) {
		TaskScheduler.getInstance().enqueue(new DeferredCommand(this, 3, 0, keyCode));
	}

	protected void pointerPressed(int x, int y) {
		TaskScheduler.getInstance().enqueue(new DeferredCommand(this, 4, x, y));
	}

	protected void pointerReleased(int x, int y) {
		TaskScheduler.getInstance().enqueue(new DeferredCommand(this, 5, x, y));
	}

	/**
	 * Handles a key press: a soft key runs its handler, UP and DOWN move the focus, FIRE fires
	 * "click" on the focused element, any other key goes to the focused element (a text field
	 * types with it) and then, unless the element used it up, fires "keypress" on it (or on the
	 * page when none has the focus). Keys are ignored while the editor is being shown.
	 */
	public final void handleKeyPress(int keyCode) {
		if (!active || Display2.getScreenController().isSuspended())
			return;
		Overlay overlay = getOverlay();
		// Soft keys are checked first: a key code with a key in an overlay slot never reaches the
		// page.
		SoftKey key = overlay != null ? overlay.getKey(keyCode) : null;
		Stage stage = screen.getStage();
		if (key != null) {
			key.click(page);
		} else if (keyCode == KeyCodes.UP || keyCode == KeyCodes.DOWN) {
			// UP and DOWN share the repeat handling, which marks the layout itself; hence the
			// return.
			handleKeyRepeat(keyCode);
			return;
		} else if (stage != null) {
			HtmlElement focused = getFocused(stage.getFocusable());
			if (keyCode == KeyCodes.FIRE) {
				if (focused != null)
					focused.fireEvent(new DomEvent("click", focused));
			} else if (focused == null || focused.handleKey(keyCode)) {
				// With nothing focused the keypress goes to the stage.
				HtmlElement target = focused != null ? focused : stage;
				target.fireEvent(new DomEvent("keypress", target, keyCode, 0, 0));
			}
		}
		// A handler may have changed the page.
		layoutDirty = true;
	}

	/**
	 * Handles a repeated key: UP and DOWN move the focus to the previous or next focusable
	 * element, scrolling it into view. When there is none, or it lies more than half a screen out
	 * of view, the page scrolls half a screen instead.
	 */
	public final void handleKeyRepeat(int keyCode) {
		if (!active || (keyCode != KeyCodes.UP && keyCode != KeyCodes.DOWN))
			return;
		Stage stage = screen.getStage();
		if (stage == null)
			return;
		int dir = keyCode == KeyCodes.DOWN ? 1 : -1;
		int viewHeight = getViewHeight();
		// Half a view per step; a view of 280 moves 140.
		int step = viewHeight / 2;
		Vector list = stage.getFocusable();
		HtmlElement focused = getFocused(list);
		HtmlElement next = null;
		if (focused != null) {
			// Past either end of the list i is out of range, next stays null and the page scrolls
			// instead.
			int i = list.indexOf(focused) + dir;
			if (i >= 0 && i < list.size())
				next = (HtmlElement) list.elementAt(i);
		} else {
			// Nothing has the focus: the first element in view going down, the last going up.
			for (int i = 0; i < list.size() && next == null; i++) {
				HtmlElement e = (HtmlElement) list.elementAt(dir > 0 ? i : list.size() - 1 - i);
				// True for any overlap with the view, even partial.
				if (e.getAbsoluteY() + e.getHeight() > scrollY && e.getAbsoluteY() < scrollY + viewHeight)
					next = e;
			}
		}
		if (next != null) {
			int top = next.getAbsoluteY();
			int bottom = top + next.getHeight();
			// An element more than half a view beyond the edge is not jumped to. Example: view 280
			// at scrollY 0, going down, one starting below 420 is skipped and the page scrolls
			// 140.
			if ((dir > 0 && top > scrollY + viewHeight + step) || (dir < 0 && bottom < scrollY - step))
				next = null;
		}
		if (next == null) {
			scrollTo(scrollY + dir * step);
			return;
		}
		if (focused != null)
			focused.setFocused(false);
		next.setFocused(true);
		int top = next.getAbsoluteY();
		int bottom = top + next.getHeight();
		// Scrolls only as far as needed: to its top when above, otherwise so its bottom meets the
		// view's bottom, but never past its top for an element taller than the view.
		if (top < scrollY)
			scrollTo(top);
		else if (bottom > scrollY + viewHeight)
			scrollTo(Math.min(top, bottom - viewHeight));
		layoutDirty = true;
	}

	/**
	 * Handles a pointer press at (x, y) on the screen: the focusable element there takes the
	 * focus.
	 */
	public final void handlePointerPress(int x, int y) {
		HtmlElement target = getElementAt(x, y);
		// Pressing the focused element does nothing here; the click comes on release.
		if (target == null || target.isFocused())
			return;
		// getElementAt returns an element only when active with a stage, so the stage is there.
		HtmlElement focused = getFocused(screen.getStage().getFocusable());
		if (focused != null)
			focused.setFocused(false);
		target.setFocused(true);
		layoutDirty = true;
	}

	/**
	 * Handles a pointer release at (x, y) on the screen: on the overlay the soft key of that half
	 * runs, on the page the focused element there is clicked.
	 */
	public final void handlePointerRelease(int x, int y) {
		if (!active)
			return;
		Overlay overlay = getOverlay();
		// The bar is the bottom getReservedHeight rows; the left half stands for the left soft
		// key.
		if (overlay != null && y >= getHeight() - getReservedHeight()) {
			SoftKey key = overlay.getKey(x < getWidth() / 2 ? KeyCodes.LEFT_SOFT_KEY : KeyCodes.RIGHT_SOFT_KEY);
			if (key != null)
				key.click(page);
		} else {
			HtmlElement target = getElementAt(x, y);
			// The press has already focused it, so one tap focuses and then clicks.
			if (target != null && target.isFocused())
				target.fireEvent(new DomEvent("click", target));
		}
		layoutDirty = true;
	}

	/**
	 * The focusable element at (x, y) on the screen, or null.
	 */
	private HtmlElement getElementAt(int x, int y) {
		// y is a screen coordinate, and the overlay rows hold no elements.
		if (!active || screen.getStage() == null || y >= getViewHeight())
			return null;
		Vector list = screen.getStage().getFocusable();
		// Searched from the end, so where two overlap the later one in the list wins.
		for (int i = list.size() - 1; i >= 0; i--) {
			HtmlElement e = (HtmlElement) list.elementAt(i);
			int ex = e.getAbsoluteX();
			// Page y to screen y, as the page is scrolled.
			int ey = e.getAbsoluteY() - scrollY;
			if (x >= ex && x < ex + e.getWidth() && y >= ey && y < ey + e.getHeight())
				return e;
		}
		return null;
	}

	private static HtmlElement getFocused(Vector focusable) {
		for (int i = 0; i < focusable.size(); i++) {
			HtmlElement e = (HtmlElement) focusable.elementAt(i);
			if (e.isFocused())
				return e;
		}
		return null;
	}

	/**
	 * Drops the screen and its page; the Monitor shows nothing more.
	 */
	final void dispose() {
		// Cleared first, so events already queued are ignored.
		active = false;
		screen = null;
		page = null;
		screenView = null;
	}

	/**
	 * Ends the program: the MIDlet stops the display, ads, scheduler and network, then is
	 * destroyed.
	 */
	public static void exit() {
		CascadaMIDlet midlet = AppContext.getInstance().getMIDlet();
		if (midlet != null)
			midlet.terminate();
	}
}
