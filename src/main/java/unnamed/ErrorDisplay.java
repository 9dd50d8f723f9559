package unnamed;

/**
 * Reports script errors as the "Runtime error" alert, through BaseScreen.showError of a page's
 * screen.
 */
public class ErrorDisplay {
	private final BaseScreen screen;

	public ErrorDisplay(BaseScreen screen) {
		this.screen = screen;
	}

	/**
	 * Shows the alert for message (or, when message is null, for t) on this reporter's screen.
	 */
	public final void report(int code, String message, Throwable t) {
		show(screen, code, message, t);
	}

	/**
	 * Shows the alert on the screen of the active display.
	 */
	public static void show(int code, String message, Throwable t) {
		Monitor monitor = Display2.getActive();
		// With no Monitor yet, the error goes to the printing path.
		show(monitor == null ? null : monitor.getScreen(), code, message, t);
	}

	/**
	 * Without a screen (no display yet) the error is only printed.
	 */
	private static void show(BaseScreen screen, int code, String message, Throwable t) {
		if (screen == null) {
			// message wins over t; with both null this prints "null".
			System.out.println("Runtime error: " + (message == null ? String.valueOf(t) : message));
			return;
		}
		screen.showError(code, message, t);
	}
}
