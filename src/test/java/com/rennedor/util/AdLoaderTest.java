package com.rennedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import unnamed.BaseScreen;
import unnamed.Display2;
import unnamed.Page;
import unnamed.TestSupport;

public class AdLoaderTest
{
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread.
	 */
	private volatile String adQuery;
	/** Holds the ad answer back until the first screen is shown, so that its showing comes first. */
	private final CountDownLatch firstShown = new CountDownLatch(1);
	/**
	 * A copy of the emulator properties taken before the ad keys are added, so tearDown can put
	 * them back as they were.
	 */
	private final Hashtable jad = new Hashtable();

	/** A screen without a page: showing it attaches an overlay and rotates an ad into it. */
	static class BlankScreen extends BaseScreen
	{
		public Page createPage()
		{
			return null;
		}

		public void setPage(Page page)
		{
		}
	}

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port, and CM-Ad-URL is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ads", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				adQuery = exchange.getRequestURI().getRawQuery();
				try {
					firstShown.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				// The answer mixes CRLF and LF line ends and holds one line without fields, which
				// the expected rotation skips.
				byte[] answer = ("First ad|http://a|ad-1|-\r\nnot an ad line\nOnce ad|http://b|ad-2|o\n"
						+ "Third ad|http://c|ad-3|sf\n").getBytes("ISO-8859-1");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		TestSupport.startEmulator();
		jad.putAll(TestSupport.properties);
		Hashtable properties = TestSupport.properties;
		properties.put("CM-Ad-URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads?app=x");
		properties.put("CM-Application-Content-ID", "app1");
		properties.put("CM-Publisher-ID", "pub");
		properties.put("CM-Device-ID", "dev");
		// An ad loader left by an earlier test would keep its own URL and ads.
		AdLoader.reset();
		// The ad URL and IDs are read through this context, so it needs a MIDlet while the test
		// runs.
		AppContext.init(new CascadaMIDlet() {
			protected void startApp() {
			}

			public void run() {
			}
		});
	}

	@After
	public void tearDown()
	{
		Display2.dispose();
		AdLoader.reset();
		NetworkClient.shutdown();
		// Later tests see a context without a MIDlet, so without CM-Ad-URL.
		AppContext.init(null);
		server.stop(0);
		TestSupport.properties.clear();
		TestSupport.properties.putAll(jad);
	}

	@Test
	public void adLinesAreParsedAndRotatedOneAScreenAndOnceAdsDropped() throws Exception
	{
		Display2.registerScreen("ads.html", new BlankScreen());
		Display2.navigate("ads.html");
		firstShown.countDown();
		// The answer arrives on the network thread and shows the first ad.
		long deadline = System.currentTimeMillis() + 10000;
		while (!"First ad".equals(banner()) && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		// The configured query app=x is kept, and fmt, n and the three IDs are appended in this
		// order.
		assertEquals("app=x&fmt=b&n=5&a=app1&p=pub&d=dev", adQuery);
		StringBuffer shown = new StringBuffer(banner());
		for (int i = 0; i < 4; i++) {
			Display2.navigate("ads.html");
			shown.append(", ").append(banner());
		}
		// Five showings: the ad marked o appears once and then drops out, and the others keep
		// taking turns.
		assertEquals("First ad, Once ad, First ad, Third ad, First ad", shown.toString());
	}

	@Test
	public void aRequestFailingBeforeAnyScreenIsShownIsTakenQuietly() throws Exception
	{
		assertNull(Display2.getMonitor());
		// With no monitor shown and a null request and context, a failure must pass without
		// throwing.
		new AdLoader().onFailure(null, null, new java.io.IOException("Connection refused"));
	}

	// The text of the ad the current screen's overlay shows.
	private static String banner() throws Exception
	{
		assertNotNull(Display2.getMonitor().getOverlay());
		return TestSupport.adText(Display2.getMonitor().getOverlay());
	}
}
