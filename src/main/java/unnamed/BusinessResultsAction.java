/*
 * Renders business search results into the page element infoDiv by driving DOM calls through the
 * script runtime held in engine. If the comparison of businesses.length with 1 holds, it shows one
 * row with a "No results found." message and a Back link. Otherwise it builds one two-row table
 * for each business. Every script variable lives in the activation environment and is written with
 * put or declare, then read back with lookup. Each business is an indexed record: 0 is the name, 1
 * the address, 3 the rating, 5 the image, 6 and 7 the coordinates, 8 the phone and 10 the reviews.
 */
package unnamed;

import java.util.Vector;

class BusinessResultsAction extends BaseFunction
{
	private final Page engine;   // the root scope we execute against

BusinessResultsAction(final Page scope, final Environment parent) {
		super(scope, parent, null);
		engine = scope;          // root scope bound
	}

public final ScriptValue execute(final Environment parent, final ScriptObject thiz, final Vector args) {
		// With no caller environment a new Environment over parentScope is made. Otherwise the
		// caller's environment is reused, and thiz.call runs before the arguments are bound, so
		// every variable written below lands in that caller environment.
		final Environment page = (parent == null) ? new Environment(engine, parentScope) : parent; // activation: new or passed-through
		if (parent != null)
			thiz.call(engine, parent, null);

		// No parameter names are given, so businesses, document and infoDiv are resolved by lookup
		// through the environment chain.
		page.bindArgs(null, args);      // bind params

		// no businesses returned: show a message with a back link
		if (engine.compare(page.lookup("businesses").toObject().getLocal("length"), new ScriptValue(engine, 1L), 14).toBoolean().getBoolean()) {
			// Each element is stored under a name and read back by lookup. The Back link's onclick
			// is a GoToIndexFunction2 built from this action and the current environment.
			page.put("bbtn", page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "a"))));
			page.lookup("bbtn").toObject().getGlobal("textContent").setString("Back");
			page.lookup("bbtn").toObject().getGlobal("onclick").assign(new ScriptValue(engine, new GoToIndexFunction2(this, page)));
			page.put("msg", page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "div"))));
			page.lookup("msg").toObject().getGlobal("textContent").setString("No results found.");
			page.put("row", page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "div"))));
			page.lookup("row").toObject().getGlobal("className").setString("row");
			page.put("entry", page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "div"))));
			page.lookup("entry").toObject().getGlobal("className").setString("entry");
			// Nodes are assembled from the inside out: msg and bbtn go into entry, entry into row,
			// and only then row into infoDiv.
			page.lookup("entry").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("msg")));
			page.lookup("entry").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("bbtn")));
			page.lookup("row").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("entry")));
			page.lookup("infoDiv").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("row")));
			// This early exit returns undefinedValue, not the shared returnValue.
			return engine.undefinedValue; // return undefined
		}

		// The index i starts as the script number 0, and engine.addFlag(i, 2) advances it after
		// each pass. The comparison with businesses.length decides whether the loop continues.
		for (page.put("i", 0L); engine.compare(page.lookup("i"), page.lookup("businesses").toObject().getLocal("length"), 14).getBoolean(); engine.addFlag(page.lookup("i"), 2)) { // i++


			// tel is reset to an empty string on every pass and refilled from field 8 further
			// down.
			page.put("tel", "");
			page.declare("biz").assign(page.lookup("businesses").toObject().getValueOf(page.lookup("i")));
			// The table has class listing. Its first row holds td11 (class shot, rowSpan 2) with
			// the image and td12 (class name, colSpan 2) with the name link. Its second row holds
			// td21 with the address and phone links and td22 with the rating and review count.
			page.declare("table").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "table"))));
			page.lookup("table").toObject().getGlobal("className").setString("listing");
			page.declare("tr01").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "tr"))));
			page.declare("td11").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "td"))));
			page.declare("td12").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "td"))));
			page.lookup("td11").toObject().getGlobal("className").setString("shot");
			page.lookup("td12").toObject().getGlobal("className").setString("name");
			page.lookup("td11").toObject().getGlobal("rowSpan").setNumber(2L);
			page.lookup("td12").toObject().getGlobal("colSpan").setNumber(2L);
			page.declare("tr02").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "tr"))));
			page.declare("td21").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "td"))));
			page.declare("td22").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "td"))));
			page.lookup("td21").toObject().getGlobal("className").setString("address");
			page.lookup("td22").toObject().getGlobal("className").setString("details");
			page.declare("shot").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "img"))));
			// The fallback icon assets/restoicon.png is used when either comparison on field 5
			// holds: field 5 against the empty string, or its indexOf("blank_biz_small.gif")
			// against -1. Otherwise field 5 itself becomes the image source.
			page.lookup("shot").toObject().getGlobal("src").assign(new ScriptValue(engine, engine.compare(page.lookup("biz").toObject().getIndexed(5), new ScriptValue(engine, ""), 12).toBoolean().getBoolean() || engine.compare(page.lookup("biz").toObject().getIndexed(5).toObject().getLocal("indexOf").call(new ArgList(engine, 1).add(new ScriptValue(engine, "blank_biz_small.gif"))), new ScriptValue(engine, -1L), 13).toBoolean().getBoolean()).toBoolean().getBoolean() ? new ScriptValue(engine, "assets/restoicon.png") : page.lookup("biz").toObject().getIndexed(5));
			page.declare("nameLink").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "a"))));
			page.lookup("nameLink").toObject().getGlobal("textContent").assign(page.lookup("biz").toObject().getIndexed(0));
			// The link text is built now, so each link keeps its own index. For example, i = 3
			// gives details.html?businessIndex=3.
			page.lookup("nameLink").toObject().getGlobal("href").assign(engine.concat(new ScriptValue(engine, "details.html?businessIndex="), page.lookup("i")));
			page.lookup("td11").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("shot")));
			page.lookup("td12").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("nameLink")));
			page.lookup("tr01").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("td11")));
			page.lookup("tr01").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("td12")));
			page.lookup("table").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("tr01")));
			page.declare("addressLink").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "a"))));
			page.lookup("addressLink").toObject().getGlobal("textContent").assign(page.lookup("biz").toObject().getIndexed(1));
			// Example: i = 2, field 6 "40.7" and field 7 "-74.0" give
			// map.html?businessIndex=2&coordinates=40.7,-74.0.
			page.lookup("addressLink").toObject().getGlobal("href").assign(engine.concat(engine.concat(engine.concat(engine.concat(engine.concat(new ScriptValue(engine, "map.html?businessIndex="), page.lookup("i")), new ScriptValue(engine, "&coordinates=")), page.lookup("biz").toObject().getIndexed(6)), new ScriptValue(engine, ",")), page.lookup("biz").toObject().getIndexed(7)));
			page.declare("br").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "br"))));
			page.declare("telLink").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "a"))));
			// The visible text is "tel: " followed by field 8, and tel holds String(field 8).
			page.lookup("telLink").toObject().getGlobal("textContent").assign(engine.concat(new ScriptValue(engine, "tel: "), page.lookup("biz").toObject().getIndexed(8)));
			page.declare("tel").assign(page.lookup("String").call(new ArgList(engine, 1).add(page.lookup("biz").toObject().getIndexed(8))));
			// The call link carries only the index. For example, i = 2 gives
			// call.html?id=2&results, and the number itself is not placed in the href.
			page.lookup("telLink").toObject().getGlobal("href").assign(engine.concat(engine.concat(new ScriptValue(engine, "call.html?id="), page.lookup("i")), new ScriptValue(engine, "&results")));
			page.lookup("td21").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("addressLink")));
			page.lookup("td21").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("telLink")));
			page.declare("rating").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "span"))));
			page.lookup("rating").toObject().getGlobal("textContent").assign(engine.concat(new ScriptValue(engine, "Rating: "), page.lookup("biz").toObject().getIndexed(3)));
			page.declare("reviews").assign(page.lookup("document").toObject().getLocal("createElement").call(new ArgList(engine, 1).add(new ScriptValue(engine, "span"))));
			// The review count shown is the length property of field 10.
			page.lookup("reviews").toObject().getGlobal("textContent").assign(engine.concat(new ScriptValue(engine, "Reviews: "), page.lookup("biz").toObject().getIndexed(10).toObject().getLocal("length")));
			page.lookup("td22").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("rating")));
			page.lookup("td22").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("reviews")));
			page.lookup("tr02").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("td21")));
			page.lookup("tr02").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("td22")));
			page.lookup("table").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("tr02")));
			// The table is attached to infoDiv only after both rows are complete. Every pass
			// appends a new table, so earlier tables stay in place.
			page.lookup("infoDiv").toObject().getLocal("appendChild").call(new ArgList(engine, 1).add(page.lookup("table")));
		}

	// After the loop the engine's shared returnValue is returned.
	return engine.returnValue;    // runtime ReturnValue
}

/**
 * Gives code in this package access to the private engine field.
 */
static Page getEngine(final BusinessResultsAction action) {
	return action.engine;
}


}
