/*
 * Page script that focuses the element named by the global zoomBtn and splits the page's query
 * string into businessIndex and coordinates. It then builds a static map image URL from the
 * coordinates and the global zoomLevel, assigns it to the map element's src, and hooks
 * goToRestaurant to the left soft key. Each value is stored as a script variable in env and read
 * back by lookup, so the assignments must run in this order.
 */
package unnamed;

import java.util.Vector;

/** Precompiled JavaScript page event handler. */
final class MapPageScript extends BaseFunction
{
    private final GlobalsInstaller globals;

     MapPageScript(GlobalsInstaller globals, Environment caller)
     {
         super(globals, caller, null);
         this.globals = globals;
     }

     public final ScriptValue execute(Environment caller,
                                      ScriptObject thisFn, Vector params) {
         Environment env;
         // Without a caller a new Environment over parentScope is used; with one, thisFn is called
         // before the caller's Environment is reused.
         if (caller == null) {
             env = new Environment(globals, parentScope);
         }
         else
         {
             env = caller;
             thisFn.call(globals, caller, null);
         }

         env.bindArguments(null, params);
         env.lookup("document").toObject().get("getElementById").call(new ArgList(globals, 1).add(env.lookup("getGlobal").call(new ArgList(globals, 1).add(new ScriptValue(globals, "zoomBtn"))))).toObject().get("focus").call((Vector)null);
         env.variable("search").assign(env.lookup("window").toObject().get("location").toObject().get("search"));
         // Takes the text between the first '=' and the first '&'; for "?id=3&pos=51.5,-0.1" that
         // is substring(4, 5), giving "3".
         env.variable("businessIndex").assign(env.lookup("search").toObject().get("substring").call(new ArgList(globals, 2).add(globals.plus(env.lookup("search").toObject().get("indexOf").call(new ArgList(globals, 1).add(new ScriptValue(globals, "="))), new ScriptValue(globals, 1L))).add(env.lookup("search").toObject().get("indexOf").call(new ArgList(globals, 1).add(new ScriptValue(globals, "&"))))));
         // Everything after the last '=' is kept, so the same query gives substr(10), "51.5,-0.1".
         env.variable("coordinates").assign(env.lookup("search").toObject().get("substr").call(new ArgList(globals, 1).add(globals.plus(env.lookup("search").toObject().get("lastIndexOf").call(new ArgList(globals, 1).add(new ScriptValue(globals, "="))), new ScriptValue(globals, 1L)))));

         env.variable("googleMapKey").setString("YOUR_GOOGLE_MAPS_API_KEY");

         env.variable("center").assign(env.lookup("coordinates"));
         env.variable("zoom").assign(env.lookup("getGlobal").call(new ArgList(globals, 1).add(new ScriptValue(globals, "zoomLevel"))));
         env.variable("size").setString("200x160");
         env.variable("maptype").setString("mobile");
         env.variable("markers").assign(env.lookup("coordinates"));

         // Both center and markers hold the coordinates, so the marker sits at the map centre;
         // ",smallred" follows the markers value before the key parameter.
         env.variable("mapUrl").assign(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(globals.plus(
                 new ScriptValue(globals, "http://maps.google.com/staticmap?center="), env.lookup("center")),
                 new ScriptValue(globals, "&zoom=")), env.lookup("zoom")),
                 new ScriptValue(globals, "&size=")), env.lookup("size")),
                 new ScriptValue(globals, "&maptype=")), env.lookup("maptype")),
                 new ScriptValue(globals, "&markers=")), env.lookup("markers")),
                 new ScriptValue(globals, ",smallred&key=")), env.lookup("googleMapKey")));

         env.lookup("map").toObject().member("src").assign(env.lookup("mapUrl"));

         env.lookup("window").toObject().get("softKeyBar").toObject().get("leftSoftKey").toObject().member("onclick").assign(env.lookup("goToRestaurant"));

         //Natural end of script
        return globals.undefinedValue;
    }
}
