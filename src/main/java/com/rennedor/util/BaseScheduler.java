package com.rennedor.util;

import java.util.Vector;

/**
 * A queue of tasks carried out one at a time, in the order they were queued, on one worker thread.
 * Subclasses say what carrying out a task means in runTask.
 */
public abstract class BaseScheduler
{
  private final Vector queue = new Vector();
  private Thread worker;

  /**
   * Starts the worker thread; tasks queued before the start wait for it.
   */
  public synchronized void start()
  {
    worker = new Thread() {
      public void run() {
        work(this);
      }
    };
    worker.start();
  }

  /**
   * Drops the queued tasks and lets the worker thread end; a task that is running finishes first.
   */
  public synchronized void stop()
  {
    queue.removeAllElements();
    worker = null;
    notifyAll();
  }

  /**
   * Queues a task for the worker thread.
   */
  public synchronized void enqueue(Object task)
  {
    queue.addElement(task);
    notifyAll();
  }

  /**
   * Drops the tasks still waiting in the queue.
   */
  public synchronized void cancelAll()
  {
    queue.removeAllElements();
  }

  /**
   * Carries out one task on the worker thread.
   */
  protected abstract void runTask(Object task);

  // The worker loop: it ends once stop has dropped this thread.
  private void work(Thread self)
  {
    while (true) {
      Object task;
      synchronized (this) {
        // Comparing with self rather than null lets a thread that stop dropped end even after
        // start has made a new worker.
        while (worker == self && queue.isEmpty()) {
          try {
            wait();
          } catch (InterruptedException e) {
          }
        }
        // Reached after stop even when tasks were queued since; a newer worker, if any, takes
        // them.
        if (worker != self)
          return;
        task = queue.elementAt(0);
        queue.removeElementAt(0);
      }
      // Runs outside the lock, so enqueue and stop are not held up while the task runs.
      runTask(task);
    }
  }
}
