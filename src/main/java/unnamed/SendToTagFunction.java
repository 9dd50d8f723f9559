/*
 * Script function that stores its call arguments under host.eventArgs in the chosen scope, then
 * looks up sendToTag there and calls it with a null argument vector, always returning undefined.
 */
package unnamed;

import java.util.Vector;

final class SendToTagFunction extends ScriptFunction {
	private final GlobalScope2 host;

	SendToTagFunction(GlobalScope2 host, Scope parentScope) {
		super(host, parentScope, null);
		this.host = host;
	}

	public final Value invoke(Scope parentScope, ScriptObject thisObj, Vector args) {
		Scope local = null;
		Object a = null;

	 	if(parentScope == null){
			local = new Scope(host, this.scope);
		}else{
			local = parentScope;
			a=thisObj.call(host, parentScope, null);
	 			  		
		}
		
		local.put(host.eventArgs, args);
		
		local.lookup("sendToTag").call((Vector)null);
		
		return host.undefinedValue;
	}
}
