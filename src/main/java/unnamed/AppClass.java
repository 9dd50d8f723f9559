package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import com.rennedor.util.AppContext;
import com.rennedor.util.ArgumentReader;

/**
 * The CMDial host object: dial(tel) has the phone call the number, through the MIDlet's
 * platformRequest with a "tel:" URL. Only the digits and a leading '+' are dialled, so
 * "(415) 555-0100" calls tel:4155550100.
 */
public class AppClass implements Attributable {
	private Page page;

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("dial"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		if (!name.equals("dial"))
			return null;
		String tel = ArgumentReader.getStringArgument(args, 0, false);
		StringBuffer number = new StringBuffer();
		for (int i = 0; i < tel.length(); i++) {
			char c = tel.charAt(i);
			// A '+' is kept only before any digit: "+1 (415)" gives +1415, "1+2" gives 12.
			if ((c >= '0' && c <= '9') || (c == '+' && number.length() == 0))
				number.append(c);
		}
		try {
			AppContext.getInstance().getMIDlet().platformRequest("tel:" + number);
		} catch (ConnectionNotFoundException e) {
			// The error names the number as the script gave it, not the digits that were dialled.
			page.throwError("Error", "This phone cannot dial " + tel);
		}
		return page.undefinedValue;
	}
}
