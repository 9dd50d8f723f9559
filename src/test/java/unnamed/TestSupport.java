package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import com.rennedor.util.AppContext;
import com.rennedor.util.CascadaMIDlet;

/**
 * What the tests share: a headless MicroEmulator phone with the JAD's properties, a MIDlet for
 * AppContext, the stand-in servers of stubs/ reached through the JVM's proxy settings, and a look at
 * what the phone shows.
 */
public final class TestSupport {
	/** The URLs the program handed to MIDlet.platformRequest, in order. */
	public static final Vector platformRequests = new Vector();
	/** While set, the phone refuses those URLs as a phone that cannot open them does. */
	public static boolean refusePlatformRequests;
	/** The JAD's properties; a test may change one for its own run. */
	public static final Hashtable properties = new Hashtable();

	private static Common emulator;
	/**
	 * Both are kept for the whole run: started once and shared by every test.
	 */
	private static Process stubs;

	private TestSupport() {
	}

	/**
	 * Gives the MIDP classes a headless phone whose MIDlets read target/restaurant-finder.jad; once
	 * a run.
	 */
	public static synchronized Common startEmulator() throws Exception {
		// There is one emulator per run, and later calls return it.
		if (emulator != null)
			return emulator;
		BufferedReader jad = new BufferedReader(new InputStreamReader(new FileInputStream("target/restaurant-finder.jad"),
				"UTF-8"));
		for (String line; (line = jad.readLine()) != null;) {
			int colon = line.indexOf(':');
			// Lines without a colon, or with one at the start, are skipped. The key is the text
			// before the first colon, so a value may itself hold colons, as URLs do.
			if (colon > 0)
				properties.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
		}
		jad.close();
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent component = new NoUiDisplayComponent();
			private final InputMethod input = new J2SEInputMethod();
			private final DeviceDisplay display = new J2SEDeviceDisplay(this);
			private final FontManager fonts = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return component;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return display;
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public InputStream getResourceAsStream(String name) {
				return TestSupport.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				// The URL is recorded first, so a refused request still shows in platformRequests.
				platformRequests.addElement(url);
				if (refusePlatformRequests)
					TestSupport.<RuntimeException>raise(new javax.microedition.io.ConnectionNotFoundException(url));
				// false tells the MIDlet it need not exit for the request to be handled.
				return false;
			}
		};
		emulator = new Common(context) {
			public String getAppProperty(String key) {
				// Application properties are read from the table on each call, so a change a test
				// makes is seen at once.
				return (String) properties.get(key);
			}
		};
		start(new String[0]);
		return emulator;
	}

	/**
	 * Sets the phone up with the default device, memory record stores and the given arguments (a
	 * MIDlet class to load, say); true when the emulator took them.
	 */
	public static boolean start(String[] args) {
		// --rms memory keeps record stores in memory instead of in files.
		ArrayList params = new ArrayList(Arrays.asList(new String[] { "--rms", "memory" }));
		params.addAll(Arrays.asList(args));
		return emulator.initParams(params, new DeviceEntry("Default device", null,
				"org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
	}

	/**
	 * Starts the phone and binds AppContext to a MIDlet of the test's own, as startApp binds it to
	 * the real one; returns that MIDlet.
	 */
	public static CascadaMIDlet startMIDletContext() throws Exception {
		startEmulator();
		// startApp and run do nothing, so the application itself never starts. Only AppContext
		// needs the MIDlet.
		CascadaMIDlet midlet = new CascadaMIDlet() {
			protected void startApp() {
			}

			public void run() {
			}
		};
		AppContext.init(midlet);
		return midlet;
	}

	/**
	 * Runs stubs/StubServer.java on a free port of 127.0.0.1 (once a run) and points the JVM's
	 * proxy settings and the JAD's CM-Ad-URL at it; returns its base URL.
	 */
	public static synchronized String startStubs() throws Exception {
		startEmulator();
		if (stubs == null) {
			ServerSocket socket = new ServerSocket(0);
			int port = socket.getLocalPort();
			socket.close();
			String javaCommand = System.getProperty("java.home") + "/bin/java";
			stubs = new ProcessBuilder(new String[] { javaCommand, "stubs/StubServer.java", String.valueOf(port) })
					.redirectErrorStream(true).redirectOutput(new java.io.File("target/stubs.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					stubs.destroy();
				}
			});
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
			String base = "http://127.0.0.1:" + port;
			long deadline = System.currentTimeMillis() + 30000;
			while (true) {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(base + "/ads?n=1").openConnection(
							java.net.Proxy.NO_PROXY);
					if (c.getResponseCode() == 200)
						break;
				} catch (java.io.IOException e) {
					// Connection errors are retried every 100 ms until 30 seconds have passed.
					if (System.currentTimeMillis() > deadline)
						throw e;
				}
				Thread.sleep(100);
			}
			properties.put("CM-Ad-URL", base + "/ads?app=restaurant-finder");
		}
		// The base is built from the proxy port property, so a later call, which skips the start,
		// returns the same URL.
		return "http://127.0.0.1:" + System.getProperty("http.proxyPort");
	}

	/** The text the search stand-in answers for the query ("term=pizza&location=..."). */
	public static String searchAnswer(String query) throws Exception {
		startStubs();
		java.util.Scanner in = new java.util.Scanner(new URL("http://api.yelp.com/business_review_search?" + query)
				.openStream(), "UTF-8");
		// The \A delimiter reads the whole stream as one token. An empty answer would make next
		// throw.
		String answer = in.useDelimiter("\\A").next();
		in.close();
		return answer;
	}

	/**
	 * Has the index page's parseBRS keep the search answer as the search does: businesses,
	 * messageCode and messageText.
	 */
	public static void keepSearchAnswer(String answer) throws Exception {
		startMIDletContext();
		BaseScreen home = new com.rennedor.breeze.RestaurantFinderScreen();
		Page index = new HtmlPage(home);
		home.setPage(index);
		// parseBRS keeps what it parsed in Page.keptValues, where the other pages read it; tests
		// clear it in tearDown.
		index.callMethod("parseBRS", new ArgList(index, 1).add(new ScriptValue(index, answer)));
	}

	/** Throws a checked exception where the emulator's interface declares none. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void raise(Throwable t) throws T {
		// Erasure leaves this cast unchecked, so any Throwable leaves as the T the caller names.
		throw (T) t;
	}

	/**
	 * Waits for the ad that showing a screen asked the ad stand-in for, so that its answer does
	 * not reach the next test's display.
	 */
	public static void awaitAd() throws Exception {
		waitFor(new Condition() {
			public boolean holds() throws Exception {
				Monitor monitor = Display2.getMonitor();
				// When no monitor exists, nothing was shown and no ad is awaited.
				return monitor == null || adText(monitor.getOverlay()) != null;
			}
		});
	}

	/**
	 * Waits until the phone has done the setCurrent calls asked of it so far (they run later, on
	 * its event thread), so that an alert a page shows next is not replaced by one of them.
	 */
	public static void settle() {
		final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		// callSerially runs after the display events queued before it, so the countdown marks
		// those as done.
		AppContext.getDisplay().callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		try {
			// The wait gives up after ten seconds instead of blocking the run.
			done.await(10, java.util.concurrent.TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
	}

	/** What the phone shows now. */
	public static Displayable current() {
		return AppContext.getDisplay().getCurrent();
	}

	/** The text of the alert the phone shows now, or null when it shows none. */
	public static String alertText() {
		Displayable shown = current();
		return shown instanceof Alert ? ((Alert) shown).getString() : null;
	}

	/**
	 * The text of the ad the overlay shows, or null; the overlay keeps its banner, and the banner
	 * its text, to itself.
	 */
	public static String adText(Overlay overlay) throws Exception {
		if (overlay == null)
			return null;
		// The banner field is found by its type, not by its name.
		java.lang.reflect.Field[] fields = Overlay.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType() == AdBanner.class) {
				fields[i].setAccessible(true);
				AdBanner banner = (AdBanner) fields[i].get(overlay);
				if (banner == null)
					return null;
				java.lang.reflect.Field text = AdBanner.class.getDeclaredField("text");
				text.setAccessible(true);
				return (String) text.get(banner);
			}
		}
		return null;
	}

	/** A condition a test waits for. */
	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits up to ten seconds for the condition; false when it never held. */
	public static boolean waitFor(Condition condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		// The condition is checked before any sleep, so one that already holds returns at once.
		// After that it is polled every 20 ms.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > deadline)
				return false;
			Thread.sleep(20);
		}
		return true;
	}

	/**
	 * Registers the screens with Display2 as ScreenRouter does and shows the first one (today its
	 * expiry notice, on the Monitor with an overlay); returns the Monitor.
	 */
	public static Monitor show(BaseScreen[] screens) {
		for (int i = 0; i < screens.length; i++)
			Display2.registerScreen(screens[i].getName(), screens[i]);
		// The first screen in the array is the one shown.
		Display2.showScreen(screens[0].getName());
		return Display2.getMonitor();
	}

	/**
	 * Behind the expiry check: makes the page the shown screen's page and runs its steps with
	 * setPage and the body's onload, as show does when createPage returns it, then lays the page
	 * out.
	 */
	public static Page attach(Page page) {
		// settle runs first, so a pending setCurrent cannot replace an alert that the page's
		// scripts raise.
		settle();
		// The same order show uses: the monitor's page, then the screen's setPage, then the body's
		// onload.
		Display2.getMonitor().setPage(page);
		page.getScreen().setPage(page);
		page.getScreen().getStage().fireEvent(new DomEvent("load", page.getScreen().getStage()));
		// refreshState lays the page out, so the focus and the keys see its elements.
		Display2.getMonitor().refreshState();
		return page;
	}

	/** Presses a key on the Monitor as the phone does and waits for its effect. */
	public static void press(Monitor monitor, int key, Condition effect) throws Exception {
		monitor.keyPressed(key);
		// The key code goes into the failure message.
		org.junit.Assert.assertTrue("effect of key " + key, waitFor(effect));
	}
}
