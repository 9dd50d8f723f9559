package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Listens to the TextBox a text field is edited in: OK copies the edited text into the field,
 * either command goes back to the Monitor.
 */
final class CommandListener2 implements CommandListener {
	private final TextInputField field;
	private final Command okCommand;
	private final TextBox textBox;
	private final ScreenController controller;

	CommandListener2(TextInputField field, Command okCommand, TextBox textBox, ScreenController controller) {
		this.field = field;
		this.okCommand = okCommand;
		this.textBox = textBox;
		this.controller = controller;
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Only OK commits the edit; any other command discards the box's text.
		if (command == okCommand) {
			field.setText(textBox.getString());
			// clampLength runs after setText so that it acts on the new text.
			field.clampLength();
		}
		// Runs for every command, OK or not.
		controller.showMonitor();
	}
}
