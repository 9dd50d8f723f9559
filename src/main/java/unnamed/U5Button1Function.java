/*
 * Handles the map page's Zoom In button by calling the script function zoomIn with no arguments,
 * after binding the event arguments under GlobalsInstaller.eventParams.
 */
package unnamed;

import java.util.Vector;

/**
 * The map page's Zoom In button (u5_button1_onclick): calls zoomIn.
 */
final class U5Button1Function extends BaseFunction {
	private final GlobalsInstaller owner;

	U5Button1Function(GlobalsInstaller owner, Environment env) {
		super(owner, env, null);
		this.owner = owner;
	}

	public final ScriptValue invoke(Environment callerEnv, ScriptObject thisObject, Vector args) {
		Environment env;
		if (callerEnv == null) {
			env = new Environment(this.owner, scope);
		} else {
			env = callerEnv;
			thisObject.call(this.owner, callerEnv, null);
		}
		env.bindArguments(GlobalsInstaller.eventParams, args);
		// Whatever zoomIn returns is dropped; the handler always returns undefined.
		env.lookup("zoomIn").call((Vector) null);
		return this.owner.undefinedValue;
	}
}
