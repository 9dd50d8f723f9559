/*
 * Sets the result of a modal confirmation: on any command it records whether that command was of
 * OK type and wakes a thread waiting on Display2.lock.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class CommandResponseListener implements CommandListener {
    public final void commandAction(Command command, Displayable screen) {
        synchronized (Display2.lock) {
            // Set under the lock before notify, so the woken thread reads the new value; any
            // non-OK command counts as not confirmed.
            Display2.confirmed = command.getCommandType() == Command.OK;
            Display2.lock.notify();
        }
    }
}
