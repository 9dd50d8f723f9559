/*
 * Drives NetworkClient end to end against an in-process HTTP server bound to a free loopback port.
 * Each test builds an HttpRequest with a Recorder as its listener and a context object, enqueues
 * it on the shared client, then blocks on the Recorder's latch, because the answer or the failure
 * arrives on another thread. The server is started before each test, and afterwards the client is
 * shut down before the server stops. The last test checks the static form encoder on its own.
 */
package com.rennedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class NetworkClientTest
{
	private HttpServer server;

	/** Records what a listener hears and lets the test wait for it. */
	static class Recorder implements ResponseListener
	{
		/**
		 * Either callback counts it down once, so await returns as soon as one of them has run;
		 * the fields are written before countDown, which makes them visible to the waiting test
		 * thread.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		int code;
		byte[] body;
		Throwable error;
		Object context;

		public void onResponse(Object request, Object context, int responseCode, byte[] body)
		{
			this.code = responseCode;
			this.body = body;
			this.context = context;
			done.countDown();
		}

		public void onFailure(Object request, Object context, Throwable error)
		{
			this.error = error;
			this.context = context;
			done.countDown();
		}
	}

	@Before
	public void startServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with the method, the X-Test header and the body it received.
		server.createContext("/echo", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream received = new ByteArrayOutputStream();
				// Reads to end of stream, byte by byte, so the echoed text holds exactly what the
				// client sent.
				for (int b; (b = in.read()) != -1; )
					received.write(b);
				byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test")
						+ " " + received.toString("UTF-8")).getBytes("UTF-8");
				exchange.getResponseHeaders().add("X-Answer", "yes");
				// A status other than 200 shows that the listener gets the server's real code and
				// not a default.
				exchange.sendResponseHeaders(201, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
	}

	@After
	public void stop()
	{
		NetworkClient.shutdown();
		server.stop(0);
	}

	@Test
	public void answeredRequestIsDeliveredWithCodeHeadersAndBody() throws Exception
	{
		Hashtable headers = new Hashtable();
		headers.put("X-Test", "hdr");
		Recorder recorder = new Recorder();
		// This constructor takes no method string; the echoed POST shows that a request with a
		// body goes out as a POST.
		HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/echo",
				headers, "a=1".getBytes("UTF-8"), recorder, "ctx");
		NetworkClient.getInstance().enqueue(request);
		assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
		assertEquals(201, recorder.code);
		assertEquals("POST hdr a=1", new String(recorder.body, "UTF-8"));
		assertEquals("ctx", recorder.context);
		// The server added the header as X-Answer, yet it is found under x-answer, so the client
		// keys its response header table by lower-case names.
		assertEquals("yes", request.getResponseHeaders().get("x-answer"));
	}

	@Test
	public void unreachableServerIsReportedAsFailure() throws Exception
	{
		// Binding to port 0 and closing at once gives a loopback port with no listener, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		Recorder recorder = new Recorder();
		// A GET with no body; even on failure the listener must get back the context given to the
		// request.
		NetworkClient.getInstance().enqueue(new HttpRequest("http://127.0.0.1:" + port + "/", "GET", null, null,
				recorder, "ctx"));
		assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
		assertNotNull(recorder.error);
		assertEquals("ctx", recorder.context);
	}

	@Test
	public void encodeFollowsFormEncoding()
	{
		// A space becomes +, & and = are percent-escaped, é becomes its two UTF-8 bytes C3 A9, and
		// - _ . * pass unchanged, as in form encoding.
		assertEquals("a+b%26c%3D%C3%A9-_.*", NetworkClient.encode("a b&c=\u00e9-_.*"));
	}
}
