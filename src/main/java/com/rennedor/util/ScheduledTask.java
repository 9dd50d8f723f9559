package com.rennedor.util;

import java.util.TimerTask;

/**
 * A timer task that, when its time comes, queues its runnable on the scheduler, so the runnable
 * itself runs on the scheduler's worker thread rather than on the timer's.
 */
final class ScheduledTask extends TimerTask
{
  private final BaseScheduler scheduler;
  private final Runnable task;

  ScheduledTask(BaseScheduler scheduler, Runnable task)
  {
    this.scheduler = scheduler;
    this.task = task;
  }

  public final void run()
  {
    // Only queues the runnable, so the timer thread never does the work itself.
    scheduler.enqueue(task);
  }
}
