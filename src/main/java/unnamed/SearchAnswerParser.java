package unnamed;

import java.util.Vector;

/**
 * The index page's parseBRS(text), given the answer of the search request (null when the request
 * failed). It reads the answer with CMJSON and keeps with putGlobal: businesses, one array per
 * business in the slots the results, details, call and map scripts read (see BUSINESS), and the
 * answer's messageCode and messageText; then it goes to results.html. A failed request shows an
 * error through showResponse instead.
 */
final class SearchAnswerParser extends BaseFunction {
	/**
	 * A business's slots: 0 name, 1 address, 2 city, 3 rating, 4 categories, 5 picture URL, 6 and
	 * 7 latitude and longitude, 8 phone, 9 web page, 10 reviews.
	 */
	private static final String BUSINESS[] = { "name", "address1", "city", "avg_rating", "categories", "photo_url", "latitude", "longitude", "phone", "url", "reviews" };

	/** A category's slots: 0 name, 1 the URL of its search. */
	private static final String CATEGORY[] = { "name", "search_url" };

	/** A review's slots: 0 id, 1 user name, 2 user picture URL, 3 text, 4 user profile URL. */
	private static final String REVIEW[] = { "id", "user_name", "user_photo_url", "text_excerpt", "user_url" };

	private final HtmlPage owner;

	SearchAnswerParser(HtmlPage owner, Environment env) {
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
		env.bindArguments(HtmlPage.textParams, args);
		// Comparison code 12 also takes undefined as null.
		if (this.owner.compare(env.lookup("text"), this.owner.nullValue, 12).toBoolean().getBoolean()) {
			env.lookup("showResponse").call(new ArgList(this.owner, 2)
					.add(new ScriptValue(this.owner, "The search could not be completed. Please try again."))
					.add(new ScriptValue(this.owner, "error")));
			// Nothing is parsed or stored and no page is opened; only the message shows.
			return this.owner.undefinedValue;
		}
		// CMJSON is constructed anew on each call. Its parse result is kept in the script variable
		// answer.
		env.declare("answer").assign(env.lookup("CMJSON").constructValue(null).toObject().getLocal("parse").call(new ArgList(this.owner, 1).add(env.lookup("text"))));
		ScriptObject answer = env.lookup("answer").toObject();
		// Businesses are copied into slot arrays in BUSINESS order, so later pages read a field by
		// index.
		env.lookup("putGlobal").call(new ArgList(this.owner, 2).add(new ScriptValue(this.owner, "businesses")).add(list(answer.getLocal("businesses"), BUSINESS)));
		env.lookup("putGlobal").call(new ArgList(this.owner, 2).add(new ScriptValue(this.owner, "messageCode")).add(answer.getLocal("message").toObject().getLocal("code")));
		env.lookup("putGlobal").call(new ArgList(this.owner, 2).add(new ScriptValue(this.owner, "messageText")).add(answer.getLocal("message").toObject().getLocal("text")));
		// goTo comes last, once every global is stored.
		env.lookup("goTo").call(new ArgList(this.owner, 1).add(new ScriptValue(this.owner, "results.html")));
		return this.owner.undefinedValue;
	}

	/**
	 * A script array with one array of slots per object of items; no items give an empty array.
	 */
	private ScriptValue list(ScriptValue items, String[] names) {
		Vector values = new Vector();
		// Only a value of type 64 is read; any other value gives an empty array.
		if (items.getType() == 64) {
			ScriptObject source = items.toObject();
			long count = source.getLocal("length").toNumber().getNumber();
			// A length of 0 gives an empty array. Each item is read by index and turned into
			// slots.
			for (int i = 0; i < count; i++)
				values.addElement(slots(source.getIndexed(i).toObject(), names));
		}
		// Two businesses give an array of two arrays with eleven slots each.
		return hb.wrap(this.owner, values);
	}

	/**
	 * The object's properties names[0], names[1], ... as a script array; a business's categories
	 * and reviews become arrays of slots in turn.
	 */
	private ScriptValue slots(ScriptObject item, String[] names) {
		Vector values = new Vector();
		// Slot i always holds names[i]. Plain fields are copied into a new ScriptValue each.
		for (int i = 0; i < names.length; i++) {
			// Compared by reference: only the BUSINESS table gets nested lists, so a category or
			// review field with the same name stays a plain value.
			if (names == BUSINESS && names[i].equals("categories"))
				values.addElement(list(item.getLocal(names[i]), CATEGORY));
			else if (names == BUSINESS && names[i].equals("reviews"))
				values.addElement(list(item.getLocal(names[i]), REVIEW));
			else
				values.addElement(new ScriptValue(this.owner, item.getLocal(names[i])));
		}
		return hb.wrap(this.owner, values);
	}
}
