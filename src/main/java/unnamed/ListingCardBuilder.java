/*
 * Builds a business listing card in a script-style scope, using the document object found in that
 * scope. The card is a two-row table: the picture, name and category link sit in the first row,
 * and the address, phone, rating and review count sit in the second. The table is appended to
 * appBadge. It then walks the business's review array and appends one small table per review to
 * infoDiv. Elements are kept as named variables in the scope rather than in Java locals, so later
 * steps find them by lookup. The map, call, category and profile click handlers are built from
 * this builder and a scope, and are attached as onclick values.
 */
package unnamed;

import java.util.Vector;

final class ListingCardBuilder extends ScriptFunction {
  /**
   * Kept as the concrete GlobalScope so invoke can reach businessIndexParams, compare, concat,
   * increment and undefinedValue.
   */
  private final GlobalScope host;

  ListingCardBuilder(GlobalScope host, Scope parentScope) {
    super(host, parentScope, null);
    this.host = host;
  }

  /**
   * Builds the card purely through side effects on the document and the scope, and always returns
   * host.undefinedValue. It falls back to this.scope as the parent when the caller passes no
   * scope.
   */
  public final Value invoke(Scope parentScope, ScriptObject thisObj, Vector args) {

    ScriptValue a;
    Scope local = null;

    // With no caller scope, a fresh child scope is used. Otherwise the caller's own scope is
    // written to, so every variable declared below stays visible to that caller. In that case
    // thisObj is called with that scope first and must not be null; on the null-scope path thisObj
    // is never called.
    if (parentScope == null) {
      local = new Scope(host, this.scope);
    } else {
      local = parentScope;
      a = thisObj.call(host, parentScope, null);

    }

    // The argument vector is stored under the key held in host.businessIndexParams, and tel is
    // reset to an empty string. The businesses and businessIndex names read below must already
    // resolve in the scope chain by this point.
    local.put(host.businessIndexParams, args);
    local.put("tel", "");
    // One br element is made here and is used once, between the name and the category link.
    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "br")));
    local.declare("br").assign(a);

    // biz is the record picked by businessIndex. The code reads its fields by position: 0 is the
    // name, 1 the address, 3 the rating, 4 the category list, 5 the picture, 8 the phone and 10
    // the reviews array.
    a = local.lookup("businesses").toObject().getIndexed(local.lookup("businessIndex"));
    local.declare("biz").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "table")));
    local.declare("table").assign(a);

    // The class name listing is shared with each review table built in the loop.
    local.lookup("table").toObject().setProperty("className").setString("listing");

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "tr")));
    local.declare("tr01").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "td")));
    local.declare("td11").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "td")));
    local.declare("td12").assign(a);

    local.lookup("td11").toObject().setProperty("className").setString("shot");

    local.lookup("td12").toObject().setProperty("className").setString("name");

    // With rowSpan 2 on the picture cell and colSpan 2 on the name cell, the layout is picture and
    // name on top, and picture, address and details below.
    a = local.lookup("td11").toObject().setProperty("rowSpan").setNumber(2L);

    a = local.lookup("td12").toObject().setProperty("colSpan").setNumber(2L);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "tr")));
    local.declare("tr02").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "td")));
    local.declare("td21").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "td")));
    local.declare("td22").assign(a);

    local.lookup("td21").toObject().setProperty("className").setString("address");
    local.lookup("td22").toObject().setProperty("className").setString("details");

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "img")));
    local.declare("shot").assign(a);

    // Use the bundled icon when the listing has no picture or only the blank placeholder.
    // The icon is used when the picture field (index 5) is empty or contains the placeholder file
    // name; otherwise that field becomes the image source as given.
    if (new Value(host, host.compare(local.lookup("biz").toObject().getIndexed(5),
        new Value(host, ""), 12).toBoolean().getBoolean()
        || host.compare(local.lookup("biz").toObject().getIndexed(5)
            .toObject().getLocal("indexOf")
            .call(new ArgList(host, 1).add(new Value(host, "blank_biz_small.gif"))),
            new Value(host, -1L), 13).toBoolean().getBoolean())
        .toBoolean().getBoolean()) {
      a = local.lookup("shot").toObject().setProperty("src")
          .assign(new Value(host, "assets/restoicon.png"));
    } else {
      a = local.lookup("shot").toObject().setProperty("src")
          .assign(local.lookup("biz").toObject().getIndexed(5));
    }

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "strong")));
    // The name goes into a strong element as text only and carries no handler.
    local.declare("nameLink").assign(a);

    a = local.lookup("nameLink").toObject().setProperty("textContent")
        .assign(local.lookup("biz").toObject().getIndexed(0));

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "a")));
    local.declare("categoryLink").assign(a);

    // biz[4][0] is the first category entry, indexed as [0] label and [1] URL. The link gets text,
    // categoryUrl and onclick only when host.compare of that entry against undefinedValue returns
    // true. Otherwise the empty anchor is still appended below.
    if (host
        .compare(local.lookup("biz").toObject().getIndexed(4).toObject().getIndexed(0),
            host.undefinedValue, 13)
        .toBoolean().getBoolean()) {

      a = local.lookup("categoryLink").toObject().setProperty("textContent").assign(local
          .lookup("biz").toObject().getIndexed(4).toObject().getIndexed(0).toObject().getIndexed(0));

      // categoryUrl is declared in local, and that same scope is handed to the
      // BrowseToCategoryFunction.
      a = local.declare("categoryUrl").assign(local.lookup("biz").toObject().getIndexed(4)
          .toObject().getIndexed(0).toObject().getIndexed(1));

      Value clickHandlerFunctionObject = new Value(host, new BrowseToCategoryFunction(this, local));
      a = local.lookup("categoryLink").toObject().setProperty("onclick")
          .assign(clickHandlerFunctionObject);

    }
    // Cells are filled before they are attached, and the first row joins the table before the
    // second row's cells are filled.
    a = local.lookup("td11").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("shot")));
    a = local.lookup("td12").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("nameLink")));

    a = local.lookup("td12").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("br")));

    a = local.lookup("td12").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("categoryLink")));

    a = local.lookup("tr01").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("td11")));
    a = local.lookup("tr01").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("td12")));
    a = local.lookup("table").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("tr01")));

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "span")));
    local.declare("addressLink").assign(a);

    a = local.lookup("addressLink").toObject().setProperty("textContent")
        .assign(local.lookup("biz").toObject().getIndexed(1));

    // viewMapBtn and callBtn are fetched by id rather than created, so each call replaces their
    // onclick with handlers bound to this call's scope. Both elements must exist, since the lookup
    // result is used as an object straight away.
    a = local.lookup("document").toObject().getLocal("getElementById")
        .call(new ArgList(host, 1).add(new Value(host, "viewMapBtn")));

    Value clickHandlerFunctionObject = new Value(host, new ShowMapAction(this, local));
    a = a.toObject().setProperty("onclick").assign(clickHandlerFunctionObject);

    a = local.lookup("document").toObject().getLocal("getElementById")
        .call(new ArgList(host, 1).add(new Value(host, "callBtn")));

    Value callHandler = new Value(host, new CallClickHandler(this, local));
    a = a.toObject().setProperty("onclick").assign(callHandler);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "span")));
    local.declare("telLink").assign(a);

    // host.concat prefixes the label, so a phone value of 555 at field 8 gives the text tel: 555.
    a = host.concat(new Value(host, "tel: "), local.lookup("biz").toObject().getIndexed(8));
    a = local.lookup("telLink").toObject().setProperty("textContent").assign(a);

    a = local.lookup("td21").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("addressLink")));
    a = local.lookup("td21").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("telLink")));

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "span")));
    local.declare("rating").assign(a);

    a = host.concat(new Value(host, "Rating: "), local.lookup("biz").toObject().getIndexed(3));
    a = local.lookup("rating").toObject().setProperty("textContent").assign(a);

    a = local.lookup("document").toObject().getLocal("createElement")
        .call(new ArgList(host, 1).add(new Value(host, "span")));
    local.declare("reviews").assign(a);

    // The review count is the length of the array at field 10, the same array the loop below
    // walks.
    a = host.concat(new Value(host, "Reviews: "),
        local.lookup("biz").toObject().getIndexed(10).toObject().getLocal("length"));
    a = local.lookup("reviews").toObject().setProperty("textContent").assign(a);

    a = local.lookup("td22").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("rating")));
    a = local.lookup("td22").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("reviews")));

    a = local.lookup("tr02").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("td21")));
    a = local.lookup("tr02").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("td22")));
    a = local.lookup("table").toObject().getLocal("appendChild")
        .call(new ArgList(host, 1).add(local.lookup("tr02")));

    // The finished card is attached to appBadge only after both rows are complete.
    a = local.lookup("document").toObject().getLocal("getElementById")
        .call(new ArgList(host, 1).add(new Value(host, "appBadge")));
    a = a.toObject().getLocal("appendChild").call(new ArgList(host, 1).add(local.lookup("table")));

    // business names the same record as biz, looked up again by businessIndex.
    local.declare("business")
        .assign(local.lookup("businesses").toObject().getIndexed(local.lookup("businessIndex")));

    // i is the loop counter. It lives in the scope, not in Java, so it remains there after the
    // call.
    local.put("i", 0L);

    // The loop runs while host.compare with code 14 of i against the reviews length returns true.
    while (host.compare(local.lookup("i"),
        local.lookup("business").toObject().getIndexed(10).toObject().getLocal("length"),
        14).getBoolean()) {

      // "table", "tr" and the other names are redeclared every pass, so after the loop they refer
      // to the last review's elements; each profile handler reads "userUrl" from a scope of its
      // own review.
      local.declare("table").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "table"))));

      a = local.lookup("table").toObject().setProperty("className").setString("listing");

      local.declare("tr").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "tr"))));

      local.declare("td1").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "td"))));

      local.declare("td2").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "td"))));

      a = local.lookup("td1").toObject().setProperty("className").setString("shot");

      a = local.lookup("td2").toObject().setProperty("className").setString("details");

      local.declare("imgAnchor").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "a"))));

      local.declare("img").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "img"))));

      // Each review entry is fetched again for every field. Index 2 is the reviewer image source,
      // 4 the profile URL, 3 the span text and 1 the name.
      ScriptValue entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
      ScriptValue field = entry.toObject().getIndexed(2);
      a = local.lookup("img").toObject().setProperty("src").assign(field);

      entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
      field = entry.toObject().getIndexed(4);
      // review is a child of local, so its handler sees userUrl as well as every name in local.
      Scope review = new Scope(host, local);
      review.declare("userUrl").assign(field);

      Value profileClickHandler = new Value(host, new UserProfileClickHandler(this, review));
      a = local.lookup("imgAnchor").toObject().setProperty("onclick").assign(profileClickHandler);

      // The image is wrapped in the anchor that carries the profile handler, and the anchor, not
      // the bare image, goes into td1.
      a = local.lookup("imgAnchor").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("img")));

      local.declare("span").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "span"))));

      entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
      field = entry.toObject().getIndexed(3);
      a = local.lookup("span").toObject().setProperty("textContent").assign(field);

      local.declare("userNameAnchor").assign(local.lookup("document").toObject().getLocal("createElement")
          .call(new ArgList(host, 1).add(new Value(host, "strong"))));

      entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
      field = entry.toObject().getIndexed(1);
      a = local.lookup("userNameAnchor").toObject().setProperty("textContent").assign(field);

      a = local.lookup("td1").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("imgAnchor")));
      a = local.lookup("td2").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("userNameAnchor")));
      a = local.lookup("td2").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("span")));

      a = local.lookup("tr").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("td1")));
      a = local.lookup("tr").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("td2")));
      a = local.lookup("table").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("tr")));
      // infoDiv is not declared in this method and must resolve through the scope chain. Review
      // tables are appended to it in array order.
      a = local.lookup("infoDiv").toObject().getLocal("appendChild")
          .call(new ArgList(host, 1).add(local.lookup("table")));

      // i is advanced through host.increment at the end of each pass, after that review's table is
      // attached.
      a = host.increment(local.lookup("i"), 2);

    }

    // The script caller always gets undefined; the card exists only in the document.
    return host.undefinedValue;
  }
}
