package unnamed;

import java.util.Vector;

/**
 * Static side of Date: Date.parse, which new Date(text) calls.
 */
public class l extends NativeFunction {
	private Page page;

	public void init(Page page, Vector args) {
		this.page = page;
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("parse"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	/**
	 * parse(text): the time value of a date written as Date's toString and toUTCString write it,
	 * or as "Dec 16, 2008 10:30": a month name, a day, a four-digit year, an optional h:m:s time,
	 * and UTC or GMT for universal time (local time otherwise). NaN when the month, day or year
	 * is missing.
	 */
	public ScriptValue callMethod(String name, Vector args) {
		if (!name.equals("parse"))
			return null;
		String text = (args != null && args.size() > 0 ? ((ScriptValue) args.elementAt(0)).toString() : "") + " ";
		// year, month, day, hours, minutes, seconds, milliseconds
		long[] parts = { -1, -1, -1, 0, 0, 0, 0 };
		int time = 3;
		String zone = null;
		StringBuffer token = new StringBuffer();
		char before = ' ';
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
				token.append(c);
				continue;
			}
			String t = token.toString();
			token.setLength(0);
			if (t.length() > 0 && Character.isDigit(t.charAt(0))) {
				long n;
				try {
					n = Long.parseLong(t);
				} catch (NumberFormatException e) {
					return page.nanValue;
				}
				if ((c == ':' || before == ':') && time < 6)
					parts[time++] = n;
				else if (t.length() == 4 || n > 31)
					parts[0] = n;
				else
					parts[2] = n;
			} else if (t.equals("UTC") || t.equals("GMT")) {
				zone = "UTC";
			} else if (t.length() >= 3) {
				int month = "janfebmaraprmayjunjulaugsepoctnovdec".indexOf(t.substring(0, 3).toLowerCase());
				if (month >= 0 && month % 3 == 0)
					parts[1] = month / 3;
			}
			before = c;
		}
		if (parts[0] < 0 || parts[1] < 0 || parts[2] < 0)
			return page.nanValue;
		Vector fields = new Vector();
		for (int i = 0; i < parts.length; i++)
			fields.addElement(new ScriptValue(page, parts[i]));
		return new ScriptValue(page, DateFunction.parseDate(zone, fields));
	}
}
