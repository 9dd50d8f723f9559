/*
 * Runnable that replays one queued input event on a Monitor, with the action code choosing key
 * press, key repeat, pointer press or pointer release. If a handler throws, the error is printed,
 * an error alert is shown on the host, and Monitor.exit is called.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

final class DeferredCommand implements Runnable
{
	/**
	 * action selects the handler. keyOrX and keyOrY carry a key code or pointer coordinates,
	 * depending on that action.
	 */
	private int	   action;
	private int	   keyOrX;
	private int	   keyOrY;
	private final Monitor host;
	
	public DeferredCommand(final Monitor host, final int action, final int keyOrX, final int keyOrY)
	{
		this.host = host;
		this.action = action;
		this.keyOrX = keyOrX;
		this.keyOrY = keyOrY;
	}
	
	/**
	 * Action 2 and any unknown code do nothing. Action 3 reads only keyOrY, and actions 4 and 5 read
	 * both arguments.
	 */
	public final void run()
	{
		try
		{
			switch (action)
			{
				case 1:
					host.handleKeyPress(keyOrX);
					break;
				
				case 3:
					host.handleKeyRepeat(keyOrY);
					break;
				
				case 4:
					host.handlePointerPress(keyOrX, keyOrY);
					break;
				
				case 5:
					host.handlePointerRelease(keyOrX, keyOrY);
					break;
			}
		}
		catch (final OutOfMemoryError outOfMemory)
		{
			// Out-of-memory errors get their own message. This clause has to come before the
			// Throwable clause, which would otherwise catch them too.
			outOfMemory.printStackTrace();
			Display2.showAlert("Error",
							  "Out of memory. The program will now exit.",
							  AlertType.ERROR, host);
			Monitor.exit();
		}
		catch (final Throwable error)
		{
			error.printStackTrace();
			Display2.showAlert("Error",
							  "An error was encountered that prevents further operation of the application. The program will now exit.",
							  AlertType.ERROR, host);
			Monitor.exit();
		}
	}
}
