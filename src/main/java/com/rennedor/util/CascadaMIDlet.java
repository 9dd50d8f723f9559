/*
 * Base MIDlet whose destroyApp disposes Display2 and resets the ad loader, task scheduler and
 * network client singletons. terminate runs that teardown, then calls notifyDestroyed.
 */
package com.rennedor.util;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Display2;

public abstract class CascadaMIDlet extends MIDlet
  implements Runnable
{
  protected abstract void startApp();

  protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
  {
    Display2.dispose();
    AdLoader.reset();
    TaskScheduler.shutdown();
    NetworkClient.shutdown();
  }

  protected void pauseApp()
  {
  }

  public abstract void run();

  public final void terminate()
  {
    try
    {
      destroyApp(false);
    } catch (MIDletStateChangeException e) {
      // If teardown refuses, terminate returns and the MIDlet stays alive.
      return;
    }
    notifyDestroyed();
  }
}
