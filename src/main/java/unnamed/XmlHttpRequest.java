package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import com.rennedor.util.ArgumentReader;
import com.rennedor.util.HttpRequest;
import com.rennedor.util.NetworkClient;
import com.rennedor.util.ResponseListener;
import com.rennedor.util.TaskScheduler;

/**
 * The CMXMLHttpRequest host object: open(method, url), send() (the scripts send no body) and abort,
 * with readyState, status, responseText and onreadystatechange, which scripts only set. The
 * request goes out through NetworkClient; when it ends, readyState becomes 4 and
 * onreadystatechange is called on the script thread (the task scheduler's), the only time the
 * scripts read the state. A failed exchange ends with status 0 and responseText null.
 */
public class XmlHttpRequest implements Attributable, ResponseListener {
	private Page page;
	private String method;
	private String url;
	private int readyState;
	private int status;
	private String responseText;
	private ScriptValue onreadystatechange;
	/** The request in flight; an answer to any other (an aborted one) is dropped. */
	private HttpRequest current;

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("readyState"))
			return new ScriptValue(page, (long) readyState);
		if (name.equals("status"))
			return new ScriptValue(page, (long) status);
		if (name.equals("responseText"))
			return responseText == null ? page.nullValue : new ScriptValue(page, responseText);
		// Each read of open, send or abort gives a new method value bound to this object.
		if (name.equals("open") || name.equals("send") || name.equals("abort"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
		if (name.equals("onreadystatechange"))
			onreadystatechange = new ScriptValue(page, value);
	}

	public ScriptValue callMethod(String name, Vector args) {
		if (name.equals("open")) {
			// open only records the method and URL. Nothing goes out until send.
			method = ArgumentReader.getArgument(args, 0).toString();
			url = ArgumentReader.getArgument(args, 1).toString();
		} else if (name.equals("send")) {
			// A new send replaces the request in flight, so finish drops any answer to the earlier
			// one.
			synchronized (this) {
				current = new HttpRequest(url, method, null, null, this, null);
			}
			NetworkClient.getInstance().enqueue(current);
		} else if (name.equals("abort")) {
			synchronized (this) {
				// After abort, current is null, so finish drops any later answer or failure for
				// the cancelled request.
				if (current != null)
					current.cancel();
				current = null;
			}
		} else {
			return null;
		}
		return page.undefinedValue;
	}

	public void onResponse(Object request, Object context, int responseCode, byte[] body) {
		String text;
		try {
			// The body is read as UTF-8, falling back to the platform's default encoding when
			// UTF-8 is not supported.
			text = new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			text = new String(body);
		}
		finish(request, responseCode, text);
	}

	public void onFailure(Object request, Object context, Throwable error) {
		finish(request, 0, null);
	}

	/**
	 * Keeps the outcome of the request in flight and hands the readystatechange call to the script
	 * thread.
	 */
	private synchronized void finish(Object request, int code, String text) {
		// Compared by identity under the same lock as send and abort, so only the request still in
		// flight can change the state.
		if (request != current)
			return;
		// The state is set before the callback is queued, so the callback reads the finished
		// values.
		current = null;
		status = code;
		responseText = text;
		readyState = 4;
		TaskScheduler.getInstance().enqueue(new Runnable() {
			public void run() {
				// A handler of any type other than 32, or no handler at all, is skipped without
				// error.
				if (onreadystatechange == null || onreadystatechange.getType() != 32)
					return;
				try {
					onreadystatechange.call(null);
				} catch (ScriptException e) {
					page.reportError("onreadystatechange", e.value.toString());
				}
			}
		});
	}

}
