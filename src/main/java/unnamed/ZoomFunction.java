/*
 * Zoom handler that stores "zoomInBtn" under the zoomBtn global and reads the zoomLevel global
 * into curZoomLevel. When its comparison with a maximum of 19 succeeds, it clamps the level, saves
 * it back and loads map.html with the current businessIndex and coordinates.
 */
package unnamed;

import java.util.Vector;

final class ZoomFunction extends BaseFunction {
	private final GlobalsInstaller runtime;

	ZoomFunction(GlobalsInstaller runtime, Environment scope) {
		super(runtime, scope, null);
		this.runtime = runtime;
	}

	public final ScriptValue invoke(Environment env, ScriptObject thisObj, Vector args) {
		if (env == null) {
			env = new Environment(runtime, super.scope);
		} else {
			thisObj.call(runtime, env, null);
		}
		env.bindArguments(null, args);
		env.get("putGlobal").call(
				new ArgList(runtime, 2).add(new ScriptValue(
						runtime, "zoomBtn")).add(
						new ScriptValue(runtime, "zoomInBtn")));
		
		env.reference("maxZoomLevel").setNumber(19);
		
		env.reference("curZoomLevel").assign(
				env.get("getGlobal").call(new ArgList(runtime, 1).add(new ScriptValue(runtime, "zoomLevel"))));
		if (runtime.compare(env.get("curZoomLevel"), env.get("maxZoomLevel"), 14).toBoolean().getBoolean()) {
			runtime.clamp(env.get("curZoomLevel"),
					2);
			env.get("putGlobal").call(
					new ArgList(runtime, 2).add(new ScriptValue(
							runtime, "zoomLevel")).add(
							env.get("curZoomLevel")));
			// businessIndex 3 and coordinates "x" yield map.html?businessIndex=3&coordinates=x;
			// both names resolve through the handler's environment.
			env.get("window").toObject().getLocal("location").toObject().getLocal("assign").call(
							new ArgList(runtime, 1).add(
									runtime.plus(runtime.plus(runtime.plus(
											new ScriptValue(runtime, "map.html?businessIndex="), env.get("businessIndex")),
											new ScriptValue(runtime, "&coordinates=")),
											env.get("coordinates"))));
		}
		
		return runtime.noValue;
	}
}
