package unnamed;

import javax.microedition.lcdui.AlertType;

final class DeferredCommand implements Runnable
{
	private int	   action;
	private int	   arg1;
	private int	   arg2;
	private final Monitor host;
	
	public DeferredCommand(final Monitor host, final int action, final int arg1, final int arg2)
	{
		this.host = host;
		this.action = action;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}
	
	/**
	 * Action 2 and any unknown code do nothing. Action 3 reads only arg2, and actions 4 and 5 read
	 * both arguments.
	 */
	public final void run()
	{
		try
		{
			switch (action)
			{
				case 1:
					host.handleKeyPress(arg1);
					break;
				
				case 3:
					host.handleKeyRepeat(arg2);
					break;
				
				case 4:
					host.handlePointerPress(arg1, arg2);
					break;
				
				case 5:
					host.handlePointerRelease(arg1, arg2);
					break;
			}
		}
		catch (final OutOfMemoryError outOfMemory)
		{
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
