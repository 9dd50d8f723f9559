/*
 * Builds the call screen in code. createPage first checks the clock, and past a fixed timestamp it
 * shows only a text message and returns null. Otherwise it assembles a style sheet of 35 selector
 * rules and a second set of three rules whose selector flag is true. It then builds a tree of
 * styled boxes under the stage: a header with a "Calling..." label, a body with an empty details
 * row, and a Back button, plus an overlay with two soft keys. It returns an AppGlobals page. Most
 * nodes carry an inline style that repeats one sheet rule declaration for declaration, so the two
 * copies must be kept in step by hand; setPage separately clears a page's name, registers a class
 * and adds two entries.
 */
package com.rennedor.breeze;

import unnamed.AppClass;
import unnamed.AppGlobals;
import unnamed.BaseScreen;
import unnamed.Box;
import unnamed.ButtonControl;
import unnamed.Color;
import unnamed.Command2;
import unnamed.HtmlElement;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.Row;
import unnamed.Selector;
import unnamed.SoftKey;
import unnamed.TextNode;

/**
 * A BaseScreen whose whole page is built in code. createPage fills the inherited stage and the
 * commands and altCommands fields, and installs an overlay through setOverlay.
 */
public final class CallScreen extends BaseScreen {
	
	/**
	 * The screen's name is set here once. setPage sets the name of the Page it is handed, which is
	 * a different object, so the two calls do not overwrite each other.
	 */
	public CallScreen() {
		setName("call.html");
	}

