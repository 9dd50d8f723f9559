/*
 * Builds one screen as a tree of styled elements and a set of style rules, all created in code on
 * each call to createPage. That method first compares the clock with a fixed cutoff. Past it, the
 * method shows a single line of text and returns null. Otherwise it fills the inherited commands
 * array with 35 match rules and altCommands with 3 rules marked by a true flag, then builds the
 * page under body: a badge, a table holding a "View Map" and a "Call" button, a "Reviews:" heading
 * row, an empty info container and a two-key soft-key overlay, and returns a new GlobalScope.
 * setPage separately declares names on a Page and binds two command names to classes.
 */
package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.BrowseUrlCommand;
import unnamed.ButtonControl;
import unnamed.ColorElement;
import unnamed.DialCommand;
import unnamed.FormControl;
import unnamed.GlobalMatchRule;
import unnamed.GlobalScope;
import unnamed.HtmlElement;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.SoftKey;
import unnamed.StyleDefinition;
import unnamed.TableCellElement;
import unnamed.TableElement;
import unnamed.TableRowElement;
import unnamed.TextNode;

/**
 * Keeps no fields of its own. Everything it builds goes through inherited members: body, commands,
 * altCommands, setName and setOverlay.
 */
public final class DetailsPage extends BaseScreen
{
	/**
	 * Only records the screen name. No rules or elements exist until createPage runs.
	 */
	public DetailsPage()
	{
		setName("details.html");
	}
	
