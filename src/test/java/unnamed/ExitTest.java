package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.rennedor.breeze.CMBBreezeRestaurantFinder;
import com.rennedor.breeze.RestaurantFinderScreen;
import com.rennedor.util.AdLoader;
import com.rennedor.util.AppContext;
import com.rennedor.util.NetworkClient;
import com.rennedor.util.TaskScheduler;

/**
 * Job 11, exit: doExit and the phone's own exit (destroyApp) drop the display and the ads and
 * really end the scheduler's, its timer's and the network's threads.
 */
public class ExitTest {
	@After
	public void tearDown() {
		Display2.dispose();
		AdLoader.reset();
		TaskScheduler.shutdown();
		NetworkClient.shutdown();
	}

	/** Starts the scheduler and the network client afresh; returns the threads they started. */
	private static Vector startThreads() {
		// Shut down first so getInstance starts new threads and the threads already running can be
		// left out.
		TaskScheduler.shutdown();
		NetworkClient.shutdown();
		Set before = new HashSet(Thread.getAllStackTraces().keySet());
		TaskScheduler.getInstance();
		NetworkClient.getInstance();
		Vector started = new Vector(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		// At least three: a thread the JVM starts meanwhile may also be counted.
		assertTrue("worker, timer and network threads: " + started, started.size() >= 3);
		return started;
	}

	private static void assertEnded(Vector threads) throws InterruptedException {
		for (int i = 0; i < threads.size(); i++) {
			Thread t = (Thread) threads.elementAt(i);
			// Bounded, so a thread that never ends fails the test instead of hanging it.
			t.join(5000);
			assertFalse(t.getName() + " still runs", t.isAlive());
		}
	}

	@Test
	public void doExitFromAHandlerEndsDisplayAdsAndThreads() throws Exception {
		TestSupport.startStubs();
		TestSupport.startMIDletContext();
		Vector threads = startThreads();
		RestaurantFinderScreen index = new RestaurantFinderScreen();
		TestSupport.show(new BaseScreen[] { index });
		final Page page = TestSupport.attach(new HtmlPage(index));
		// handlers run on the scheduler's thread, as a key press runs them
		TaskScheduler.getInstance().enqueue(new Runnable() {
			public void run() {
				page.callMethod("doExit", null);
			}
		});
		assertEnded(threads);
		assertNull(Display2.getMonitor());
	}

	/**
	 * The phone's exit while the splash still shows: the start task waiting on the scheduler
	 * thread must neither keep the threads alive nor show the home screen afterwards.
	 */
	@Test
	public void hostExitDuringTheSplashEndsThreadsAndShowsNoScreen() throws Exception {
		TestSupport.startEmulator();
		final Vector threads = startThreads();
		TestSupport.start(new String[] { "--appclassloader", "system", CMBBreezeRestaurantFinder.class.getName() });
		TestSupport.startEmulator().initMIDlet(true);
		assertTrue(TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				// the start task waits out the splash on the scheduler's thread
				for (int t = 0; t < threads.size(); t++) {
					StackTraceElement[] stack = ((Thread) threads.elementAt(t)).getStackTrace();
					for (int i = 0; i < stack.length; i++)
						if (stack[i].getClassName().equals(CMBBreezeRestaurantFinder.class.getName()))
							return stack[0].getMethodName().equals("wait") || stack[0].getMethodName().equals("wait0");
				}
				return false;
			}
		}));
		// The host's exit, while the start task still waits on the scheduler thread.
		MIDletBridge.getMIDletAccess(AppContext.getInstance().getMIDlet()).destroyApp(true);
		assertEnded(threads);
		// The waiting start task must not show the home screen once it wakes.
		assertNull(Display2.getMonitor());
	}
}
