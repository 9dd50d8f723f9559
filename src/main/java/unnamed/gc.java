/*
 * Script-visible statics object that offers fromCharCode and print. getProperty wraps either name
 * as a native method bound to this object, and callMethod carries the call out.
 */
package unnamed;

import java.util.Vector;

public class gc extends NativeFunction {

	private Page owner;

    public gc() {
    }

    public final void init(Page page, Vector args) {
    	owner = page;
    }

	public final ScriptValue getProperty(String propertyName) {
		if (propertyName.equals("fromCharCode") || propertyName.equals("print")) {
			return new ScriptValue(this.owner, new NativeMethod(this.owner, this, propertyName));
		}
		return null;
	}

	public final ScriptValue callMethod(String method, Vector arguments) {
		// fromCharCode appends one character per argument, casting each number to int and then to
		// char, so 72 and 105 give Hi. Null arguments give an empty string.
		if (method.equals("fromCharCode")) {
			String s = "";
			if (arguments != null) {
				for (int i = 0; i < arguments.size(); i++) {
					s += String.valueOf((char) (int) ((ScriptValue) arguments.elementAt(i)).toNumber().getNumber());
				}
			}
			return new ScriptValue(this.owner, s);
		}
		if (method.equals("print")) {
			// print is accepted but has no effect
		}
		return null;
	}
}
