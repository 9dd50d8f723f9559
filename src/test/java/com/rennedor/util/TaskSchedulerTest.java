/*
 * Checks the shared TaskScheduler: enqueued tasks run in order on a thread other than the
 * caller's, delayed tasks can be cancelled by their handle, a task that throws does not stop later
 * ones, and cancelAll clears both queued and timed work. Each test takes the singleton from
 * getInstance, and the tear-down shuts it down after every test.
 */
package com.rennedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class TaskSchedulerTest
{
	@After
	public void tearDown()
	{
		TaskScheduler.shutdown();
	}

	@Test
	public void queuedTasksRunInOrderOnTheWorkerThread() throws Exception
	{
		final Thread testThread = Thread.currentThread();
		final Vector seen = new Vector();
		final CountDownLatch done = new CountDownLatch(3);
		TaskScheduler scheduler = TaskScheduler.getInstance();
		for (int i = 0; i < 3; i++) {
			final int n = i;
			scheduler.enqueue(new Runnable() {
				public void run() {
					// Records the index together with whether the task ran on the test thread, so
					// one string check covers both order and thread.
					seen.addElement(n + "@" + (Thread.currentThread() == testThread));
					done.countDown();
				}
			});
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Vector.toString gives the bracketed, comma-separated form; false in every entry means
		// none of the tasks ran on the test thread.
		assertEquals("[0@false, 1@false, 2@false]", seen.toString());
	}

	@Test
	public void scheduledTaskRunsAfterItsDelayAndACancelledOneNever() throws Exception
	{
		final CountDownLatch ran = new CountDownLatch(1);
		final boolean[] cancelledRan = { false };
		TaskScheduler scheduler = TaskScheduler.getInstance();
		long start = System.currentTimeMillis();
		int handle = scheduler.schedule(new Runnable() {
			public void run() {
				cancelledRan[0] = true;
			}
		}, 200);
		scheduler.schedule(new Runnable() {
			public void run() {
				ran.countDown();
			}
		}, 300);
		// The 200 ms task is cancelled by its handle before it is due, while the 300 ms task is
		// left to fire.
		scheduler.cancelTask(handle);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// At least 300 ms must have passed since scheduling, so the task did not run early.
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertFalse(cancelledRan[0]);
	}

	@Test
	public void aFailingTaskDoesNotStopTheScheduler() throws Exception
	{
		final CountDownLatch ran = new CountDownLatch(1);
		TaskScheduler scheduler = TaskScheduler.getInstance();
		scheduler.enqueue(new Runnable() {
			public void run() {
				// This task throws; the next enqueued task must still run on the same worker.
				throw new IllegalStateException("task fault");
			}
		});
		scheduler.enqueue(new Runnable() {
			public void run() {
				ran.countDown();
			}
		});
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void cancelAllDropsQueuedAndTimedTasks() throws Exception
	{
		final boolean[] ran = { false };
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch blocking = new CountDownLatch(1);
		TaskScheduler scheduler = TaskScheduler.getInstance();
		// Holds the worker so the next task stays queued.
		scheduler.enqueue(new Runnable() {
			public void run() {
				blocking.countDown();
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		Runnable mark = new Runnable() {
			public void run() {
				ran[0] = true;
			}
		};
		// Waits until the worker is inside the first task, so mark is queued behind it instead of
		// running at once.
		assertTrue(blocking.await(5, TimeUnit.SECONDS));
		scheduler.enqueue(mark);
		scheduler.schedule(new Runnable() {
			public void run() {
				ran[0] = true;
			}
		}, 100);
		// cancelAll runs while mark is still queued and the timed task is still 100 ms away; after
		// the 400 ms sleep, neither may have set the flag.
		scheduler.cancelAll();
		release.countDown();
		Thread.sleep(400);
		assertFalse(ran[0]);
	}
}
