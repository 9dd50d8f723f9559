/*
 * Produces the same business card and review list as ListingCardBuilder, step for step, but is
 * bound to a ScriptBootstrap host. invoke works entirely through the script scope. It declares
 * element variables there, fills them from the selected businesses record, attaches the card to
 * appBadge and attaches each review table to infoDiv. Handlers made along the way receive this
 * builder and a scope, so they see the names declared here. getContext gives those handlers the
 * page of whichever builder created them.
 */
package unnamed;

import java.util.Vector;

final class ResultCardBuilder extends ScriptFunction{
	/**
	 * Typed as ScriptBootstrap so invoke can use its businessIndexParams key, compare, concat,
	 * increment and undefinedValue.
	 */
	private final ScriptBootstrap host;

	ResultCardBuilder(ScriptBootstrap host, Scope parentScope) {
		super(host, parentScope, null);
		this.host = host;
	}
	
	/**
	 * Always returns host.undefinedValue. When no caller scope is given, the work happens in a new
	 * child of this.scope.
	 */
	public final Value invoke(Scope parentScope, ScriptObject thisObj, Vector args) {
	
		ScriptValue a;
	 	Scope local = null;

	 	// A null parentScope leaves the caller untouched. A non-null one is reused directly, so
	 	// its variables get overwritten, and thisObj is invoked with it before anything is built;
	 	// thisObj must then be non-null.
	 	if(parentScope == null){
			local = new Scope(host, this.scope);
		}else{
			local = parentScope;
			a=thisObj.call(host, parentScope, null);
	 			  		
		}

		// Saves the argument vector under host.businessIndexParams and clears tel. businesses and
		// businessIndex must already be reachable from local here.
		local.put(host.businessIndexParams, args);
		local.put("tel", "");
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "br") ));
		local.declare("br").assign(a);
			    
		// Fields of this record are read by position: 0 name, 1 address, 3 rating, 4 categories, 5
		// picture, 8 phone, 10 reviews.
		a=local.lookup("businesses").toObject().getIndexed(local.lookup("businessIndex"));
		local.declare("biz").assign(a);
	 				
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "table") ));
		local.declare("table").assign(a);
		a=local.lookup("table").toObject().setProperty("className").setString("listing");  
	 		 		
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "tr") ));
		local.declare("tr01").assign(a);
	 		 		
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") ));
		local.declare("td11").assign(a);
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") ));
		local.declare("td12").assign(a);
			
		a=local.lookup("td11").toObject().setProperty("className").setString("shot");
		
		a=local.lookup("td12").toObject().setProperty("className").setString("name");
		
		// Picture spans two rows and the name spans two columns, so the second row's address and
		// details cells sit beside the picture.
		a=local.lookup("td11").toObject().setProperty("rowSpan").setNumber(2L);
		
		a=local.lookup("td12").toObject().setProperty("colSpan").setNumber(2L);
	 		  		  		
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "tr") ));
		local.declare("tr02").assign(a);
	 		 		
		 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") ));
		 local.declare("td21").assign(a);
		 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") ));
		 local.declare("td22").assign(a);
			 	
		 a=local.lookup("td21").toObject().setProperty("className").setString("address");
		 a=local.lookup("td22").toObject().setProperty("className").setString("details");
			 	
		 // The shot image is created before its source is picked, so either branch below only sets
		 // src.
		 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "img") ));
		 local.declare("shot").assign(a);
		 
		 // Use the bundled icon when the listing has no picture or only the blank placeholder.
		 // The fallback icon is chosen when the picture field is empty or contains the placeholder
		 // name.
		 if( new Value(host, host.compare(local.lookup("biz").toObject().getIndexed(5),new Value(host, ""), 12).toBoolean().getBoolean() 
			 	|| host.compare(local.lookup("biz").toObject().getIndexed(5).toObject().getLocal("indexOf").call(new ArgList(host, 1).add(new Value(host, "blank_biz_small.gif")) ),new Value(host, -1L), 13).toBoolean().getBoolean() ).toBoolean().getBoolean()  ){		 
			a=local.lookup("shot").toObject().setProperty("src").assign(new Value(host, "assets/restoicon.png"));
		 }else{
			a=local.lookup("shot").toObject().setProperty("src").assign(local.lookup("biz").toObject().getIndexed(5));
		 }
			 
		
		// Name text is set from field 0 with no link behaviour, despite the variable's name.
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "strong") ));
		local.declare("nameLink").assign(a);
			
		 a=local.lookup("nameLink").toObject().setProperty("textContent").assign(local.lookup("biz").toObject().getIndexed(0));
		
		a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "a") ));
				 
		local.declare("categoryLink").assign(a);
				 
		// Only when host.compare of the first category entry against undefinedValue returns true
		// does the anchor receive a label from entry[0], a URL from entry[1] and a click handler.
		// It is appended either way.
		if (( host.compare(local.lookup("biz").toObject().getIndexed(4).toObject().getIndexed(0), host.undefinedValue, 13).toBoolean().getBoolean()) ){
				 	
				a=local.lookup("categoryLink").toObject().setProperty("textContent").assign(local.lookup("biz").toObject().getIndexed(4).toObject().getIndexed(0).toObject().getIndexed(0));
			 	
				// The URL is declared into local so the BrowseToCategoryFunction built next can
				// find it in the scope it is given.
				a=local.declare("categoryUrl").assign(local.lookup("biz").toObject().getIndexed(4).toObject().getIndexed(0).toObject().getIndexed(1));
	
				Value clickHandlerFunctionObject = new Value(host, new BrowseToCategoryFunction(this, local));	
				a=local.lookup("categoryLink").toObject().setProperty("onclick").assign(clickHandlerFunctionObject);
		}
			 
			 // Children are appended in display order: picture into the first cell, then name,
			 // line break and category link into the second.
			 a=local.lookup("td11").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("shot") ));
			 a=local.lookup("td12").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("nameLink") ));
			 a=local.lookup("td12").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("br") ));
			 a=local.lookup("td12").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("categoryLink") ));
			 	
			 a=local.lookup("tr01").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td11") ));
			 a=local.lookup("tr01").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td12") ));
			 a=local.lookup("table").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("tr01") ));
			 	
			 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "span") ));
			 local.declare("addressLink").assign(a);
			 	
			 a=local.lookup("addressLink").toObject().setProperty("textContent").assign(local.lookup("biz").toObject().getIndexed(1));
			 
			 // These buttons already exist in the document. Each call overwrites their onclick, so
			 // only the most recently built card's scope drives them.
			 a=local.lookup("document").toObject().getLocal("getElementById").call(new ArgList(host, 1).add( new Value(host, "viewMapBtn") ));

			 Value clickHandlerFunctionObject1 = new Value(host, new ShowMapAction(this, local));
			 a=a.toObject().setProperty("onclick").assign(clickHandlerFunctionObject1);
			 
			 // CallClickHandler gets the same local scope as ShowMapAction, so both see this
			 // card's biz and tel.
			 a=local.lookup("document").toObject().getLocal("getElementById").call(new ArgList(host, 1).add( new Value(host, "callBtn") ));

			 Value clickHandlerFunctionObject2 = new Value(host, new CallClickHandler(this, local));
			 a=a.toObject().setProperty("onclick").assign(clickHandlerFunctionObject2);	

			 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "span") ));
			 local.declare("telLink").assign(a);
				 
			 // Prefixes the phone field with a label, for example 555 becomes tel: 555.
			 a = host.concat(new Value(host, "tel: "), local.lookup("biz").toObject().getIndexed(8));
			 a=local.lookup("telLink").toObject().setProperty("textContent").assign(a);
			 a=local.lookup("td21").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("addressLink") ));
			 a=local.lookup("td21").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("telLink") ));
			
			 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "span") ));
			 local.declare("rating").assign(a);
					 
			 // Rating text is built the same way from field 3.
			 a = host.concat(new Value(host, "Rating: "), local.lookup("biz").toObject().getIndexed(3));
			 a=local.lookup("rating").toObject().setProperty("textContent").assign(a);
			 	
			 a=local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "span") ));
			 local.declare("reviews").assign(a);
			 // Shows the length of the review array at field 10, the array the loop below
			 // iterates.
			 a = host.concat(new Value(host, "Reviews: "), local.lookup("biz").toObject().getIndexed(10).toObject().getLocal("length"));
			 a=local.lookup("reviews").toObject().setProperty("textContent").assign(a);

			 a=local.lookup("td22").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("rating") ));
			 a=local.lookup("td22").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("reviews") ));
			 a=local.lookup("tr02").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td21") ));
			 a=local.lookup("tr02").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td22") ));
			 a=local.lookup("table").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("tr02") ));
			 // Attaches the finished card only after both rows have been added to the table.
			 a=local.lookup("document").toObject().getLocal("getElementById").call(new ArgList(host, 1).add( new Value(host, "appBadge") ));
			 a=a.toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("table") ));
			
		
			//add reviews
			
			a=local.declare("business").assign(local.lookup("businesses").toObject().getIndexed(local.lookup("businessIndex")));
			
			// The counter is stored in the scope rather than in Java, so it outlives the call.
			local.put("i", 0L);
			
			// The loop runs while host.compare with code 14 of i against the review array's length
			// returns true.
			while( host.compare(local.lookup("i"),
					local.lookup("business").toObject().getIndexed(10).toObject().getLocal("length"), 14).getBoolean()) {
				
				// Names are redeclared each pass, so after the loop they hold the last review's
				// elements; each profile handler reads "userUrl" from its own review's scope.
				local.declare("table").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "table") )));
				
				a=local.lookup("table").toObject().setProperty("className").setString("listing");
				
				local.declare("tr").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "tr") )));
				
				local.declare("td1").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") )));
				local.declare("td2").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "td") )));
				
				a=local.lookup("td1").toObject().setProperty("className").setString("shot");
				a=local.lookup("td2").toObject().setProperty("className").setString("details");
				
				local.declare("imgAnchor").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "a") )));
				
				local.declare("img").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "img") )));
				
				// Each field re-reads business[10][i]. Index 2 supplies the image source, 4 the
				// profile URL, 3 the span text and 1 the reviewer name.
				ScriptValue entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
				ScriptValue field = entry.toObject().getIndexed(2);
				a=local.lookup("img").toObject().setProperty("src").assign(field);
				
				entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
				field=entry.toObject().getIndexed(4);
				// A child of local is created for each review, so every handler keeps its own
				// userUrl while still reaching the card's names.
				Scope review = new Scope(host, local);
				review.declare("userUrl").assign(field);
				
				// The handler goes on the anchor that wraps the image, so a tap on the picture
				// triggers it.
				Value profileClickHandler = new Value(host, new UserProfileClickHandler(this, review));
				a=local.lookup("imgAnchor").toObject().setProperty("onclick").assign(profileClickHandler);
				
				a=local.lookup("imgAnchor").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("img") ));
				
				local.declare("span").assign(local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "span") )));
				
				// The span text comes from index 3 of the same review entry.
				entry=local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
				field=entry.toObject().getIndexed(3);
				a=local.lookup("span").toObject().setProperty("textContent").assign(field);

					local.declare("userNameAnchor").assign(
							local.lookup("document").toObject().getLocal("createElement").call(new ArgList(host, 1).add( new Value(host, "strong") )));
					entry = local.lookup("business").toObject().getIndexed(10).toObject().getIndexed(local.lookup("i"));
					field=entry.toObject().getIndexed(1);
					a=local.lookup("userNameAnchor").toObject().setProperty("textContent").assign(field);
					
					// link the user's image to their profile
					a=local.lookup("td1").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("imgAnchor") ));
				
					// add the user's name
					a=local.lookup("td2").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("userNameAnchor") ));
					a=local.lookup("td2").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("span") ));
						
					
					// build the row
					a=local.lookup("tr").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td1") ));
					a=local.lookup("tr").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("td2") ));
					// now build the table
					a=local.lookup("table").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("tr") ));
						
					// add review to the info div
					a=local.lookup("infoDiv").toObject().getLocal("appendChild").call(new ArgList(host, 1).add( local.lookup("table") ));
					
					// i moves forward via host.increment once the review table has been added to
					// infoDiv.
					a=host.increment(local.lookup("i"),2);
				
				}
			
			// Script callers always receive undefined; everything built lives in the document.
			return host.undefinedValue;
			
		}

	/**
	 * The page that a card builder's click handlers run against. ListingCardBuilder shares these
	 * handlers, so either builder is taken.
	 */
	static Page getContext(BaseFunction builder) {
		// Reads the builder's page field directly with no null check, so a null builder throws
		// NullPointerException.
		return builder.page;
	}
}