	/**
	 * Returns null on the expired path and an AppGlobals otherwise. Every rule, style and node is
	 * created fresh on each call; nothing here reuses objects from an earlier call.
	 */
	public final Page createPage() {
		// Holds a single clock reading, used only in the comparison below.
		long now;
		// beta build stops working after a fixed point in time
		if ((now = System.currentTimeMillis()) > 1229435378172L) {
			// On the expired path the stage style is set to null and the text node is the only
			// child added. Nothing later in the method runs, so commands, altCommands and the
			// overlay are not assigned by this call, and the caller receives null instead of a
			// Page.
			stage.setStyle(null);
			TextNode expiredText = new TextNode
					("This beta application has expired.", null);
			stage.addChild(expiredText);
			return null;
		}
		// Slots 0 to 34 are each filled exactly once below. The last Selector argument of the rule
		// in slot i is always 35 minus i: 35 for the badge name rule in slot 0, 30 for fld_to in
		// slot 5, 1 for rightsoftkey in slot 34. Adding a rule means enlarging this array and
		// choosing a number for its selector.
		Command2[] styles = new Command2[35];
		// The rule's own selector is the outermost constructor call. Its sixth argument nests a
		// parent selector, which nests another, so the chain names appBadge, then listing, then
		// name. Every inner selector in such a chain passes 0 as its last argument; only the
		// outermost carries the slot number, here 35.
		Command2 badgeNameStyle;
		(badgeNameStyle = new Command2()).setSelector
			(new Selector
			   (null, "name", null, false, null,
			    new Selector(null, "listing", null, false, null,
					 new Selector("appBadge", null, null, false,
						      null, null, 0),
					 0),
			    35));
		// Every sheet rule passes 16384 as the first addDeclaration argument, while each inline
		// style built after the sheet uses its own value. The second argument recurs with the same
		// kind of value across all rules: 17 always comes with an asset path and 16 always with a
		// Color.
		badgeNameStyle.addDeclaration((short) 16384, 196609, "medium");
		styles[0] = badgeNameStyle;
		// Strings in the first Selector argument, such as appBadge, match the kind passed to setId
		// later ("headerBar", "appBody"). The second argument holds strings also passed to
		// setClassName ("padded", "controlHolder"). The third holds element names such as "button"
		// or "body".
		Command2 appBadgeStyle;
		(appBadgeStyle = new Command2()).setSelector
			(new Selector("appBadge", null, null, false, null, null,
				      34));
		appBadgeStyle.addDeclaration((short) 16384, 20, "repeat-x");
		appBadgeStyle.addDeclaration((short) 16384, 17, "assets/badgebg.png");
		appBadgeStyle.addDeclaration((short) 16384, 65584, 0, 5);
		appBadgeStyle.addDeclaration((short) 16384, 18, 10, 0);
		appBadgeStyle.addDeclaration((short) 16384, 65582, 0, 5);
		appBadgeStyle.addDeclaration((short) 16384, 22, "solid");
		appBadgeStyle.addDeclaration((short) 16384, 65559, 0, 1);
		appBadgeStyle.addDeclaration((short) 16384, 19, 11, 100);
		appBadgeStyle.addDeclaration((short) 16384, 16,
					   new Color(16777215));
		appBadgeStyle.addDeclaration((short) 16384, 65583, 0, 5);
		appBadgeStyle.addDeclaration((short) 16384, 65585, 0, 5);
		appBadgeStyle.addDeclaration((short) 16384, 131084, "center");
		appBadgeStyle.addDeclaration((short) 16384, 21, new Color(18045));
		styles[1] = appBadgeStyle;
		// This rule carries only a selector, with no declarations, yet it still takes slot 2 and
		// the number 33.
		Command2 appBadgeImgStyle;
		(appBadgeImgStyle = new Command2()).setSelector
			(new Selector("appBadgeImg", null, null, false, null,
				      null, 33));
		styles[2] = appBadgeImgStyle;
		// The header box built later gets an inline style with these same fifteen declarations and
		// values. A change to one copy is not reflected in the other.
		Command2 headerBarStyle;
		(headerBarStyle = new Command2()).setSelector
			(new Selector("headerBar", null, null, false, null,
				      null, 32));
		headerBarStyle.addDeclaration((short) 16384, 20, "repeat-x");
		headerBarStyle.addDeclaration((short) 16384, 196609, "small");
		headerBarStyle.addDeclaration((short) 16384, 17,
					    "assets/headerbg.png");
		headerBarStyle.addDeclaration((short) 16384, 65584, 0, 7);
		headerBarStyle.addDeclaration((short) 16384, 18, 10, 0);
		headerBarStyle.addDeclaration((short) 16384, 65582, 0, 7);
		headerBarStyle.addDeclaration((short) 16384, 22, "solid");
		headerBarStyle.addDeclaration((short) 16384, 65559, 0, 1);
		headerBarStyle.addDeclaration((short) 16384, 131082,
					    new Color(18045));
		headerBarStyle.addDeclaration((short) 16384, 19, 11, 100);
		headerBarStyle.addDeclaration((short) 16384, 16,
					    new Color(16777215));
		headerBarStyle.addDeclaration((short) 16384, 65583, 0, 7);
		headerBarStyle.addDeclaration((short) 16384, 65585, 0, 7);
		headerBarStyle.addDeclaration((short) 16384, 131084, "center");
		headerBarStyle.addDeclaration((short) 16384, 21, new Color(18045));
		styles[3] = headerBarStyle;
		// Repeated by bodyBoxStyle further down, whose box is given the id appBody. Both copies
		// hold the same six declarations.
		Command2 appBodyStyle;
		(appBodyStyle = new Command2()).setSelector
			(new Selector("appBody", null, null, false, null, null,
				      31));
		appBodyStyle.addDeclaration((short) 16384, 19, 11, 100);
		appBodyStyle.addDeclaration((short) 16384, 20, "repeat-x");
		appBodyStyle.addDeclaration((short) 16384, 17,
					    "assets/shadowdown.png");
		appBodyStyle.addDeclaration((short) 16384, 65585, 0, 3);
		appBodyStyle.addDeclaration((short) 16384, 65582, 0, 10);
		appBodyStyle.addDeclaration((short) 16384, 18, 10, 0);
		styles[4] = appBodyStyle;
		// Worked example of the slot numbering: slot 5 gets 35 - 5 = 30. The rule has one
		// declaration, the value "bold".
		Command2 toFieldStyle;
		(toFieldStyle = new Command2()).setSelector
			(new Selector("fld_to", null, null, false, null, null,
				      30));
		toFieldStyle.addDeclaration((short) 16384, 196611, "bold");
		styles[5] = toFieldStyle;
		// Uses a tiled "repeat" background where the badge and header rules use "repeat-x". It
		// also declares "fixed" and "hidden" values alongside its int pairs.
		Command2 messageBoxStyle;
		(messageBoxStyle = new Command2()).setSelector
			(new Selector("messageBox", null, null, false, null,
				      null, 29));
		messageBoxStyle.addDeclaration((short) 16384, 19, 11, 0);
		messageBoxStyle.addDeclaration((short) 16384, 20, "repeat");
		messageBoxStyle.addDeclaration((short) 16384, 196622, "hidden");
		messageBoxStyle.addDeclaration((short) 16384, 17,
					    "assets/overlaybg.png");
		messageBoxStyle.addDeclaration((short) 16384, 65588, 0, 0);
		messageBoxStyle.addDeclaration((short) 16384, 65572, 11, 100);
		messageBoxStyle.addDeclaration((short) 16384, 65591, 0, 0);
		messageBoxStyle.addDeclaration((short) 16384, 18, 10, 0);
		messageBoxStyle.addDeclaration((short) 16384, 65589, "fixed");
		messageBoxStyle.addDeclaration((short) 16384, 65577, 10, 100);
		styles[6] = messageBoxStyle;
		// Most of these declarations come in matching groups: four Color(0) values, four "solid"
		// strings, four (0, 1) pairs and four (0, 10) pairs, one per property number.
		Command2 messageStyle;
		(messageStyle = new Command2()).setSelector
			(new Selector("message", null, null, false, null, null,
				      28));
		messageStyle.addDeclaration((short) 16384, 65568, 0, 1);
		messageStyle.addDeclaration((short) 16384, 24, new Color(0));
		messageStyle.addDeclaration((short) 16384, 27, new Color(0));
		messageStyle.addDeclaration((short) 16384, 65584, 0, 6);
		messageStyle.addDeclaration((short) 16384, 28, "solid");
		messageStyle.addDeclaration((short) 16384, 65582, 0, 6);
		messageStyle.addDeclaration((short) 16384, 22, "solid");
		messageStyle.addDeclaration((short) 16384, 65559, 0, 1);
		messageStyle.addDeclaration((short) 16384, 30, new Color(0));
		messageStyle.addDeclaration((short) 16384, 65562, 0, 1);
		messageStyle.addDeclaration((short) 16384, 65578, 0, 10);
		messageStyle.addDeclaration((short) 16384, 65580, 0, 10);
		messageStyle.addDeclaration((short) 16384, 16,
					    new Color(16777215));
		messageStyle.addDeclaration((short) 16384, 65583, 0, 6);
		messageStyle.addDeclaration((short) 16384, 25, "solid");
		messageStyle.addDeclaration((short) 16384, 65585, 0, 6);
		messageStyle.addDeclaration((short) 16384, 65579, 0, 10);
		messageStyle.addDeclaration((short) 16384, 31, "solid");
		messageStyle.addDeclaration((short) 16384, 65581, 0, 10);
		messageStyle.addDeclaration((short) 16384, 21, new Color(0));
		messageStyle.addDeclaration((short) 16384, 65565, 0, 1);
		styles[7] = messageStyle;
		// A three-level chain: element "a", under class name, under class listing. Compare slot
		// 16, which targets "a" directly under listing with a two-level chain. Both rules can
		// match the same link.
		Command2 listingNameLinkStyle;
		(listingNameLinkStyle = new Command2()).setSelector
			(new Selector
			   (null, null, "a", false, null,
			    new Selector(null, "name", null, false, null,
					 new Selector(null, "listing", null,
						      false, null, null, 0),
					 0),
			    27));
		listingNameLinkStyle.addDeclaration((short) 16384, 196611, "bold");
		styles[8] = listingNameLinkStyle;
		// This rule gives the image inside a listing's shot part equal width and height pairs, (0,
		// 42) under 65572 and 65577. It also sets the same Color(14737632) for all five Color
		// declarations.
		Command2 listingShotImgStyle;
		(listingShotImgStyle = new Command2()).setSelector
			(new Selector
			   (null, null, "img", false, null,
			    new Selector(null, "shot", null, false, null,
					 new Selector(null, "listing", null,
						      false, null, null, 0),
					 0),
			    26));
		listingShotImgStyle.addDeclaration((short) 16384, 65568, 0, 1);
		listingShotImgStyle.addDeclaration((short) 16384, 24,
					    new Color(14737632));
		listingShotImgStyle.addDeclaration((short) 16384, 27,
					    new Color(14737632));
		listingShotImgStyle.addDeclaration((short) 16384, 28, "solid");
		listingShotImgStyle.addDeclaration((short) 16384, 22, "solid");
		listingShotImgStyle.addDeclaration((short) 16384, 65559, 0, 1);
		listingShotImgStyle.addDeclaration((short) 16384, 30,
					    new Color(14737632));
		listingShotImgStyle.addDeclaration((short) 16384, 65562, 0, 1);
		listingShotImgStyle.addDeclaration((short) 16384, 16,
					    new Color(16777215));
		listingShotImgStyle.addDeclaration((short) 16384, 25, "solid");
		listingShotImgStyle.addDeclaration((short) 16384, 65572, 0, 42);
		listingShotImgStyle.addDeclaration((short) 16384, 31, "solid");
		listingShotImgStyle.addDeclaration((short) 16384, 65577, 0, 42);
		listingShotImgStyle.addDeclaration((short) 16384, 65565, 0, 1);
		listingShotImgStyle.addDeclaration((short) 16384, 21,
					    new Color(14737632));
		styles[9] = listingShotImgStyle;
		// The next four rules, slots 10 to 13, all share a parent selector for class listing with
		// 0 as its last argument. Only their own class part and slot number differ.
		Command2 listingNameStyle;
		(listingNameStyle = new Command2()).setSelector
			(new Selector
			   (null, "name", null, false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    25));
		listingNameStyle.addDeclaration((short) 16384, 65585, 0, 3);
		styles[10] = listingNameStyle;
		Command2 listingShotStyle;
		(listingShotStyle = new Command2()).setSelector
			(new Selector
			   (null, "shot", null, false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    24));
		listingShotStyle.addDeclaration((short) 16384, 65583, 0, 4);
		listingShotStyle.addDeclaration((short) 16384, 65582, 0, 4);
		listingShotStyle.addDeclaration((short) 16384, 65577, 0, 45);
		styles[11] = listingShotStyle;
		Command2 listingAddressStyle;
		(listingAddressStyle = new Command2()).setSelector
			(new Selector
			   (null, "address", null, false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    23));
		listingAddressStyle.addDeclaration((short) 16384, 65577, 10, 45);
		styles[12] = listingAddressStyle;
		// The details rule, like appBadgeImg, has a selector but no declarations.
		Command2 listingDetailsStyle;
		(listingDetailsStyle = new Command2()).setSelector
			(new Selector
			   (null, "details", null, false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    22));
		styles[13] = listingDetailsStyle;
		// The second and third arguments are both "input", so this one selector names a class and
		// an element name at the same time.
		Command2 inputStyle;
		(inputStyle = new Command2()).setSelector
			(new Selector(null, "input", "input", false, null, null,
				      21));
		inputStyle.addDeclaration((short) 16384, 65568, 0, 1);
		inputStyle.addDeclaration((short) 16384, 17,
					    "assets/shadowdown.png");
		inputStyle.addDeclaration((short) 16384, 27,
					    new Color(11974326));
		inputStyle.addDeclaration((short) 16384, 65559, 0, 1);
		inputStyle.addDeclaration((short) 16384, 22, "solid");
		inputStyle.addDeclaration((short) 16384, 30,
					    new Color(11974326));
		inputStyle.addDeclaration((short) 16384, 19, 11, 0);
		inputStyle.addDeclaration((short) 16384, 65578, 0, 0);
		inputStyle.addDeclaration((short) 16384, 31, "solid");
		inputStyle.addDeclaration((short) 16384, 65581, 0, 0);
		inputStyle.addDeclaration((short) 16384, 131084, "left");
		inputStyle.addDeclaration((short) 16384, 65565, 0, 1);
		inputStyle.addDeclaration((short) 16384, 20, "repeat-x");
		inputStyle.addDeclaration((short) 16384, 196609, "small");
		inputStyle.addDeclaration((short) 16384, 24,
					    new Color(11974326));
		inputStyle.addDeclaration((short) 16384, 28, "solid");
		inputStyle.addDeclaration((short) 16384, 65584, 0, 7);
		inputStyle.addDeclaration((short) 16384, 18, 10, 0);
		inputStyle.addDeclaration((short) 16384, 65582, 0, 7);
		inputStyle.addDeclaration((short) 16384, 196611, "bold");
		inputStyle.addDeclaration((short) 16384, 65562, 0, 1);
		inputStyle.addDeclaration((short) 16384, 65580, 0, 0);
		inputStyle.addDeclaration((short) 16384, 25, "solid");
		inputStyle.addDeclaration((short) 16384, 65583, 0, 7);
		inputStyle.addDeclaration((short) 16384, 65585, 0, 7);
		inputStyle.addDeclaration((short) 16384, 65579, 0, 0);
		inputStyle.addDeclaration((short) 16384, 65577, 10, 90);
		inputStyle.addDeclaration((short) 16384, 21,
					    new Color(11974326));
		styles[14] = inputStyle;
		// Targets td elements under listing. It zeroes three of the four 6558x pairs and sets
		// 65584 to (0, 4), with vertical alignment value "top".
		Command2 listingCellStyle;
		(listingCellStyle = new Command2()).setSelector
			(new Selector
			   (null, null, "td", false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    20));
		listingCellStyle.addDeclaration((short) 16384, 65583, 0, 0);
		listingCellStyle.addDeclaration((short) 16384, 65585, 0, 0);
		listingCellStyle.addDeclaration((short) 16384, 65584, 0, 4);
		listingCellStyle.addDeclaration((short) 16384, 65582, 0, 0);
		listingCellStyle.addDeclaration((short) 16384, 65597, "top");
		styles[15] = listingCellStyle;
		// The display value "block" is also set for span under listing in the next rule. This rule
		// adds "none" for property 62 and Color(204), the same Color the info rule in slot 25
		// uses.
		Command2 listingLinkStyle;
		(listingLinkStyle = new Command2()).setSelector
			(new Selector
			   (null, null, "a", false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    19));
		listingLinkStyle.addDeclaration((short) 16384, 62, "none");
		listingLinkStyle.addDeclaration((short) 16384, 65570, "block");
		listingLinkStyle.addDeclaration((short) 16384, 131082,
					    new Color(204));
		styles[16] = listingLinkStyle;
		Command2 listingSpanStyle;
		(listingSpanStyle = new Command2()).setSelector
			(new Selector
			   (null, null, "span", false, null,
			    new Selector(null, "listing", null, false, null,
					 null, 0),
			    18));
		listingSpanStyle.addDeclaration((short) 16384, 65570, "block");
		listingSpanStyle.addDeclaration((short) 16384, 131084, "left");
		styles[17] = listingSpanStyle;
		// Sets all eight 6557x/6558x pairs to (0, 0). Its Color(16711680) is the same value the
		// error rule in slot 23 uses.
		Command2 selectorStyle;
		(selectorStyle = new Command2()).setSelector
			(new Selector
			   (null, "selector", null, false, null, null, 17));
		selectorStyle.addDeclaration((short) 16384, 65580, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65578, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65583, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65579, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65585, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 196614, "none");
		selectorStyle.addDeclaration((short) 16384, 65584, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65582, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 65581, 0, 0);
		selectorStyle.addDeclaration((short) 16384, 131082,
					    new Color(16711680));
		styles[18] = selectorStyle;
		Command2 controlHolderStyle;
		(controlHolderStyle = new Command2()).setSelector
			(new Selector
			   (null, "controlHolder", null, false, null, null,
			    16));
		controlHolderStyle.addDeclaration((short) 16384, 65583, 0, 3);
		controlHolderStyle.addDeclaration((short) 16384, 65585, 0, 0);
		controlHolderStyle.addDeclaration((short) 16384, 65584, 0, 3);
		controlHolderStyle.addDeclaration((short) 16384, 65582, 0, 3);
		controlHolderStyle.addDeclaration((short) 16384, 131084, "center");
		styles[19] = controlHolderStyle;
		// Sets four properties (22, 25, 28, 31) to "none". Elsewhere these properties are set to
		// "solid".
		Command2 rowStyle;
		(rowStyle = new Command2()).setSelector
			(new Selector(null, "row", null, false, null, null,
				      15));
		rowStyle.addDeclaration((short) 16384, 25, "none");
		rowStyle.addDeclaration((short) 16384, 28, "none");
		rowStyle.addDeclaration((short) 16384, 31, "none");
		rowStyle.addDeclaration((short) 16384, 22, "none");
		rowStyle.addDeclaration((short) 16384, 65577, 10, 100);
		styles[20] = rowStyle;
		Command2 entryStyle;
		(entryStyle = new Command2()).setSelector
			(new Selector(null, "entry", null, false, null, null,
				      14));
		entryStyle.addDeclaration((short) 16384, 65583, 0, 7);
		entryStyle.addDeclaration((short) 16384, 65585, 0, 7);
		entryStyle.addDeclaration((short) 16384, 65584, 0, 7);
		entryStyle.addDeclaration((short) 16384, 65582, 0, 7);
		entryStyle.addDeclaration((short) 16384, 131084, "left");
		styles[21] = entryStyle;
		Command2 paddedStyle;
		(paddedStyle = new Command2()).setSelector
			(new Selector(null, "padded", null, false, null, null,
				      13));
		paddedStyle.addDeclaration((short) 16384, 196609, "small");
		paddedStyle.addDeclaration((short) 16384, 65583, 0, 10);
		paddedStyle.addDeclaration((short) 16384, 65585, 0, 10);
		paddedStyle.addDeclaration((short) 16384, 65584, 0, 10);
		paddedStyle.addDeclaration((short) 16384, 65582, 0, 10);
		paddedStyle.addDeclaration((short) 16384, 131084, "left");
		styles[22] = paddedStyle;
		// The error, warning, info and success rules each set only property 131082, each to a
		// different Color.
		Command2 errorStyle;
		(errorStyle = new Command2()).setSelector
			(new Selector(null, "error", null, false, null, null,
				      12));
		errorStyle.addDeclaration((short) 16384, 131082,
					    new Color(16711680));
		styles[23] = errorStyle;
		Command2 warningStyle;
		(warningStyle = new Command2()).setSelector
			(new Selector(null, "warning", null, false, null, null,
				      11));
		warningStyle.addDeclaration((short) 16384, 131082,
					    new Color(16763904));
		styles[24] = warningStyle;
		Command2 infoStyle;
		(infoStyle = new Command2()).setSelector
			(new Selector(null, "info", null, false, null, null,
				      10));
		infoStyle.addDeclaration((short) 16384, 131082,
					    new Color(204));
		styles[25] = infoStyle;
		Command2 successStyle;
		(successStyle = new Command2()).setSelector
			(new Selector(null, "success", null, false, null, null,
				      9));
		successStyle.addDeclaration((short) 16384, 131082,
					    new Color(39168));
		styles[26] = successStyle;
		Command2 listingStyle;
		(listingStyle = new Command2()).setSelector
			(new Selector(null, "listing", null, false, null, null,
				      8));
		listingStyle.addDeclaration((short) 16384, 65580, 0, 0);
		listingStyle.addDeclaration((short) 16384, 65578, 0, 3);
		listingStyle.addDeclaration((short) 16384, 65579, 0, 0);
		listingStyle.addDeclaration((short) 16384, 65581, 0, 3);
		listingStyle.addDeclaration((short) 16384, 65559, 0, 1);
		listingStyle.addDeclaration((short) 16384, 22, "solid");
		listingStyle.addDeclaration((short) 16384, 65577, 10, 100);
		listingStyle.addDeclaration((short) 16384, 21,
					    new Color(13421772));
		styles[27] = listingStyle;
		// Its thirteen declarations reappear unchanged in stageStyle below. That style is applied
		// straight to the stage, not matched by element name.
		Command2 bodyStyle;
		(bodyStyle = new Command2()).setSelector
			(new Selector(null, null, "body", false, null, null,
				      7));
		bodyStyle.addDeclaration((short) 16384, 20, "repeat-x");
		bodyStyle.addDeclaration((short) 16384, 17,
					    "assets/bg.png");
		bodyStyle.addDeclaration((short) 16384, 65584, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 18, 10, 0);
		bodyStyle.addDeclaration((short) 16384, 65582, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 19, 11, 0);
		bodyStyle.addDeclaration((short) 16384, 65578, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 65580, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 16,
					    new Color(15462128));
		bodyStyle.addDeclaration((short) 16384, 65583, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 65579, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 65585, 0, 0);
		bodyStyle.addDeclaration((short) 16384, 65581, 0, 0);
		styles[28] = bodyStyle;
		// Thirty declarations, the same properties and values that backButtonStyle repeats below.
		// selectStyle in slot 30 uses the same properties, but with (0, 0) instead of (0, 2) for
		// 65578 and 65581.
		Command2 buttonStyle;
		(buttonStyle = new Command2()).setSelector
			(new Selector(null, null, "button", false, null, null,
				      6));
		buttonStyle.addDeclaration((short) 16384, 65568, 0, 1);
		buttonStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_bg.png");
		buttonStyle.addDeclaration((short) 16384, 27,
					    new Color(11974326));
		buttonStyle.addDeclaration((short) 16384, 65559, 0, 1);
		buttonStyle.addDeclaration((short) 16384, 22, "solid");
		buttonStyle.addDeclaration((short) 16384, 30,
					    new Color(11974326));
		buttonStyle.addDeclaration((short) 16384, 19, 11, 0);
		buttonStyle.addDeclaration((short) 16384, 65578, 0, 2);
		buttonStyle.addDeclaration((short) 16384, 31, "solid");
		buttonStyle.addDeclaration((short) 16384, 65581, 0, 2);
		buttonStyle.addDeclaration((short) 16384, 131084, "center");
		buttonStyle.addDeclaration((short) 16384, 65565, 0, 1);
		buttonStyle.addDeclaration((short) 16384, 20, "repeat-x");
		buttonStyle.addDeclaration((short) 16384, 196609, "small");
		buttonStyle.addDeclaration((short) 16384, 24,
					    new Color(11974326));
		buttonStyle.addDeclaration((short) 16384, 28, "solid");
		buttonStyle.addDeclaration((short) 16384, 65584, 0, 7);
		buttonStyle.addDeclaration((short) 16384, 18, 10, 0);
		buttonStyle.addDeclaration((short) 16384, 196611, "bold");
		buttonStyle.addDeclaration((short) 16384, 65582, 0, 7);
		buttonStyle.addDeclaration((short) 16384, 65562, 0, 1);
		buttonStyle.addDeclaration((short) 16384, 131082,
					    new Color(0));
		buttonStyle.addDeclaration((short) 16384, 65580, 0, 0);
		buttonStyle.addDeclaration((short) 16384, 16,
					    new Color(16185078));
		buttonStyle.addDeclaration((short) 16384, 25, "solid");
		buttonStyle.addDeclaration((short) 16384, 65583, 0, 7);
		buttonStyle.addDeclaration((short) 16384, 65585, 0, 7);
		buttonStyle.addDeclaration((short) 16384, 65579, 0, 0);
		buttonStyle.addDeclaration((short) 16384, 65577, 10, 90);
		buttonStyle.addDeclaration((short) 16384, 21,
					    new Color(11974326));
		styles[29] = buttonStyle;
		Command2 selectStyle;
		(selectStyle = new Command2()).setSelector
			(new Selector(null, null, "select", false, null, null,
				      5));
		selectStyle.addDeclaration((short) 16384, 65568, 0, 1);
		selectStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_bg.png");
		selectStyle.addDeclaration((short) 16384, 27,
					    new Color(11974326));
		selectStyle.addDeclaration((short) 16384, 65559, 0, 1);
		selectStyle.addDeclaration((short) 16384, 22, "solid");
		selectStyle.addDeclaration((short) 16384, 30,
					    new Color(11974326));
		selectStyle.addDeclaration((short) 16384, 19, 11, 0);
		selectStyle.addDeclaration((short) 16384, 65578, 0, 0);
		selectStyle.addDeclaration((short) 16384, 31, "solid");
		selectStyle.addDeclaration((short) 16384, 65581, 0, 0);
		selectStyle.addDeclaration((short) 16384, 131084, "center");
		selectStyle.addDeclaration((short) 16384, 65565, 0, 1);
		selectStyle.addDeclaration((short) 16384, 20, "repeat-x");
		selectStyle.addDeclaration((short) 16384, 196609, "small");
		selectStyle.addDeclaration((short) 16384, 24,
					    new Color(11974326));
		selectStyle.addDeclaration((short) 16384, 28, "solid");
		selectStyle.addDeclaration((short) 16384, 65584, 0, 7);
		selectStyle.addDeclaration((short) 16384, 18, 10, 0);
		selectStyle.addDeclaration((short) 16384, 196611, "bold");
		selectStyle.addDeclaration((short) 16384, 65582, 0, 7);
		selectStyle.addDeclaration((short) 16384, 65562, 0, 1);
		selectStyle.addDeclaration((short) 16384, 131082,
					    new Color(0));
		selectStyle.addDeclaration((short) 16384, 65580, 0, 0);
		selectStyle.addDeclaration((short) 16384, 16,
					    new Color(16185078));
		selectStyle.addDeclaration((short) 16384, 25, "solid");
		selectStyle.addDeclaration((short) 16384, 65583, 0, 7);
		selectStyle.addDeclaration((short) 16384, 65585, 0, 7);
		selectStyle.addDeclaration((short) 16384, 65579, 0, 0);
		selectStyle.addDeclaration((short) 16384, 65577, 10, 90);
		selectStyle.addDeclaration((short) 16384, 21,
					    new Color(11974326));
		styles[30] = selectStyle;
		// Differs from the button and select rules by using "normal" instead of "bold" for 196611,
		// and by having no border declarations.
		Command2 optionStyle;
		(optionStyle = new Command2()).setSelector
			(new Selector(null, null, "option", false, null, null,
				      4));
		optionStyle.addDeclaration((short) 16384, 20, "repeat-x");
		optionStyle.addDeclaration((short) 16384, 196609, "small");
		optionStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_bg.png");
		optionStyle.addDeclaration((short) 16384, 65584, 0, 7);
		optionStyle.addDeclaration((short) 16384, 196611, "normal");
		optionStyle.addDeclaration((short) 16384, 65582, 0, 7);
		optionStyle.addDeclaration((short) 16384, 18, 10, 0);
		optionStyle.addDeclaration((short) 16384, 131082,
					    new Color(0));
		optionStyle.addDeclaration((short) 16384, 19, 11, 0);
		optionStyle.addDeclaration((short) 16384, 65578, 0, 0);
		optionStyle.addDeclaration((short) 16384, 65580, 0, 0);
		optionStyle.addDeclaration((short) 16384, 16,
					    new Color(16185078));
		optionStyle.addDeclaration((short) 16384, 65583, 0, 7);
		optionStyle.addDeclaration((short) 16384, 65585, 0, 7);
		optionStyle.addDeclaration((short) 16384, 65579, 0, 0);
		optionStyle.addDeclaration((short) 16384, 65581, 0, 0);
		optionStyle.addDeclaration((short) 16384, 131084, "center");
		styles[31] = optionStyle;
		// The last three slots target softkeybar, leftsoftkey and rightsoftkey, numbered 3, 2 and
		// 1. The overlay and the two soft keys below repeat these values in their inline styles.
		Command2 softKeyBarStyle;
		(softKeyBarStyle = new Command2()).setSelector
			(new Selector(null, null, "softkeybar", false, null,
				      null, 3));
		softKeyBarStyle.addDeclaration((short) 16384, 16,
					    new Color(1602485));
		softKeyBarStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		styles[32] = softKeyBarStyle;
		Command2 leftSoftKeyStyle;
		(leftSoftKeyStyle = new Command2()).setSelector
			(new Selector(null, null, "leftsoftkey", false, null,
				      null, 2));
		leftSoftKeyStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		styles[33] = leftSoftKeyStyle;
		Command2 rightSoftKeyStyle;
		(rightSoftKeyStyle = new Command2()).setSelector
			(new Selector(null, null, "rightsoftkey", false, null,
				      null, 1));
		rightSoftKeyStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		styles[34] = rightSoftKeyStyle;
		// Assigned only after all 35 slots are filled, so this method never stores a partly filled
		// array in the field.
		this.commands = styles;
		// These three rules reuse the button, select and option element names with the fourth
		// argument true. They are the only selectors in this method where it is true, and each is
		// numbered 3 minus its slot.
		Command2[] focusStyles = new Command2[3];
		Command2 buttonFocusStyle;
		(buttonFocusStyle = new Command2()).setSelector
			(new Selector(null, null, "button", true, null, null,
				      3));
		// Each of the three rules sets properties 16, 17 and 131082 to the same three values. The
		// Back button below applies these same values directly through setStyleValue.
		buttonFocusStyle.addDeclaration((short) 16384, 16,
					    new Color(1278160));
		buttonFocusStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_focus.png");
		buttonFocusStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		focusStyles[0] = buttonFocusStyle;
		Command2 selectFocusStyle;
		(selectFocusStyle = new Command2()).setSelector
			(new Selector(null, null, "select", true, null, null,
				      2));
		selectFocusStyle.addDeclaration((short) 16384, 16,
					    new Color(1278160));
		selectFocusStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_focus.png");
		selectFocusStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		focusStyles[1] = selectFocusStyle;
		Command2 optionFocusStyle;
		(optionFocusStyle = new Command2()).setSelector
			(new Selector(null, null, "option", true, null, null,
				      1));
		optionFocusStyle.addDeclaration((short) 16384, 16,
					    new Color(1278160));
		optionFocusStyle
			.addDeclaration
			((short) 16384, 17,
			 "assets/modeselector_focus.png");
		optionFocusStyle.addDeclaration((short) 16384, 131082,
					    new Color(16777215));
		focusStyles[2] = optionFocusStyle;
		// Stored separately from commands, so the three flagged rules stay out of the 35-slot
		// sheet.
		this.altCommands = focusStyles;
		// Created after both rule arrays are stored, with this screen passed in, and returned at
		// the end as the method's Page result.
		AppGlobals appGlobals = new AppGlobals(this);
		// The stage's inline style, using 113 as the first argument, repeats the thirteen
		// declarations of the body rule in slot 28.
		Command2 stageStyle;
		(stageStyle = new Command2()).addDeclaration
			((short) 113, 20, "repeat-x");
		stageStyle.addDeclaration((short) 113, 17, "assets/bg.png");
		stageStyle.addDeclaration((short) 113, 65584, 0, 0);
		stageStyle.addDeclaration((short) 113, 18, 10, 0);
		stageStyle.addDeclaration((short) 113, 65582, 0, 0);
		stageStyle.addDeclaration((short) 113, 19, 11, 0);
		stageStyle.addDeclaration((short) 113, 65578, 0, 0);
		stageStyle.addDeclaration((short) 113, 65580, 0, 0);
		stageStyle.addDeclaration((short) 113, 16,
					    new Color(15462128));
		stageStyle.addDeclaration((short) 113, 65583, 0, 0);
		stageStyle.addDeclaration((short) 113, 65579, 0, 0);
		stageStyle.addDeclaration((short) 113, 65585, 0, 0);
		stageStyle.addDeclaration((short) 113, 65581, 0, 0);
		this.stage.setStyle(stageStyle);
		this.stage.setPadding(27);
		this.stage.setSpacing(5);
		// The header's inline style uses 516 as the first argument and repeats the headerBar rule
		// in slot 3.
		Command2 headerStyle;
		(headerStyle = new Command2()).addDeclaration
			((short) 516, 20, "repeat-x");
		headerStyle.addDeclaration((short) 516, 196609, "small");
		headerStyle.addDeclaration((short) 516, 17,
					    "assets/headerbg.png");
		headerStyle.addDeclaration((short) 516, 65584, 0, 7);
		headerStyle.addDeclaration((short) 516, 18, 10, 0);
		headerStyle.addDeclaration((short) 516, 65582, 0, 7);
		headerStyle.addDeclaration((short) 516, 22, "solid");
		headerStyle.addDeclaration((short) 516, 65559, 0, 1);
		headerStyle.addDeclaration((short) 516, 131082,
					    new Color(18045));
		headerStyle.addDeclaration((short) 516, 19, 11, 100);
		headerStyle.addDeclaration((short) 516, 16,
					    new Color(16777215));
		headerStyle.addDeclaration((short) 516, 65583, 0, 7);
		headerStyle.addDeclaration((short) 516, 65585, 0, 7);
		headerStyle.addDeclaration((short) 516, 131084, "center");
		headerStyle.addDeclaration((short) 516, 21, new Color(18045));
		// The header box's id matches the headerBar sheet rule. Its only child is the call_name
		// element.
		Box header;
		(header = new Box(headerStyle)).setSpacing(3);
		header.setId("headerBar");
		this.stage.addChild(header);
		// Throughout this method each node is attached to its parent before setOrder is called,
		// and every node gets order 0.
		header.setOrder((short) 0);
		// Shared by the call_name element and its text node, so both carry the same four
		// declarations. No selector in either rule array names call_name.
		Command2 callNameStyle;
		(callNameStyle = new Command2()).addDeclaration
			((short) -32768, 196609, "small");
		callNameStyle.addDeclaration((short) -32768, 196611, "bold");
		callNameStyle.addDeclaration((short) -32768, 131084, "center");
		callNameStyle.addDeclaration((short) -32768, 131082,
					    new Color(18045));
		Box callName;
		(callName = new InlineElement(8, callNameStyle)).setId
			("call_name");
		header.addChild(callName);
		callName.setOrder((short) 0);
		// The header starts with this fixed text; nothing in this class changes it.
		TextNode callingText = new TextNode("Calling...", callNameStyle);
		callName.addChild(callingText);
		callingText.setOrder((short) 0);
		// Uses 500 as the first argument and repeats the six declarations of the appBody rule in
		// slot 4. The id is set to match.
		Command2 bodyBoxStyle;
		(bodyBoxStyle = new Command2()).addDeclaration
			((short) 500, 19, 11, 100);
		bodyBoxStyle.addDeclaration((short) 500, 20, "repeat-x");
		bodyBoxStyle.addDeclaration((short) 500, 17,
					    "assets/shadowdown.png");
		bodyBoxStyle.addDeclaration((short) 500, 65585, 0, 3);
		bodyBoxStyle.addDeclaration((short) 500, 18, 10, 0);
		bodyBoxStyle.addDeclaration((short) 500, 65582, 0, 10);
		Box bodyBox;
		(bodyBox = new Box(bodyBoxStyle)).setSpacing(5);
		bodyBox.setId("appBody");
		this.stage.addChild(bodyBox);
		bodyBox.setOrder((short) 0);
		// Uses 210 and repeats the padded rule in slot 22. The class name set below matches that
		// rule's second Selector argument.
		Command2 paddedBoxStyle;
		(paddedBoxStyle = new Command2()).addDeclaration
			((short) 210, 196609, "small");
		paddedBoxStyle.addDeclaration((short) 210, 65583, 0, 10);
		paddedBoxStyle.addDeclaration((short) 210, 65585, 0, 10);
		paddedBoxStyle.addDeclaration((short) 210, 65584, 0, 10);
		paddedBoxStyle.addDeclaration((short) 210, 65582, 0, 10);
		paddedBoxStyle.addDeclaration((short) 210, 131084, "left");
		Box paddedBox;
		(paddedBox = new Box(paddedBoxStyle)).setSpacing(3);
		paddedBox.setClassName("padded");
		bodyBox.addChild(paddedBox);
		paddedBox.setOrder((short) 0);
		// Shares the -32768 first argument with callNameStyle but has only two declarations. No
		// sheet rule names call_details.
		Command2 callDetailsStyle;
		(callDetailsStyle = new Command2()).addDeclaration
			((short) -32768, 196609, "small");
		callDetailsStyle.addDeclaration((short) -32768, 131084, "left");
		// Created empty; no children are added to this row in this method.
		Box callDetails;
		(callDetails = new Row(false, callDetailsStyle)).setId("call_details");
		paddedBox.addChild(callDetails);
		callDetails.setOrder((short) 0);
		// Uses 258 and repeats the controlHolder rule in slot 19. It is attached to the body box
		// after the padded box.
		Command2 controlsStyle;
		(controlsStyle = new Command2()).addDeclaration
			((short) 258, 65583, 0, 3);
		controlsStyle.addDeclaration((short) 258, 65585, 0, 0);
		controlsStyle.addDeclaration((short) 258, 65584, 0, 3);
		controlsStyle.addDeclaration((short) 258, 65582, 0, 3);
		controlsStyle.addDeclaration((short) 258, 131084, "center");
		Box controls;
		(controls = new Box(controlsStyle)).setSpacing(3);
		controls.setClassName("controlHolder");
		bodyBox.addChild(controls);
		controls.setOrder((short) 0);
		// Uses 97 and repeats all thirty declarations of the button rule in slot 29.
		Command2 backButtonStyle;
		(backButtonStyle = new Command2()).addDeclaration
			((short) 97, 65568, 0, 1);
		backButtonStyle.addDeclaration
			((short) 97, 17, "assets/modeselector_bg.png");
		backButtonStyle.addDeclaration((short) 97, 27,
					    new Color(11974326));
		backButtonStyle.addDeclaration((short) 97, 22, "solid");
		backButtonStyle.addDeclaration((short) 97, 65559, 0, 1);
		backButtonStyle.addDeclaration((short) 97, 30,
					    new Color(11974326));
		backButtonStyle.addDeclaration((short) 97, 19, 11, 0);
		backButtonStyle.addDeclaration((short) 97, 65578, 0, 2);
		backButtonStyle.addDeclaration((short) 97, 31, "solid");
		backButtonStyle.addDeclaration((short) 97, 65581, 0, 2);
		backButtonStyle.addDeclaration((short) 97, 131084, "center");
		backButtonStyle.addDeclaration((short) 97, 65565, 0, 1);
		backButtonStyle.addDeclaration((short) 97, 20, "repeat-x");
		backButtonStyle.addDeclaration((short) 97, 196609, "small");
		backButtonStyle.addDeclaration((short) 97, 24,
					    new Color(11974326));
		backButtonStyle.addDeclaration((short) 97, 28, "solid");
		backButtonStyle.addDeclaration((short) 97, 65584, 0, 7);
		backButtonStyle.addDeclaration((short) 97, 18, 10, 0);
		backButtonStyle.addDeclaration((short) 97, 196611, "bold");
		backButtonStyle.addDeclaration((short) 97, 65582, 0, 7);
		backButtonStyle.addDeclaration((short) 97, 65562, 0, 1);
		backButtonStyle.addDeclaration((short) 97, 131082,
					    new Color(0));
		backButtonStyle.addDeclaration((short) 97, 65580, 0, 0);
		backButtonStyle.addDeclaration((short) 97, 16,
					    new Color(16185078));
		backButtonStyle.addDeclaration((short) 97, 65583, 0, 7);
		backButtonStyle.addDeclaration((short) 97, 25, "solid");
		backButtonStyle.addDeclaration((short) 97, 65579, 0, 0);
		backButtonStyle.addDeclaration((short) 97, 65585, 0, 7);
		backButtonStyle.addDeclaration((short) 97, 65577, 10, 90);
		backButtonStyle.addDeclaration((short) 97, 21,
					    new Color(11974326));
		// The three setStyleValue calls that follow set properties 16, 17 and 131082 to the values
		// the flagged button rule in altCommands declares. The button therefore carries both its
		// plain and its flagged values inline.
		HtmlElement backButton;
		(backButton = new ButtonControl("button", "Back",
						     backButtonStyle))
			.setStyleValue(16, new Color(1278160));
		backButton.setStyleValue(17,
					      "assets/modeselector_focus.png");
		backButton.setStyleValue(131082, new Color(16777215));
		// The handler is named by a string attribute. It differs from the name the Back soft key
		// uses ("key0_onclick"), so the on-screen button and the soft key carry separate onclick
		// values.
		backButton.setAttribute("onclick", "u3_button1_onclick");
		controls.addChild(backButton);
		backButton.setOrder((short) 0);
		// Uses 49 and repeats the two declarations of the softkeybar rule in slot 32.
		Command2 overlayStyle;
		(overlayStyle = new Command2()).addDeclaration
			((short) 49, 16, new Color(1602485));
		overlayStyle.addDeclaration((short) 49, 131082,
					    new Color(16777215));
		// Installed on the screen through setOverlay before its style and order are set.
		Overlay overlay = new Overlay();
		this.setOverlay(overlay);
		overlay.setStyle(overlayStyle);
		overlay.setOrder((short) 0);
		// Uses 33 and repeats the leftsoftkey rule in slot 33. The key is bound to
		// KeyCodes.SOFT_LEFT below.
		Command2 backKeyStyle;
		(backKeyStyle = new Command2()).addDeclaration
			((short) 33, 131082, new Color(16777215));
		SoftKey backKey;
		(backKey = new SoftKey("Back")).setStyle(backKeyStyle);
		backKey.setOrder((short) 0);
		backKey.setAttribute("onclick", "key0_onclick");
		overlay.addSoftKey(backKey, KeyCodes.SOFT_LEFT);
		// Uses 17 and repeats the rightsoftkey rule in slot 34. This key is bound to
		// KeyCodes.SOFT_RIGHT.
		Command2 aboutKeyStyle;
		(aboutKeyStyle = new Command2()).addDeclaration
			((short) 17, 131082, new Color(16777215));
		SoftKey aboutKey;
		(aboutKey = new SoftKey("About")).setStyle(aboutKeyStyle);
		aboutKey.setOrder((short) 0);
		aboutKey.setAttribute("onclick", "key1_onclick");
		overlay.addSoftKey(aboutKey, KeyCodes.SOFT_RIGHT);
		// Returned only on the normal path, after the tree, overlay and both soft keys are in
		// place.
		return appGlobals;
	}

	/**
	 * Works only on the page passed in: it clears that page's name, registers AppClass under the
	 * key "CMDial", and adds two entries. It reads no state built by createPage.
	 */
	public final void setPage(Page page) {
		page.setName(null);
		// Both arguments are the same Class object.
		page.registerClass("CMDial", AppClass.class,
				   AppClass.class);
		// Runs for i = 1 and i = 2 only, adding "s1" then "s2". String concatenation turns i into
		// its decimal digits.
		for (int i = 1; i <= 2; i++)
			page.addEntry(("s" + i));

	}
}
