/*
 * Singleton scheduler that adds timed execution to BaseScheduler using one java.util.Timer. Each
 * scheduled runnable is wrapped in a ScheduledTask and stored in tasks under its hash code.
 * schedule returns that hash code as the handle for cancelTask and reschedule. runTask runs a
 * task, then refreshes and repaints the monitor if one exists.
 */
package com.rennedor.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Display2;
import unnamed.Monitor;

public final class TaskScheduler extends BaseScheduler
{
  private static TaskScheduler instance;
  private Timer timer;
  private Hashtable tasks;
  private static int minDelay;

  static
  {
    instance = null;

    // Delays under 100 ms are raised to 100, so schedule(r, 0) fires after 100 ms.
    minDelay = 100;
  }

  public static TaskScheduler getInstance()
  {
    if (instance == null) {
      instance = new TaskScheduler();
      instance.start();
    }
    return instance;
  }

  public static void shutdown() {
    if (instance != null) {
      // A cancelled Timer cannot schedule again, so the instance is dropped and the next
      // getInstance builds a fresh one.
      instance.stop();
      instance = null;
    }
  }

  public TaskScheduler() { this.tasks = new Hashtable();

    this.timer = new Timer();
  }
  public final void cancelAll() {
    Enumeration entries = this.tasks.elements();
    while (entries.hasMoreElements()) {
      Object task = entries.nextElement();
      if (task instanceof TimerTask) {
        ((TimerTask)task).cancel();
      }
    }
    this.tasks.clear();
    super.cancelAll();
  }

  public final synchronized void stop() {
    this.timer.cancel();
    super.stop();
  }

  // Tasks are keyed by the runnable's hash code
  private TimerTask wrapTask(Runnable runnable) {
    ScheduledTask task = new ScheduledTask(this, runnable);

    synchronized (this.tasks) {
      this.tasks.put(new Integer(runnable.hashCode()), task);
    }
    return task;
  }

  public final int schedule(Runnable runnable, int delay) {
    this.timer.schedule(wrapTask(runnable), delay < minDelay ? minDelay : delay);
    return runnable.hashCode();
  }

  public final void reschedule(Runnable runnable, int delay) {
    if (this.tasks.containsKey(new Integer(runnable.hashCode()))) {
      cancelTask(runnable.hashCode());
      // A TimerTask cannot be scheduled twice, so a new wrapper replaces the cancelled one.
      // Runnables that are not currently tracked are left alone.
      this.timer.schedule(wrapTask(runnable), delay < minDelay ? minDelay : delay);
    }
  }

  public final void cancelTask(int handle) {
    synchronized (this.tasks) {
      Integer key = new Integer(handle);
      Object task = this.tasks.get(key);
      // An unknown handle is ignored.
      if (task == null) {
        return;
      }
      ((TimerTask)task).cancel();
      this.tasks.remove(key);
    }
  }

  protected final void runTask(Object task) {
    if (!(task instanceof Runnable)) {
      return;
    }
    try {
      ((Runnable)task).run();
      Monitor monitor = Display2.getMonitor();
      if (monitor != null) {
        monitor.refreshState();
        monitor.repaint();
      }
    } catch (Throwable t) {
      // Any Throwable from the task is printed rather than passed on to the caller.
      t.printStackTrace();
    }
  }
}
