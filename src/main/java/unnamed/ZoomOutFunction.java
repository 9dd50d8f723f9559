package unnamed;

import java.util.Vector;

/**
 * The map page's zoomOut: lowers the stored zoom level by one while it is above the minimum, keeps
 * the Zoom Out button as the one to focus, and reloads the map page.
 */
final class ZoomOutFunction extends BaseFunction {
	private final GlobalsInstaller owner;

	ZoomOutFunction(GlobalsInstaller owner, Environment env) {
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
		env.bindArguments(null, args);
		// Set before the check, so the Zoom Out button keeps focus even when the level is already
		// at the minimum.
		env.lookup("putGlobal").call(new ArgList(this.owner, 2).add(new ScriptValue(this.owner, "zoomBtn")).add(new ScriptValue(this.owner, "zoomOutBtn")));
		env.declare("minZoomLevel").setNumber(0L);
		// The stored level is read fresh on each call.
		env.declare("curZoomLevel").assign(env.lookup("getGlobal").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "zoomLevel"))));
		// Comparison code 14 is "less than": the map is reloaded only while the minimum is below the
		// current level.
		if (this.owner.compare(env.lookup("minZoomLevel"), env.lookup("curZoomLevel"), 14).toBoolean().getBoolean()) {
			// For example, a stored level of 3 becomes 2, is stored, and the page reloads as
			// map.html?businessIndex=<businessIndex>&coordinates=<coordinates>. At 0 nothing
			// changes and there is no reload.
			env.lookup("curZoomLevel").setNumber(env.lookup("curZoomLevel").toNumber().getNumber() - 1);
			env.lookup("putGlobal").call(new ArgList(this.owner, 2).add(new ScriptValue(this.owner, "zoomLevel")).add(env.lookup("curZoomLevel")));
			env.lookup("window").toObject().getLocal("location").toObject().getLocal("assign").call(new ArgList(this.owner, 1).add(
					this.owner.concat(this.owner.concat(this.owner.concat(new ScriptValue(this.owner, "map.html?businessIndex="), env.lookup("businessIndex")),
							new ScriptValue(this.owner, "&coordinates=")), env.lookup("coordinates"))));
		}
		return this.owner.undefinedValue;
	}
}