	/**
	 * Returns null when the cutoff check fires. Otherwise it returns the GlobalScope created right
	 * after both rule arrays are stored. Each call creates new StyleDefinition and element objects
	 * rather than reusing ones from an earlier call.
	 */
	public final Page createPage()
	{
		{
			// the beta build stops working after a fixed point in time
			long lNow = System.currentTimeMillis();
			// The comparison is strict: a reading exactly equal to the constant still builds the
			// full page, and only later readings take this branch. The reading is epoch
			// milliseconds from System.currentTimeMillis, so the outcome follows the device clock.
			if (lNow > 1229435378172L)		
			{
				// The body's style is replaced with null before the notice is appended. At this
				// point none of the rule arrays, elements or overlay have been built.
				body.setStyle((StyleDefinition)null);
				TextNode expired = new TextNode("This beta application has expired.", null);
				body.appendChild(expired);
				// Returning here skips every later step. On this path commands and altCommands are
				// not assigned, no overlay is set, and the caller gets null instead of a
				// GlobalScope.
				return null;
			}
		}
		// stylesheet rules of the page
		StyleDefinition rules[] = new StyleDefinition[35];
		// One variable is reused for all 35 entries, but each entry starts with a new
		// StyleDefinition assigned inside the parentheses. So every array slot holds its own
		// object, and later setter calls never touch an earlier entry.
		StyleDefinition styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "name", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, new GlobalMatchRule("appBadge", null, null, false, null, null, 0), 0), 35));
		// Entry 0's selector is a chain built through the sixth GlobalMatchRule argument: a class
		// "name" rule whose sixth argument is a class "listing" rule, whose sixth argument is an
		// id "appBadge" rule. The last integer argument counts down through the array. It is 35
		// here and 1 at entry 34, so for slot k it equals 35 minus k; entry 8, for example, passes
		// 27.
		styledefinition.setString((short)16384, 196609, "medium");
		// Every setter used on these 35 entries and on the 3 later true-flag entries passes
		// (short)16384 first. Most element styles built further down pass a different first value,
		// for example 113 for body, 548 for the badge and 97 for both buttons. The two table-cell
		// styles also pass 16384.
		rules[0] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("appBadge", null, null, false, null, null, 34));
		// Entry 1 matches id "appBadge" alone through the first argument. The badge element built
		// later repeats these same thirteen codes and values on its own StyleDefinition, so the
		// two copies must be edited together to stay identical.
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 17, "assets/badgebg.png");
		// Each setLength call takes the property code, then a second number that is 0, 10 or 11
		// everywhere in this method, then an amount. For example, code 65584 gets 0 and 5 here.
		// Where 10 is the middle value, the amount elsewhere is 0, 45, 48, 90 or 100.
		styledefinition.setLength((short)16384, 65584, 0, 5);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setLength((short)16384, 65582, 0, 5);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setLength((short)16384, 19, 11, 100);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xffffff));
		styledefinition.setLength((short)16384, 65583, 0, 5);
		styledefinition.setLength((short)16384, 65585, 0, 5);
		styledefinition.setString((short)16384, 131084, "center");
		styledefinition.setColor((short)16384, 21, new ColorElement(0x467d));
		rules[1] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("appBadgeImg", null, null, false, null, null, 33));
		// Entry 2 matches id "appBadgeImg" and sets no properties. It still fills slot 2 and takes
		// the count-down value 33.
		rules[2] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("headerBar", null, null, false, null, null, 32));
		// Entry 3, for id "headerBar", follows entry 1's pattern with a different image path and 7
		// where entry 1 uses 5 under codes 65582 to 65585. It adds two settings, a string under
		// 196609 and a colour under 131082.
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setString((short)16384, 17, "assets/headerbg.png");
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setColor((short)16384, 131082, new ColorElement(0x467d));
		styledefinition.setLength((short)16384, 19, 11, 100);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xffffff));
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setString((short)16384, 131084, "center");
		styledefinition.setColor((short)16384, 21, new ColorElement(0x467d));
		rules[3] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("appBody", null, null, false, null, null, 31));
		// Entry 4 matches id "appBody". The appBody element built below repeats these six settings
		// on its own object under first value 500.
		styledefinition.setLength((short)16384, 19, 11, 100);
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 17, "assets/shadowdown.png");
		styledefinition.setLength((short)16384, 65585, 0, 3);
		styledefinition.setLength((short)16384, 65582, 0, 10);
		styledefinition.setLength((short)16384, 18, 10, 0);
		rules[4] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("fld_to", null, null, false, null, null, 30));
		styledefinition.setString((short)16384, 196611, "bold");
		rules[5] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("messageBox", null, null, false, null, null, 29));
		// Entry 6, for id "messageBox", is the only entry that uses the strings "fixed" and
		// "hidden". It pairs a 100 under middle value 11 for code 65572 with a 100 under middle
		// value 10 for code 65577.
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setString((short)16384, 20, "repeat");
		styledefinition.setString((short)16384, 196622, "hidden");
		styledefinition.setString((short)16384, 17, "assets/overlaybg.png");
		styledefinition.setLength((short)16384, 65588, 0, 0);
		styledefinition.setLength((short)16384, 65572, 11, 100);
		styledefinition.setLength((short)16384, 65591, 0, 0);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setString((short)16384, 65589, "fixed");
		styledefinition.setLength((short)16384, 65577, 10, 100);
		rules[6] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule("message", null, null, false, null, null, 28));
		// Entries 7, 9, 14, 29 and 30 share one group of settings. In each of these five, colour
		// codes 21, 24, 27 and 30 get one shared colour, string codes 22, 25, 28 and 31 get
		// "solid", and lengths 65559, 65562, 65565 and 65568 get 1. Entries 1, 3 and 27 set only
		// the 21, 22 and 65559 members of that group.
		styledefinition.setLength((short)16384, 65568, 0, 1);
		styledefinition.setColor((short)16384, 24, new ColorElement(0));
		styledefinition.setColor((short)16384, 27, new ColorElement(0));
		styledefinition.setLength((short)16384, 65584, 0, 6);
		styledefinition.setString((short)16384, 28, "solid");
		styledefinition.setLength((short)16384, 65582, 0, 6);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setColor((short)16384, 30, new ColorElement(0));
		styledefinition.setLength((short)16384, 65562, 0, 1);
		styledefinition.setLength((short)16384, 65578, 0, 10);
		styledefinition.setLength((short)16384, 65580, 0, 10);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xffffff));
		styledefinition.setLength((short)16384, 65583, 0, 6);
		styledefinition.setString((short)16384, 25, "solid");
		styledefinition.setLength((short)16384, 65585, 0, 6);
		styledefinition.setLength((short)16384, 65579, 0, 10);
		styledefinition.setString((short)16384, 31, "solid");
		styledefinition.setLength((short)16384, 65581, 0, 10);
		styledefinition.setColor((short)16384, 21, new ColorElement(0));
		styledefinition.setLength((short)16384, 65565, 0, 1);
		rules[7] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "a", false, null, new GlobalMatchRule(null, "name", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 0), 27));
		// Entry 8 is a three-level chain: tag "a" through the third argument, then class "name",
		// then class "listing". Entry 0 uses the same "name" and "listing" links but adds id
		// "appBadge" at the end.
		styledefinition.setString((short)16384, 196611, "bold");
		rules[8] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "img", false, null, new GlobalMatchRule(null, "shot", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 0), 26));
		// Entry 9 chains tag "img", class "shot" and class "listing". Its amounts of 42 under
		// codes 65572 and 65577 are the only 42s in this method. Entry 11, which drops the "img"
		// link, sets 45 under 65577 instead.
		styledefinition.setLength((short)16384, 65568, 0, 1);
		styledefinition.setColor((short)16384, 24, new ColorElement(0xe0e0e0));
		styledefinition.setColor((short)16384, 27, new ColorElement(0xe0e0e0));
		styledefinition.setString((short)16384, 28, "solid");
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setColor((short)16384, 30, new ColorElement(0xe0e0e0));
		styledefinition.setLength((short)16384, 65562, 0, 1);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xffffff));
		styledefinition.setString((short)16384, 25, "solid");
		styledefinition.setLength((short)16384, 65572, 0, 42);
		styledefinition.setString((short)16384, 31, "solid");
		styledefinition.setLength((short)16384, 65577, 0, 42);
		styledefinition.setLength((short)16384, 65565, 0, 1);
		styledefinition.setColor((short)16384, 21, new ColorElement(0xe0e0e0));
		rules[9] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "name", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 25));
		// Entries 10 to 13 each pair one class ("name", "shot", "address", "details") with a class
		// "listing" rule as the sixth argument. Entry 13 sets nothing. Entries 11 and 12 both give
		// 45 under 65577, with middle values 0 and 10 respectively.
		styledefinition.setLength((short)16384, 65585, 0, 3);
		rules[10] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "shot", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 24));
		styledefinition.setLength((short)16384, 65583, 0, 4);
		styledefinition.setLength((short)16384, 65582, 0, 4);
		styledefinition.setLength((short)16384, 65577, 0, 45);
		rules[11] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "address", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 23));
		styledefinition.setLength((short)16384, 65577, 10, 45);
		rules[12] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "details", null, false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 22));
		rules[13] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "input", "input", false, null, null, 21));
		// Entry 14 passes "input" as both the second and third argument; it is the only entry that
		// fills both. Compared with entry 29 for tag "button", it differs in the image path,
		// "left" rather than "center" under 131084, 0 rather than 2 under 65578 and 65581, and it
		// sets no colour under 16 or 131082.
		styledefinition.setLength((short)16384, 65568, 0, 1);
		styledefinition.setString((short)16384, 17, "assets/shadowdown.png");
		styledefinition.setColor((short)16384, 27, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setColor((short)16384, 30, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setLength((short)16384, 65578, 0, 0);
		styledefinition.setString((short)16384, 31, "solid");
		styledefinition.setLength((short)16384, 65581, 0, 0);
		styledefinition.setString((short)16384, 131084, "left");
		styledefinition.setLength((short)16384, 65565, 0, 1);
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setColor((short)16384, 24, new ColorElement(0xb6b6b6));
		styledefinition.setString((short)16384, 28, "solid");
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setString((short)16384, 196611, "bold");
		styledefinition.setLength((short)16384, 65562, 0, 1);
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setString((short)16384, 25, "solid");
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65577, 10, 90);
		styledefinition.setColor((short)16384, 21, new ColorElement(0xb6b6b6));
		rules[14] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "td", false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 20));
		// Entry 15 is a two-level chain, tag "td" with a class "listing" link. Three of its four
		// lengths under codes 65582 to 65585 are 0; only 65584 keeps 4.
		styledefinition.setLength((short)16384, 65583, 0, 0);
		styledefinition.setLength((short)16384, 65585, 0, 0);
		styledefinition.setLength((short)16384, 65584, 0, 4);
		styledefinition.setLength((short)16384, 65582, 0, 0);
		styledefinition.setString((short)16384, 65597, "top");
		rules[15] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "a", false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 19));
		// Entries 16 and 17 give tags "a" and "span" under class "listing" the same "block" string
		// under 65570. Entry 16 also sets colour 204 under 131082, the same value entry 25 gives
		// class "info".
		styledefinition.setString((short)16384, 62, "none");
		styledefinition.setString((short)16384, 65570, "block");
		styledefinition.setColor((short)16384, 131082, new ColorElement(204));
		rules[16] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "span", false, null, new GlobalMatchRule(null, "listing", null, false, null, null, 0), 18));
		styledefinition.setString((short)16384, 65570, "block");
		styledefinition.setString((short)16384, 131084, "left");
		rules[17] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "selector", null, false, null, null, 17));
		// Entry 18, for class "selector", sets all eight lengths 65578 to 65585 to 0. It uses the
		// same 0xff0000 colour under 131082 as entry 23 for class "error".
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setLength((short)16384, 65578, 0, 0);
		styledefinition.setLength((short)16384, 65583, 0, 0);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65585, 0, 0);
		styledefinition.setString((short)16384, 196614, "none");
		styledefinition.setLength((short)16384, 65584, 0, 0);
		styledefinition.setLength((short)16384, 65582, 0, 0);
		styledefinition.setLength((short)16384, 65581, 0, 0);
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xff0000));
		rules[18] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "controlHolder", null, false, null, null, 16));
		// Entry 19 is the class "controlHolder" rule. The two holder elements in the table carry
		// that class name and also repeat these five settings on their own objects under first
		// value 258.
		styledefinition.setLength((short)16384, 65583, 0, 3);
		styledefinition.setLength((short)16384, 65585, 0, 0);
		styledefinition.setLength((short)16384, 65584, 0, 3);
		styledefinition.setLength((short)16384, 65582, 0, 3);
		styledefinition.setString((short)16384, 131084, "center");
		rules[19] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "row", null, false, null, null, 15));
		// Entry 20 is the class "row" rule. The reviews row element carries that class and repeats
		// these five settings under first value 242.
		styledefinition.setString((short)16384, 25, "none");
		styledefinition.setString((short)16384, 28, "none");
		styledefinition.setString((short)16384, 31, "none");
		styledefinition.setString((short)16384, 22, "none");
		styledefinition.setLength((short)16384, 65577, 10, 100);
		rules[20] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "entry", null, false, null, null, 14));
		// Entry 21 is the class "entry" rule. The entry element inside the reviews row repeats
		// these five settings under first value 226.
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setString((short)16384, 131084, "left");
		rules[21] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "padded", null, false, null, null, 13));
		// Entry 22 for class "padded" uses 10 under all four codes 65582 to 65585, where entry 21
		// uses 7.
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setLength((short)16384, 65583, 0, 10);
		styledefinition.setLength((short)16384, 65585, 0, 10);
		styledefinition.setLength((short)16384, 65584, 0, 10);
		styledefinition.setLength((short)16384, 65582, 0, 10);
		styledefinition.setString((short)16384, 131084, "left");
		rules[22] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "error", null, false, null, null, 12));
		// Entries 23 to 26 each set only colour code 131082, for classes "error", "warning",
		// "info" and "success", with count-down values 12 down to 9.
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xff0000));
		rules[23] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "warning", null, false, null, null, 11));
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffcc00));
		rules[24] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "info", null, false, null, null, 10));
		styledefinition.setColor((short)16384, 131082, new ColorElement(204));
		rules[25] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "success", null, false, null, null, 9));
		styledefinition.setColor((short)16384, 131082, new ColorElement(0x009900));
		rules[26] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, "listing", null, false, null, null, 8));
		// Entry 27 matches class "listing" directly. Ten other entries, 0, 8 to 13 and 15 to 17,
		// name the same class through their sixth-argument chains. Those are separate rule
		// objects, so editing this one changes none of them.
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setLength((short)16384, 65578, 0, 3);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65581, 0, 3);
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setLength((short)16384, 65577, 10, 100);
		styledefinition.setColor((short)16384, 21, new ColorElement(0xcccccc));
		rules[27] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "body", false, null, null, 7));
		// Entry 28 is the tag "body" rule. The bodyStyle built after the rule arrays repeats all
		// thirteen of these settings under first value 113.
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 17, "assets/bg.png");
		styledefinition.setLength((short)16384, 65584, 0, 0);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setLength((short)16384, 65582, 0, 0);
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setLength((short)16384, 65578, 0, 0);
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xebeef0));
		styledefinition.setLength((short)16384, 65583, 0, 0);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65585, 0, 0);
		styledefinition.setLength((short)16384, 65581, 0, 0);
		rules[28] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "button", false, null, null, 6));
		// Entry 29 is the tag "button" rule. Both button styles in the table repeat its thirty
		// settings under first value 97, and true-flag entry 0 adds the focus colours and image
		// for the same tag.
		styledefinition.setLength((short)16384, 65568, 0, 1);
		styledefinition.setString((short)16384, 17, "assets/modeselector_bg.png");
		styledefinition.setColor((short)16384, 27, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setColor((short)16384, 30, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setLength((short)16384, 65578, 0, 2);
		styledefinition.setString((short)16384, 31, "solid");
		styledefinition.setLength((short)16384, 65581, 0, 2);
		styledefinition.setString((short)16384, 131084, "center");
		styledefinition.setLength((short)16384, 65565, 0, 1);
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setColor((short)16384, 24, new ColorElement(0xb6b6b6));
		styledefinition.setString((short)16384, 28, "solid");
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setString((short)16384, 196611, "bold");
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setLength((short)16384, 65562, 0, 1);
		styledefinition.setColor((short)16384, 131082, new ColorElement(0));
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xf6f6f6));
		styledefinition.setString((short)16384, 25, "solid");
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65577, 10, 90);
		styledefinition.setColor((short)16384, 21, new ColorElement(0xb6b6b6));
		rules[29] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "select", false, null, null, 5));
		// Entry 30 for tag "select" matches entry 29 setting for setting, except that it uses 0
		// rather than 2 under codes 65578 and 65581.
		styledefinition.setLength((short)16384, 65568, 0, 1);
		styledefinition.setString((short)16384, 17, "assets/modeselector_bg.png");
		styledefinition.setColor((short)16384, 27, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 65559, 0, 1);
		styledefinition.setString((short)16384, 22, "solid");
		styledefinition.setColor((short)16384, 30, new ColorElement(0xb6b6b6));
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setLength((short)16384, 65578, 0, 0);
		styledefinition.setString((short)16384, 31, "solid");
		styledefinition.setLength((short)16384, 65581, 0, 0);
		styledefinition.setString((short)16384, 131084, "center");
		styledefinition.setLength((short)16384, 65565, 0, 1);
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setColor((short)16384, 24, new ColorElement(0xb6b6b6));
		styledefinition.setString((short)16384, 28, "solid");
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setString((short)16384, 196611, "bold");
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setLength((short)16384, 65562, 0, 1);
		styledefinition.setColor((short)16384, 131082, new ColorElement(0));
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xf6f6f6));
		styledefinition.setString((short)16384, 25, "solid");
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65577, 10, 90);
		styledefinition.setColor((short)16384, 21, new ColorElement(0xb6b6b6));
		rules[30] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "option", false, null, null, 4));
		// Entry 31 for tag "option" has no border group. It uses "normal" under 196611 where the
		// button and select entries use "bold".
		styledefinition.setString((short)16384, 20, "repeat-x");
		styledefinition.setString((short)16384, 196609, "small");
		styledefinition.setString((short)16384, 17, "assets/modeselector_bg.png");
		styledefinition.setLength((short)16384, 65584, 0, 7);
		styledefinition.setString((short)16384, 196611, "normal");
		styledefinition.setLength((short)16384, 65582, 0, 7);
		styledefinition.setLength((short)16384, 18, 10, 0);
		styledefinition.setColor((short)16384, 131082, new ColorElement(0));
		styledefinition.setLength((short)16384, 19, 11, 0);
		styledefinition.setLength((short)16384, 65578, 0, 0);
		styledefinition.setLength((short)16384, 65580, 0, 0);
		styledefinition.setColor((short)16384, 16, new ColorElement(0xf6f6f6));
		styledefinition.setLength((short)16384, 65583, 0, 7);
		styledefinition.setLength((short)16384, 65585, 0, 7);
		styledefinition.setLength((short)16384, 65579, 0, 0);
		styledefinition.setLength((short)16384, 65581, 0, 0);
		styledefinition.setString((short)16384, 131084, "center");
		rules[31] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "softkeybar", false, null, null, 3));
		// Entries 32 to 34 style tags "softkeybar", "leftsoftkey" and "rightsoftkey". The overlay
		// and its two soft keys below repeat these colours under first values 49, 33 and 17.
		styledefinition.setColor((short)16384, 16, new ColorElement(0x1873b5));
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		rules[32] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "leftsoftkey", false, null, null, 2));
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		rules[33] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "rightsoftkey", false, null, null, 1));
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		rules[34] = styledefinition;
		// The array is handed over only after all 35 slots are filled. The slot-to-number rule (35
		// minus the index) holds only while the array size, the indices and the count-down values
		// change together.
		this.commands = rules;
		// rules for focused controls
		StyleDefinition definitions[] = new StyleDefinition[3];
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "button", true, null, null, 3));
		// These three entries are the only places where the fourth GlobalMatchRule argument is
		// true. Their last arguments count down 3, 2, 1 by slot in the same way as the main array.
		// All three set the same image and the colours 0x1380d0 and 0xffffff.
		styledefinition.setColor((short)16384, 16, new ColorElement(0x1380d0));
		styledefinition.setString((short)16384, 17, "assets/modeselector_focus.png");
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		definitions[0] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "select", true, null, null, 2));
		styledefinition.setColor((short)16384, 16, new ColorElement(0x1380d0));
		styledefinition.setString((short)16384, 17, "assets/modeselector_focus.png");
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		definitions[1] = styledefinition;
		(styledefinition = new StyleDefinition()).setRule(new GlobalMatchRule(null, null, "option", true, null, null, 1));
		styledefinition.setColor((short)16384, 16, new ColorElement(0x1380d0));
		styledefinition.setString((short)16384, 17, "assets/modeselector_focus.png");
		styledefinition.setColor((short)16384, 131082, new ColorElement(0xffffff));
		definitions[2] = styledefinition;
		// Stored after all three slots are set, in the same way as commands above.
		this.altCommands = definitions;
		// Created only after both rule arrays are stored. It is the object returned at the end of
		// a normal run.
		GlobalScope globalscope = new GlobalScope(this);
		
		StyleDefinition bodyStyle;
		(bodyStyle = new StyleDefinition()).setString((short)113, 20, "repeat-x");
		// bodyStyle repeats entry 28's thirteen settings value for value, with 113 as the first
		// argument instead of 16384.
		bodyStyle.setString((short)113, 17, "assets/bg.png");
		bodyStyle.setLength((short)113, 65584, 0, 0);
		bodyStyle.setLength((short)113, 18, 10, 0);
		bodyStyle.setLength((short)113, 65582, 0, 0);
		bodyStyle.setLength((short)113, 19, 11, 0);
		bodyStyle.setLength((short)113, 65578, 0, 0);
		bodyStyle.setLength((short)113, 65580, 0, 0);
		bodyStyle.setColor((short)113, 16, new ColorElement(0xebeef0));
		bodyStyle.setLength((short)113, 65583, 0, 0);
		bodyStyle.setLength((short)113, 65579, 0, 0);
		bodyStyle.setLength((short)113, 65585, 0, 0);
		bodyStyle.setLength((short)113, 65581, 0, 0);
		body.setStyle(bodyStyle);
		body.setFlags(41);
		body.setLayout(5);
		// Event handlers are attached as string attribute values, not object references, so a
		// misspelt name such as "body_onload" is not caught by the compiler.
		body.setAttribute("onload", "body_onload");
		
		StyleDefinition badgeStyle;
		(badgeStyle = new StyleDefinition()).setString((short)548, 20, "repeat-x");
		// badgeStyle repeats entry 1's thirteen settings with 548 as the first argument.
		badgeStyle.setString((short)548, 17, "assets/badgebg.png");
		badgeStyle.setLength((short)548, 65584, 0, 5);
		badgeStyle.setLength((short)548, 18, 10, 0);
		badgeStyle.setLength((short)548, 65582, 0, 5);
		badgeStyle.setString((short)548, 22, "solid");
		badgeStyle.setLength((short)548, 65559, 0, 1);
		badgeStyle.setLength((short)548, 19, 11, 100);
		badgeStyle.setColor((short)548, 16, new ColorElement(0xffffff));
		badgeStyle.setLength((short)548, 65583, 0, 5);
		badgeStyle.setLength((short)548, 65585, 0, 5);
		badgeStyle.setString((short)548, 131084, "center");
		badgeStyle.setColor((short)548, 21, new ColorElement(0x467d));
		HtmlElement badge;
		(badge = new HtmlElement(badgeStyle)).setId("appBadge");
		// The badge is appended to body before appBody, so it is body's first child and appBody
		// its second. Every element here follows the same pattern: create, append to its parent,
		// then call setState((short)0).
		body.appendChild(badge);
		badge.setState((short)0);
		
		StyleDefinition appBodyStyle;
		(appBodyStyle = new StyleDefinition()).setLength((short)500, 19, 11, 100);
		// appBodyStyle repeats entry 4's six settings under 500.
		appBodyStyle.setString((short)500, 20, "repeat-x");
		appBodyStyle.setString((short)500, 17, "assets/shadowdown.png");
		appBodyStyle.setLength((short)500, 65585, 0, 3);
		appBodyStyle.setLength((short)500, 18, 10, 0);
		appBodyStyle.setLength((short)500, 65582, 0, 10);
		HtmlElement appBody;
		(appBody = new HtmlElement(appBodyStyle)).setLayout(7);
		appBody.setId("appBody");
		body.appendChild(appBody);
		appBody.setState((short)0);
		
		// The table and its single row get StyleDefinition objects with nothing set on them. Their
		// look comes only from whatever the rule arrays supply.
		StyleDefinition tableStyle = new StyleDefinition();
		TableElement table = new TableElement(tableStyle);
		appBody.appendChild(table);
		table.setState((short)0);
		StyleDefinition tableRowStyle = new StyleDefinition();
		TableRowElement tableRow = new TableRowElement(tableRowStyle);
		table.appendChild(tableRow);
		tableRow.setState((short)0);
		
		StyleDefinition mapCellStyle;
		(mapCellStyle = new StyleDefinition()).setLength((short)16384, 65583, 0, 3);
		// The map cell and the call cell get identical values: 3 under each of 65582 to 65585 and
		// 48 under 65577 with middle value 10. For example, the two 48s total 96 under the same
		// code.
		mapCellStyle.setLength((short)16384, 65585, 0, 3);
		mapCellStyle.setLength((short)16384, 65584, 0, 3);
		mapCellStyle.setLength((short)16384, 65582, 0, 3);
		mapCellStyle.setLength((short)16384, 65577, 10, 48);
		// Both cells are created with the same two leading arguments, 1 and 1.
		HtmlElement mapCell = new TableCellElement(1, 1, mapCellStyle);
		tableRow.appendChild(mapCell);
		mapCell.setState((short)0);
		StyleDefinition mapHolderStyle;
		(mapHolderStyle = new StyleDefinition()).setLength((short)258, 65583, 0, 3);
		// mapHolderStyle repeats entry 19 under 258. The class name set two lines below is the
		// same "controlHolder" that entry 19 matches.
		mapHolderStyle.setLength((short)258, 65585, 0, 0);
		mapHolderStyle.setLength((short)258, 65584, 0, 3);
		mapHolderStyle.setLength((short)258, 65582, 0, 3);
		mapHolderStyle.setString((short)258, 131084, "center");
		HtmlElement mapHolder;
		(mapHolder = new HtmlElement(mapHolderStyle)).setLayout(3);
		mapHolder.setClassName("controlHolder");
		mapCell.appendChild(mapHolder);
		mapHolder.setState((short)0);
		StyleDefinition mapButtonStyle;
		(mapButtonStyle = new StyleDefinition()).setLength((short)97, 65568, 0, 1);
		// mapButtonStyle repeats entry 29's thirty settings under first value 97.
		mapButtonStyle.setString((short)97, 17, "assets/modeselector_bg.png");
		mapButtonStyle.setColor((short)97, 27, new ColorElement(0xb6b6b6));
		mapButtonStyle.setString((short)97, 22, "solid");
		mapButtonStyle.setLength((short)97, 65559, 0, 1);
		mapButtonStyle.setColor((short)97, 30, new ColorElement(0xb6b6b6));
		mapButtonStyle.setLength((short)97, 19, 11, 0);
		mapButtonStyle.setLength((short)97, 65578, 0, 2);
		mapButtonStyle.setString((short)97, 31, "solid");
		mapButtonStyle.setLength((short)97, 65581, 0, 2);
		mapButtonStyle.setString((short)97, 131084, "center");
		mapButtonStyle.setLength((short)97, 65565, 0, 1);
		mapButtonStyle.setString((short)97, 20, "repeat-x");
		mapButtonStyle.setString((short)97, 196609, "small");
		mapButtonStyle.setColor((short)97, 24, new ColorElement(0xb6b6b6));
		mapButtonStyle.setString((short)97, 28, "solid");
		mapButtonStyle.setLength((short)97, 65584, 0, 7);
		mapButtonStyle.setLength((short)97, 18, 10, 0);
		mapButtonStyle.setString((short)97, 196611, "bold");
		mapButtonStyle.setLength((short)97, 65582, 0, 7);
		mapButtonStyle.setLength((short)97, 65562, 0, 1);
		mapButtonStyle.setColor((short)97, 131082, new ColorElement(0));
		mapButtonStyle.setLength((short)97, 65580, 0, 0);
		mapButtonStyle.setColor((short)97, 16, new ColorElement(0xf6f6f6));
		mapButtonStyle.setLength((short)97, 65583, 0, 7);
		mapButtonStyle.setString((short)97, 25, "solid");
		mapButtonStyle.setLength((short)97, 65579, 0, 0);
		mapButtonStyle.setLength((short)97, 65585, 0, 7);
		mapButtonStyle.setLength((short)97, 65577, 10, 90);
		mapButtonStyle.setColor((short)97, 21, new ColorElement(0xb6b6b6));
		FormControl mapButton;
		(mapButton = new ButtonControl("button", "View Map", mapButtonStyle)).setFocusColor(16, new ColorElement(0x1380d0));
		// These three focus calls mirror true-flag entry 0: colour under 16, image under 17 and
		// colour under 131082. Unlike the StyleDefinition setters, they take no leading short.
		mapButton.setFocusString(17, "assets/modeselector_focus.png");
		mapButton.setFocusColor(131082, new ColorElement(0xffffff));
		// The two buttons are told apart by id: "viewMapBtn" here and "callBtn" in the second
		// cell.
		mapButton.setId("viewMapBtn");
		mapHolder.appendChild(mapButton);
		mapButton.setState((short)0);
		
		StyleDefinition callCellStyle;
		(callCellStyle = new StyleDefinition()).setLength((short)16384, 65583, 0, 3);
		// The call cell repeats the map cell's construction with new objects of equal value. The
		// only differences are the button label "Call" and its id.
		callCellStyle.setLength((short)16384, 65585, 0, 3);
		callCellStyle.setLength((short)16384, 65584, 0, 3);
		callCellStyle.setLength((short)16384, 65582, 0, 3);
		callCellStyle.setLength((short)16384, 65577, 10, 48);
		HtmlElement callCell = new TableCellElement(1, 1, callCellStyle);
		// Appended after the map cell, so "View Map" is the first cell of the row and "Call" the
		// second.
		tableRow.appendChild(callCell);
		callCell.setState((short)0);
		StyleDefinition callHolderStyle;
		(callHolderStyle = new StyleDefinition()).setLength((short)258, 65583, 0, 3);
		callHolderStyle.setLength((short)258, 65585, 0, 0);
		callHolderStyle.setLength((short)258, 65584, 0, 3);
		callHolderStyle.setLength((short)258, 65582, 0, 3);
		callHolderStyle.setString((short)258, 131084, "center");
		HtmlElement callHolder;
		(callHolder = new HtmlElement(callHolderStyle)).setLayout(3);
		callHolder.setClassName("controlHolder");
		callCell.appendChild(callHolder);
		callHolder.setState((short)0);
		StyleDefinition callButtonStyle;
		(callButtonStyle = new StyleDefinition()).setLength((short)97, 65568, 0, 1);
		callButtonStyle.setString((short)97, 17, "assets/modeselector_bg.png");
		callButtonStyle.setColor((short)97, 27, new ColorElement(0xb6b6b6));
		callButtonStyle.setString((short)97, 22, "solid");
		callButtonStyle.setLength((short)97, 65559, 0, 1);
		callButtonStyle.setColor((short)97, 30, new ColorElement(0xb6b6b6));
		callButtonStyle.setLength((short)97, 19, 11, 0);
		callButtonStyle.setLength((short)97, 65578, 0, 2);
		callButtonStyle.setString((short)97, 31, "solid");
		callButtonStyle.setLength((short)97, 65581, 0, 2);
		callButtonStyle.setString((short)97, 131084, "center");
		callButtonStyle.setLength((short)97, 65565, 0, 1);
		callButtonStyle.setString((short)97, 20, "repeat-x");
		callButtonStyle.setString((short)97, 196609, "small");
		callButtonStyle.setColor((short)97, 24, new ColorElement(0xb6b6b6));
		callButtonStyle.setString((short)97, 28, "solid");
		callButtonStyle.setLength((short)97, 65584, 0, 7);
		callButtonStyle.setLength((short)97, 18, 10, 0);
		callButtonStyle.setString((short)97, 196611, "bold");
		callButtonStyle.setLength((short)97, 65582, 0, 7);
		callButtonStyle.setLength((short)97, 65562, 0, 1);
		callButtonStyle.setColor((short)97, 131082, new ColorElement(0));
		callButtonStyle.setLength((short)97, 65580, 0, 0);
		callButtonStyle.setColor((short)97, 16, new ColorElement(0xf6f6f6));
		callButtonStyle.setLength((short)97, 65583, 0, 7);
		callButtonStyle.setString((short)97, 25, "solid");
		callButtonStyle.setLength((short)97, 65579, 0, 0);
		callButtonStyle.setLength((short)97, 65585, 0, 7);
		callButtonStyle.setLength((short)97, 65577, 10, 90);
		callButtonStyle.setColor((short)97, 21, new ColorElement(0xb6b6b6));
		FormControl callButton;
		(callButton = new ButtonControl("button", "Call", callButtonStyle)).setFocusColor(16, new ColorElement(0x1380d0));
		// Same focus settings as the map button, so both buttons share one focused look.
		callButton.setFocusString(17, "assets/modeselector_focus.png");
		callButton.setFocusColor(131082, new ColorElement(0xffffff));
		callButton.setId("callBtn");
		callHolder.appendChild(callButton);
		callButton.setState((short)0);
		
		StyleDefinition reviewsRowStyle;
		(reviewsRowStyle = new StyleDefinition()).setString((short)242, 25, "none");
		// reviewsRowStyle repeats entry 20's five settings under 242. The row is appended to
		// appBody after the table, so it follows the two buttons.
		reviewsRowStyle.setString((short)242, 28, "none");
		reviewsRowStyle.setString((short)242, 31, "none");
		reviewsRowStyle.setString((short)242, 22, "none");
		reviewsRowStyle.setLength((short)242, 65577, 10, 100);
		HtmlElement reviewsRow;
		(reviewsRow = new HtmlElement(reviewsRowStyle)).setLayout(1);
		reviewsRow.setClassName("row");
		appBody.appendChild(reviewsRow);
		reviewsRow.setState((short)0);
		StyleDefinition entryStyle;
		(entryStyle = new StyleDefinition()).setLength((short)226, 65583, 0, 7);
		// entryStyle repeats entry 21's five settings under 226.
		entryStyle.setLength((short)226, 65585, 0, 7);
		entryStyle.setLength((short)226, 65584, 0, 7);
		entryStyle.setLength((short)226, 65582, 0, 7);
		entryStyle.setString((short)226, 131084, "left");
		HtmlElement entry;
		(entry = new HtmlElement(entryStyle)).setLayout(1);
		entry.setClassName("entry");
		reviewsRow.appendChild(entry);
		entry.setState((short)0);
		StyleDefinition headingStyle;
		(headingStyle = new StyleDefinition()).setString((short)-32768, 196611, "bold");
		// The same headingStyle object is passed to both the InlineElement and the "Reviews:"
		// TextNode inside it.
		headingStyle.setString((short)-32768, 131084, "left");
		HtmlElement heading = new InlineElement(8, headingStyle);
		entry.appendChild(heading);
		heading.setState((short)0);
		TextNode reviewsText = new TextNode("Reviews:", headingStyle);
		heading.appendChild(reviewsText);
		reviewsText.setState((short)0);
		
		StyleDefinition infoStyle = new StyleDefinition();
		HtmlElement info;
		(info = new HtmlElement(infoStyle)).setId("info");
		// The "info" element is appended empty, after the reviews row, and gets no children in
		// this method.
		appBody.appendChild(info);
		info.setState((short)0);
		
		StyleDefinition softKeyBarStyle;
		(softKeyBarStyle = new StyleDefinition()).setColor((short)49, 16, new ColorElement(0x1873b5));
		// The overlay style repeats entry 32's two colours under first value 49.
		softKeyBarStyle.setColor((short)49, 131082, new ColorElement(0xffffff));
		Overlay overlay = new Overlay();
		// The overlay is attached to the screen before its style and keys are set, so it is
		// already in place when the two keys are added.
		setOverlay(overlay);
		overlay.setStyle(softKeyBarStyle);
		overlay.setState((short)0);
		StyleDefinition backKeyStyle;
		(backKeyStyle = new StyleDefinition()).setColor((short)33, 131082, new ColorElement(0xffffff));
		SoftKey backKey;
		(backKey = new SoftKey("Back to Results")).setStyle(backKeyStyle);
		backKey.setState((short)0);
		// The left key carries handler name "key0_onclick" and the right key "key1_onclick". Like
		// body_onload, these are plain strings.
		backKey.setAttribute("onclick", "key0_onclick");
		// "Back to Results" goes on the left soft key and "About" on the right one. Each key has
		// its own one-colour style repeating entry 33 or 34.
		overlay.addKey(backKey, KeyCodes.LEFT_SOFT_KEY);
		StyleDefinition aboutKeyStyle;
		(aboutKeyStyle = new StyleDefinition()).setColor((short)17, 131082, new ColorElement(0xffffff));
		SoftKey aboutKey;
		(aboutKey = new SoftKey("About")).setStyle(aboutKeyStyle);
		aboutKey.setState((short)0);
		aboutKey.setAttribute("onclick", "key1_onclick");
		overlay.addKey(aboutKey, KeyCodes.RIGHT_SOFT_KEY);
		// Reached only when the cutoff check passed, after both rule arrays, the element tree and
		// the overlay are in place.
		return globalscope;
	}
	
	/**
	 * Declares a null name first, then binds "CMDial" and "CMBrowseUrl" to their classes, then
	 * declares "s1" and "s2". It touches only the Page passed in, not any state built by
	 * createPage.
	 */
	public final void setPage(Page page)
	{
		page.declare(null);
		// Each command name is bound by passing its class twice.
		page.registerCommand("CMDial", DialCommand.class, DialCommand.class);
		// Bound the same way as "CMDial" above. The command name is a plain string, so a caller
		// spelling it differently is not caught by the compiler.
		page.registerCommand("CMBrowseUrl", BrowseUrlCommand.class, BrowseUrlCommand.class);
		// Builds the names from "s" plus the counter: i = 1 gives "s1" and i = 2 gives "s2", so
		// exactly two names are declared, after the two commands.
		for (int i = 1; i <= 2; i++)
			page.declare((new StringBuffer()).append("s").append(i).toString());
	}
}
