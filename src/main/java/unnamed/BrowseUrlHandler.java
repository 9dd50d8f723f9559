/*
 * Exposes one script member, browse: getProperty hands out a BoundMethod that routes each call
 * back to callMethod, which passes the first argument to the MIDlet as a URL. init must run first,
 * since page builds every value and error.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import com.rennedor.util.AppContext;
import com.rennedor.util.ArgumentReader;

/**
 * The CMBrowseUrl host object: browse(url) opens the web page in the phone's browser, through the
 * MIDlet's platformRequest.
 */
public class BrowseUrlHandler implements Attributable {
	private Page page;

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("browse"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		if (!name.equals("browse"))
			return null;
		String url = ArgumentReader.getStringArgument(args, 0, false);
		try {
			AppContext.getInstance().getMIDlet().platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			// A URL the phone cannot handle becomes a script Error rather than a Java exception.
			page.throwError("Error", "This phone cannot open " + url);
		}
		return page.undefinedValue;
	}
}
