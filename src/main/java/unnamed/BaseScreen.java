package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import com.rennedor.util.AdLoader;

/**
 * Base for a screen that renders a script page onto a stage inside a window, and keeps its
 * overlay, commands and per-event-type receivers.
 */
public abstract class BaseScreen {
	
	protected Stage stage = null;
	/** The stage under the name some screens use for it. */
	protected Stage body = null;
	protected PageContext activeView = null;
	private Page page = null;
	private String name = null;
	private String title = null;
	protected Hashtable listeners;
	public Command2[] commands;
	public Command2[] altCommands;
	private Overlay overlay;
	public BaseScreen() {
		listeners = null;
		overlay = null;
		
		stage = body = new Stage(null);
		listeners = new Hashtable();
		}
	public abstract Page createPage();
	public abstract void setPage(Page newPage);
	
	/**
	 * Rebuilds the screen in the given window: old stage and overlay are disposed first, so
	 * calling it again never leaves two stages or overlays attached. A null window leaves
	 * everything unchanged.
	 */
	public final void show(Monitor window) {
		if (window == null)
			return;
		
		title = null;

		if (stage != null) {
			stage.dispose();
			stage = body = null;
		}
		
		// Dispose of current overlay.  A new one is
		// attached below when this screen is the active one.
		if (overlay != null) {
			overlay.dispose();
			overlay = null;
		}
		
		// Create a new stage to host the page.
		stage = body = new Stage(window);
		
		// Render the page.
		page = createPage();
		if (page != null) {
			window.setPage(page);
			setPage(page);
			// Once the page's scripts have run, the body's onload handler runs.
			stage.fireEvent(new DomEvent("load", stage));
		}
		
		// An overlay is attached and an ad shown only when this screen is the window's current
		// one; otherwise the screen stays without an overlay.
		if (window.getScreen() == this) {
			window.activate();
			if (overlay == null)
				setOverlay(new Overlay());
			if (overlay != null) {
				AdLoader.getInstance().showNextAd(overlay);
			}

			activeView = null;	
		}
	}


	
	public final Command2[] getCommands(boolean alt) {
		if (alt)
			return altCommands;
		else
			return commands;
	}
	
	public final Stage getStage() {
		return stage;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getTitle() {
		return title;
	}
	
	/**
	 * Also pushes the title onto the displayable currently shown, if any.
	 */
	public final void setTitle(String title) {
		this.title = title;

		Displayable current = Display2.getCurrent();
		if (current != null)
			current.setTitle(title);
	}
	
	/**
	 * Get the first object registered for the given event type.
	 * 
	 * @return the registered receiver, or null if there is none.
	 */
	public final PageContext getListener(String type) {
		PageContext l = null;
		Vector v = (Vector)listeners.get(type);
		if (v != null && v.size() > 0)
			l = (PageContext)v.firstElement();
		return l;
	}
	
	/**
	 * Add an object to the list of objects to which events will
	 * be fired.
	 * 
	 * @param l object to receive events.
	 */
	public final void addListener(String type, PropertySource l) {
		if (l == null || type == null || type.length() == 0)
			return;
		
		Vector v = (Vector)listeners.get(type);
		if (v == null) {
			v = new Vector();
			listeners.put(type, v);
		}
		
		// Duplicates are ignored, so a receiver is stored at most once per type.
		if (!v.contains(l))
			v.addElement(l);
	}
	
	/** addListener and removeListener under the names the views use. */
	public final void add(String type, PropertySource l) {
		addListener(type, l);
	}

	public final void remove(String type, PropertySource l) {
		removeListener(type, l);
	}

	/**
	 * Remove an object from the list of objects to which events will
	 * be fired.
	 * 
	 * @param l object to receive events.
	 */
	public final void removeListener(String type, PropertySource l) {
		if (l == null || type == null || type.length() == 0)
			return;
		
		Vector v = (Vector)listeners.get(type);
		if (v != null) {
			v.removeElement(l);
			// Empty lists are dropped so lookups for that type return nothing.
			if (v.size() == 0)
				listeners.remove(type);
		}
	}	
	
	/**
	 * Replace the overlay of the view, attaching the new one to the
	 * stage and detaching the old one.
	 * 
	 * @param overlay the new overlay, or null.
	 */
	public final void setOverlay(Overlay overlay) {
		
		Overlay oldOverlay = this.overlay;
		this.overlay = overlay;
		
		// The new overlay is attached to the current stage before the old one is detached from it.
		if (overlay != null)
			overlay.setStage(stage);
		
		if (oldOverlay != null) {
			oldOverlay.setStage(null);
		}
	}
	
	/**
	 * Get the current overlay for the view.
	 * 
	 * @return the overlay, or null if there is none.
	 */
	public final Overlay getOverlay() {
		return overlay;
	}	

	public final void showError(int errorCode, String message, Throwable t) {
		String text;
		// When no message is given the throwable supplies the text, so t must then be non-null.
		if (message == null)
			text = t.toString() + "\r\n\r\nSelect Done to return to the application.";
		else
			text = "Runtime error: " + message + "(" + errorCode + ")";
		Display2.showAlert("Runtime error", text, AlertType.ERROR, Display2.getDisplay());
	}

	public final Page getPage() {
		return page;
	}
}
