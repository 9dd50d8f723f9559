package com.rennedor.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

import unnamed.Display2;
import unnamed.Monitor;

/**
 * Runs tasks on a java.util.Timer and tracks them by hash code so they can be cancelled or
 * rescheduled.
 */
public final class TaskScheduler extends BaseScheduler
{
  private static TaskScheduler instance;
  private Timer timer;
  private Hashtable tasks;
  private static int minDelay;

  static
  {
    instance = null;

    // Delays below 100 ms are raised to 100 ms.
    minDelay = 100;
  }

  public static TaskScheduler getInstance()
  {
    // Lazily created and started; after shutdown the next call starts a new one.
    if (instance == null) {
      instance = new TaskScheduler();
      instance.start();
    }
    return instance;
  }

  public static void shutdown() {
    if (instance != null) {
      instance.stop();
      instance = null;
    }
  }

  public TaskScheduler() { this.tasks = new Hashtable();

    this.timer = new Timer();
  }
  /**
   * Cancels every tracked timer task, then the base class's own work.
   */
  public final void cancelAll() {
    Enumeration localEnumeration = this.tasks.elements();
    while (localEnumeration.hasMoreElements()) {
      Object localObject = localEnumeration.nextElement();
      if ((localObject instanceof TimerTask)) {
        TimerTask localTimerTask = (TimerTask)localObject;
        localTimerTask.cancel();
      }
    }
    this.tasks.clear();
    super.cancelAll();
  }

  public final synchronized void stop() {
    // A cancelled Timer cannot take new tasks, so the scheduler is dropped in shutdown after
    // stopping.
    this.timer.cancel();
    super.stop();
  }

  // Tasks are keyed by the runnable's hash code
  private TimerTask wrapTask(Runnable paramRunnable) {
    ScheduledTask localScheduledTask = new ScheduledTask(this, paramRunnable);

    // Two runnables with the same hash code share one slot; the later one replaces the earlier in
    // the table.
    int i = paramRunnable.hashCode();
    synchronized (this.tasks) {
      this.tasks.put(new Integer(i), localScheduledTask);
    }
    return localScheduledTask;
  }

  public final int schedule(Runnable paramRunnable, int paramInt) {
    TimerTask localTimerTask = wrapTask(paramRunnable);
    this.timer.schedule(localTimerTask, paramInt < minDelay ? minDelay : paramInt);
    // The returned handle is the key that cancelTask expects.
    return paramRunnable.hashCode();
  }

  /**
   * Only runnables still tracked are rescheduled; otherwise the call does nothing.
   */
  public final void reschedule(Runnable paramRunnable, int paramInt) {
    if (this.tasks.containsKey(new Integer(paramRunnable.hashCode()))) {
      cancelTask(paramRunnable.hashCode());
      TimerTask localTimerTask = wrapTask(paramRunnable);
      this.timer.schedule(localTimerTask, paramInt < minDelay ? minDelay : paramInt);
    }
  }

  public final void cancelTask(int paramInt) {
    synchronized (this.tasks) {
      Integer localInteger = new Integer(paramInt);
      Object localObject = this.tasks.get(localInteger);
      if (localObject == null) {
        return;
      }
      TimerTask localTimerTask = (TimerTask)localObject;
      localTimerTask.cancel();
      this.tasks.remove(localInteger);
    }
  }

  /**
   * Runs a task, then refreshes and repaints the display; any throwable is printed and swallowed
   * so the scheduler keeps going.
   */
  protected final void runTask(Object paramObject) {
    if (!(paramObject instanceof Runnable)) {
      return;
    }
    try {
      Runnable localRunnable = (Runnable)paramObject;
      localRunnable.run();
      Monitor localJ2MEHostDisplay = Display2.getMonitor();
      if (localJ2MEHostDisplay != null) {
        localJ2MEHostDisplay.refreshState();
        ((Canvas)localJ2MEHostDisplay).repaint();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }
}
