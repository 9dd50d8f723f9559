package unnamed;

import java.util.Vector;

/**
 * Handler that bumps the stored zoom level by 2 when it is below the maximum and reloads the map
 * page.
 */
final class ZoomFunction extends BaseFunction {
	private final GlobalsInstaller runtime;

	ZoomFunction(GlobalsInstaller runtime, Environment scope) {
		super(runtime, scope, null);
		this.runtime = runtime;
	}

	public final ScriptValue invoke(Environment env, ScriptObject construct, Vector args) {
		// A call without environment gets a fresh one on the defining scope; otherwise the given
		// receiver is set up against the supplied environment.
		if (env == null) {
			env = new Environment(runtime, super.scope);
		} else {
			construct.call(runtime, env, null);
		}
		((Environment) env).bindArguments(null, args);
		((Environment) env).get("putGlobal").call(
				new ArgList(runtime, 2).add(new ScriptValue(
						runtime, "zoomBtn")).add(
						new ScriptValue(runtime, "zoomInBtn")));
		
		((Environment) env).reference("maxZoomLevel").setNumber(19);
		
		((Environment) env).reference("curZoomLevel").assign(
				((Environment) env).get("getGlobal").call(new ArgList(runtime, 1).add(new ScriptValue(runtime, "zoomLevel"))));
		// Comparison code 14 is resolved by the runtime; the reload only happens when it gives
		// true.
		if (runtime.compare(((Environment) env).get("curZoomLevel"), ((Environment) env).get("maxZoomLevel"), 14).toBoolean().getBoolean()) {
			runtime.clamp(((Environment) env).get("curZoomLevel"),
					2);
			((Environment) env).get("putGlobal").call(
					new ArgList(runtime, 2).add(new ScriptValue(
							runtime, "zoomLevel")).add(
							((Environment) env).get("curZoomLevel")));
			((Environment) env).get("window").toObject().getLocal("location").toObject().getLocal("assign").call(
							new ArgList(runtime, 1).add(
									runtime.plus(runtime.plus(runtime.plus(
											new ScriptValue(runtime, "map.html?businessIndex="), ((Environment) env).get("businessIndex")),
											new ScriptValue(runtime, "&coordinates=")),
											((Environment) env).get("coordinates"))));
		}
		
		return runtime.noValue;
	}
}
