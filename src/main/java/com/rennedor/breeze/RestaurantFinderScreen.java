/*
 * Builds the one screen of a restaurant search app on BaseScreen. createPage compares the clock
 * against a fixed millisecond cutoff. Past that cutoff it shows a single text line, returns null
 * and never runs initStyles. Otherwise initStyles fills the inherited commands and altCommands
 * arrays with selector-based rules, and createPage then builds, top to bottom on the inherited
 * stage, a badge, two labelled text inputs, a Search button, a hint paragraph, an empty status
 * block, a message box and a softkey overlay. setPage then registers two script-side classes and
 * loads the page's scripts in a fixed order.
 */
package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.Block;
import unnamed.ButtonControl;
import unnamed.Color;
import unnamed.Command2;
import unnamed.HtmlElement;
import unnamed.HtmlPage;
import unnamed.ImageElement;
import unnamed.JsonObject;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.Paragraph;
import unnamed.Selector;
import unnamed.SoftKey;
import unnamed.TextInput;
import unnamed.TextNode;
import unnamed.XmlHttpRequest;

/**
 * Declares no fields of its own; all the state it touches is inherited: stage, the commands and
 * altCommands arrays, and the overlay passed to setOverlay.
 */
public final class RestaurantFinderScreen extends BaseScreen
{
	/**
	 * Sets only the screen name; no widgets or style rules exist until createPage runs.
	 */
	public RestaurantFinderScreen()
	{
		setName("index.html");
	}
	
	/**
	 * Returns a new HtmlPage bound to this screen, or null once the cutoff has passed. The
	 * returned page gets no children here: every widget is attached to the inherited stage or to
	 * the overlay. Callers must not expect the tree to hang off the returned object.
	 */
	public final Page createPage() 
	{ 
		   // beta build stops working after a fixed date
		   if (System.currentTimeMillis() > 1229435378172L) {
			   // The test uses a strict greater-than on epoch milliseconds, so the cutoff instant
			   // itself still builds the full page. On the expired path the stage style is cleared
			   // by passing a null Command2 before the message is added. Because initStyles is
			   // skipped, this class assigns neither commands nor altCommands on that path.
			   stage.setStyle((Command2) null);
	    	  TextNode errorLabel = new TextNode("This beta application has expired.", null); 
	          stage.add(errorLabel);
	          // A null result is the only signal of expiry, so any caller that uses the returned
	          // page has to handle null.
	          return null;  
	      } else {
				// The rule sheet is installed before any element is created, so commands and
				// altCommands already hold every rule when the first block is added.
				initStyles();
	      }

		 
		 // Built before any widget but never given children; it is only handed back as the return
		 // value.
		 HtmlPage page = new HtmlPage(this);
		 
		// Several locals are reused. bodyCtrl2 and label are reassigned for the second row, and
		// __ctrlIndex and __ctrlStyle are overwritten before each element. Each element must
		// therefore take its style before the next section replaces them.
		Block appBadge;
		Block row;
		Block bodyRow;
		Block bodyRow2;
		Block bodyCtrl2;
		Block controlHolder;
		Block controlHolder2;
		Block controlHolder3;
		Block pad;
		Block res;
		Block messageBoxControl;
		Block message;
		HtmlElement button;
		ImageElement badgeImage;
		HtmlElement msg;
	        TextNode label;
		short __ctrlIndex;
		Command2 __ctrlStyle;

		//    body
		__ctrlIndex = 113;
		// Styles the stage itself rather than a new Block. These calls repeat, property for
		// property, the body rule stored at cmds[28] in initStyles, so a change to the page
		// background belongs in both places.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/bg.png");
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65578, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65580, 0, 0);
		__ctrlStyle.setColor(__ctrlIndex, 16, new Color(15462128));
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65579, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65581, 0, 0);
		stage.setStyle(__ctrlStyle);
		// The stage uses alignment 41 and layout 9; the nested blocks below use layouts 1, 3 and
		// 13 instead.
		stage.setAlign(41);
		stage.setLayout(9);

		//    	badgebg
		__ctrlIndex = 548;
		// Same property calls, in the same order, as the appBadge rule at cmds[1]; keep the two in
		// step when changing the badge look.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/badgebg.png");
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 5);
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 5);
		__ctrlStyle.setValue(__ctrlIndex, 22, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65559, 0, 1);
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 100);
		__ctrlStyle.setColor(__ctrlIndex, 16, new Color(16777215));
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 5);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 5);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
		__ctrlStyle.setColor(__ctrlIndex, 21, new Color(18045));
		appBadge = new Block(__ctrlStyle);
		appBadge.setLayout(1);
		// Both cmds[1] and the chained rule at cmds[0] select on the id "appBadge", so renaming it
		// detaches both rules from this block.
		appBadge.setId("appBadge");
		stage.add(appBadge);
		appBadge.setState((short) 0);

		//    	badge image
		__ctrlIndex = -32768;
		// __ctrlIndex is -32768 here, the minimum short, and the only property set is the centre
		// alignment.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
		badgeImage = new ImageElement("assets/app-badge.png", __ctrlStyle);
		badgeImage.alt = "Restaurant Finder";
		// The id "appBadgeImg" is what cmds[2] selects; that rule carries a selector but no
		// properties.
		badgeImage.setId("appBadgeImg");
		appBadge.add(badgeImage);
		badgeImage.setState((short) 0);

		//    	main body
		__ctrlIndex = 500;
		// Matches the appBody rule at cmds[4] call for call. This block holds both rows, all three
		// control holders and the hint paragraph, each added directly to bodyRow in display order.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 100);
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/shadowdown.png");
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 10);
		bodyRow = new Block(__ctrlStyle);
		bodyRow.setLayout(13);
		bodyRow.setId("appBody");
		stage.add(bodyRow);
		bodyRow.setState((short) 0);
		

		//row
		__ctrlIndex = 242;
		// Same properties as the row rule at cmds[20]. The row holds only the label entry; the
		// input's controlHolder below is its sibling inside bodyRow, not its child.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 25, "none");
		__ctrlStyle.setValue(__ctrlIndex, 28, "none");
		__ctrlStyle.setValue(__ctrlIndex, 31, "none");
		__ctrlStyle.setValue(__ctrlIndex, 22, "none");
		__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 100);
		row = new Block(__ctrlStyle);
		row.setLayout(1);
		row.setClassName("row");
		bodyRow.add(row);
		row.setState((short) 0);

		//entry
		__ctrlIndex = 226;
		// Same properties as the entry rule at cmds[21].
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 7);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "left");
		bodyCtrl2 = new Block(__ctrlStyle);
		bodyCtrl2.setLayout(1);
		bodyCtrl2.setClassName("entry");
		row.add(bodyCtrl2);
		bodyCtrl2.setState((short) 0);
		// The label reuses the entry block's Command2 instance instead of building its own.
		label = new TextNode("Search for (eg. taco, salon, Max's):", __ctrlStyle);
		bodyCtrl2.add(label);
		label.setState((short) 0);

		
		//control holder
		__ctrlIndex = 258;
		// Same properties as the controlHolder rule at cmds[19]. It is added to bodyRow right
		// after the row, so the input appears directly under its label.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 3);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
		controlHolder = new Block(__ctrlStyle);
		controlHolder.setLayout(1);
		controlHolder.setClassName("controlHolder");
		bodyRow.add(controlHolder);
		controlHolder.setState((short) 0);
		
		//input
		__ctrlIndex = 339;
		// This long list repeats the rule at cmds[14], which selects class "input" on element
		// "input". Both TextInputs get className "input", so this list, its copy for the second
		// field and cmds[14] should change together.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65568, 0, 1);
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/shadowdown.png");
		__ctrlStyle.setColor(__ctrlIndex, 27, new Color(11974326));
		__ctrlStyle.setValue(__ctrlIndex, 22, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65559, 0, 1);
		__ctrlStyle.setColor(__ctrlIndex, 30, new Color(11974326));
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65578, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 31, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65581, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "left");
		__ctrlStyle.setLength(__ctrlIndex, 65565, 0, 1);
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
		__ctrlStyle.setValue(__ctrlIndex, 196609, "small");
		__ctrlStyle.setColor(__ctrlIndex, 24, new Color(11974326));
		__ctrlStyle.setValue(__ctrlIndex, 28, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 7);
		__ctrlStyle.setValue(__ctrlIndex, 196611, "bold");
		__ctrlStyle.setLength(__ctrlIndex, 65562, 0, 1);
		__ctrlStyle.setLength(__ctrlIndex, 65580, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 25, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65579, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 90);
		__ctrlStyle.setColor(__ctrlIndex, 21, new Color(11974326));
		// The field starts with type "text" and an empty value. term is only a local, so once
		// createPage returns, the id "term" is the only handle to the field.
		TextInput term = new TextInput("text", "", __ctrlStyle);
		term.setClassName("input");
		term.setId("term");
		controlHolder.add(term);
		term.setState((short) 0);

		
		//row
		__ctrlIndex = 242;
		// Same index and properties as the first row; bodyRow2 is a new Block, while bodyCtrl2 and
		// label below are reassigned.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 25, "none");
		__ctrlStyle.setValue(__ctrlIndex, 28, "none");
		__ctrlStyle.setValue(__ctrlIndex, 31, "none");
		__ctrlStyle.setValue(__ctrlIndex, 22, "none");
		__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 100);
		bodyRow2 = new Block(__ctrlStyle);
		bodyRow2.setLayout(1);
		bodyRow2.setClassName("row");
		bodyRow.add(bodyRow2);
		bodyRow2.setState((short) 0);

		//entry
		__ctrlIndex = 226;
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 7);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "left");
		bodyCtrl2 = new Block(__ctrlStyle);
		bodyCtrl2.setLayout(1);
		bodyCtrl2.setClassName("entry");
		bodyRow2.add(bodyCtrl2);
		bodyCtrl2.setState((short) 0);
		// The leading '*' matches the hint paragraph's note on required fields; nothing in this
		// class checks that the field is filled.
		label = new TextNode("*Near (address, City, Prov, or Postal Code):", __ctrlStyle);
		bodyCtrl2.add(label);
		label.setState((short) 0);

		
		//control holder
		__ctrlIndex = 258;
		// Same properties as the first control holder, giving the second input the same spacing.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 3);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
		controlHolder2 = new Block(__ctrlStyle);
		controlHolder2.setLayout(1);
		controlHolder2.setClassName("controlHolder");
		bodyRow.add(controlHolder2);
		controlHolder2.setState((short) 0);
		
		// input
		__ctrlIndex = 339;
		// Identical to the first input's style list; any edit here should also go to that list and
		// to cmds[14].
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65568, 0, 1);
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/shadowdown.png");
		__ctrlStyle.setColor(__ctrlIndex, 27, new Color(11974326));
		__ctrlStyle.setValue(__ctrlIndex, 22, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65559, 0, 1);
		__ctrlStyle.setColor(__ctrlIndex, 30, new Color(11974326));
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65578, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 31, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65581, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "left");
		__ctrlStyle.setLength(__ctrlIndex, 65565, 0, 1);
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
		__ctrlStyle.setValue(__ctrlIndex, 196609, "small");
		__ctrlStyle.setColor(__ctrlIndex, 24, new Color(11974326));
		__ctrlStyle.setValue(__ctrlIndex, 28, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 7);
		__ctrlStyle.setValue(__ctrlIndex, 196611, "bold");
		__ctrlStyle.setLength(__ctrlIndex, 65562, 0, 1);
		__ctrlStyle.setLength(__ctrlIndex, 65580, 0, 0);
		__ctrlStyle.setValue(__ctrlIndex, 25, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65579, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 7);
		__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 90);
		__ctrlStyle.setColor(__ctrlIndex, 21, new Color(11974326));
		// Like term, near is only a local; afterwards it can only be reached through the id
		// "near".
		TextInput near = new TextInput("text", "", __ctrlStyle);
		near.setClassName("input");
		near.setId("near");
		controlHolder2.add(near);
		near.setState((short) 0);
		
		//button
		__ctrlIndex = 258;
		// Same properties as the other two holders, but this holder uses layout 3 instead of 1.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 3);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 3);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
				controlHolder3 = new Block(__ctrlStyle);
				controlHolder3.setLayout(3);
				controlHolder3.setClassName("controlHolder");
				bodyRow.add(controlHolder3);
				controlHolder3.setState((short) 0);
				
				// Index 97 with a list that matches the button rule at cmds[29] call for call.
				__ctrlIndex = 97;
				__ctrlStyle = new Command2();
				__ctrlStyle.setLength(__ctrlIndex, 65568, 0, 1);
				__ctrlStyle.setValue(__ctrlIndex, 17, "assets/modeselector_bg.png");
				__ctrlStyle.setColor(__ctrlIndex, 27, new Color(11974326));
				__ctrlStyle.setValue(__ctrlIndex, 22, "solid");
				__ctrlStyle.setLength(__ctrlIndex, 65559, 0, 1);
				__ctrlStyle.setColor(__ctrlIndex, 30, new Color(11974326));
				__ctrlStyle.setLength(__ctrlIndex, 19, 11, 0);
				__ctrlStyle.setLength(__ctrlIndex, 65578, 0, 2);
				__ctrlStyle.setValue(__ctrlIndex, 31, "solid");
				__ctrlStyle.setLength(__ctrlIndex, 65581, 0, 2);
				__ctrlStyle.setValue(__ctrlIndex, 131084, "center");
				__ctrlStyle.setLength(__ctrlIndex, 65565, 0, 1);
				__ctrlStyle.setValue(__ctrlIndex, 20, "repeat-x");
				__ctrlStyle.setValue(__ctrlIndex, 196609, "small");
				__ctrlStyle.setColor(__ctrlIndex, 24, new Color(11974326));
				__ctrlStyle.setValue(__ctrlIndex, 28, "solid");
				__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 7);
				__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
				__ctrlStyle.setValue(__ctrlIndex, 196611, "bold");
				__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 7);
				__ctrlStyle.setLength(__ctrlIndex, 65562, 0, 1);
				__ctrlStyle.setColor(__ctrlIndex, 131082, new Color(0));
				__ctrlStyle.setLength(__ctrlIndex, 65580, 0, 0);
				__ctrlStyle.setColor(__ctrlIndex, 16, new Color(16185078));
				__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 7);
				__ctrlStyle.setValue(__ctrlIndex, 25, "solid");
				__ctrlStyle.setLength(__ctrlIndex, 65579, 0, 0);
				__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 7);
				__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 90);
				__ctrlStyle.setColor(__ctrlIndex, 21, new Color(11974326));
				button = new ButtonControl("button", "Search", __ctrlStyle);
				// These three focus settings repeat the properties of the focused button rule
				// cmds2[0] in initStyles.
				button.setFocusColor(16, new Color(1278160));
				button.setFocusValue(17, "assets/modeselector_focus.png");
				button.setFocusColor(131082, new Color(16777215));
				// The handler name is a plain string, so a rename on either side is not caught at
				// compile time.
				button.setAttribute("onclick", "u1_button1_onclick");
				controlHolder3.add(button);
				button.setState( (short) 0 );

		//padded
		__ctrlIndex = 210;
		// Matches the padded rule at cmds[22]. The text node below is given the same Command2
		// instance as the paragraph.
		__ctrlStyle = new Command2();
		__ctrlStyle.setValue(__ctrlIndex, 196609, "small");
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 10);
		__ctrlStyle.setValue(__ctrlIndex, 131084, "left");
		pad = new Paragraph(false, __ctrlStyle);
		pad.setClassName("padded");
		bodyRow.add(pad);
		pad.setState((short) 0);
		msg = new TextNode("'*': indicates required fields", __ctrlStyle);
		pad.add(msg);
		msg.setState((short) 0);

		//status
		__ctrlStyle = new Command2();
		// The status block gets an empty Command2 and no class name. It is added to the stage, not
		// to appBody, so it follows appBody among the stage's children. After createPage returns,
		// its id "status" is the only handle to it.
		res = new Block(__ctrlStyle);
		res.setId("status");
		stage.add(res);
		res.setState((short)0);
		
		//messageBox
		__ctrlIndex = 468;
		// Matches the messageBox rule at cmds[6]. It is added to the stage after status, and its
		// only child is the message block.
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 19, 11, 0);
		__ctrlStyle.setValue(__ctrlIndex, 196622, "hidden");
		__ctrlStyle.setValue(__ctrlIndex, 20, "repeat");
		__ctrlStyle.setValue(__ctrlIndex, 17, "assets/overlaybg.png");
		__ctrlStyle.setLength(__ctrlIndex, 65588, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65591, 0, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65572, 11, 100);
		__ctrlStyle.setValue(__ctrlIndex, 65589, "fixed");
		__ctrlStyle.setLength(__ctrlIndex, 18, 10, 0);
		__ctrlStyle.setLength(__ctrlIndex, 65577, 10, 100);
		messageBoxControl = new Block(__ctrlStyle);
		messageBoxControl.setLayout(3);
		messageBoxControl.setId("messageBox");
		stage.add(messageBoxControl);
		messageBoxControl.setState((short) 0);
		
		//message
		__ctrlIndex = 452;
		__ctrlStyle = new Command2();
		__ctrlStyle.setLength(__ctrlIndex, 65568, 0, 1);
		__ctrlStyle.setColor(__ctrlIndex, 24, new Color(0));
		__ctrlStyle.setColor(__ctrlIndex, 27, new Color(0));
		__ctrlStyle.setLength(__ctrlIndex, 65584, 0, 6);
		__ctrlStyle.setValue(__ctrlIndex, 28, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65582, 0, 6);
		__ctrlStyle.setValue(__ctrlIndex, 22, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65559, 0, 1);
		__ctrlStyle.setColor(__ctrlIndex, 30, new Color(0));
		__ctrlStyle.setLength(__ctrlIndex, 65562, 0, 1);
		__ctrlStyle.setValue((short) -32768, 196622, "hidden");
		__ctrlStyle.setLength(__ctrlIndex, 65578, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65580, 0, 10);
		__ctrlStyle.setColor(__ctrlIndex, 16, new Color(16777215));
		__ctrlStyle.setValue(__ctrlIndex, 25, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65583, 0, 6);
		__ctrlStyle.setLength(__ctrlIndex, 65579, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65585, 0, 6);
		__ctrlStyle.setValue(__ctrlIndex, 31, "solid");
		__ctrlStyle.setLength(__ctrlIndex, 65581, 0, 10);
		__ctrlStyle.setLength(__ctrlIndex, 65565, 0, 1);
		__ctrlStyle.setColor(__ctrlIndex, 21, new Color(0));
		// Most calls here match the message rule at cmds[7]. The one setValue that passes (short)
		// -32768 instead of __ctrlIndex has no counterpart in that rule.
		message = new Block(__ctrlStyle);
		message.setId("message");
		messageBoxControl.add(message);
		message.setState((short) 0);
		
		//softkey bar
		__ctrlIndex = 49;
		// Same two colour properties as the softkeybar rule at cmds[32].
		__ctrlStyle = new Command2();
		__ctrlStyle.setColor(__ctrlIndex, 16, new Color(1602485));
		__ctrlStyle.setColor(__ctrlIndex, 131082, new Color(16777215));
		Overlay overlay = new Overlay();
        // The overlay is attached to the screen first and only then styled and given its state.
        this.setOverlay(overlay);
        overlay.setStyle(__ctrlStyle);
        overlay.setState((short) 0);
        
		//about softkey
		__ctrlIndex = 17;
		__ctrlStyle = new Command2();
		__ctrlStyle.setColor(__ctrlIndex, 131082, new Color(16777215));
		// Sets the same single property as the leftsoftkey and rightsoftkey rules at cmds[33] and
		// cmds[34].
		SoftKey aboutKey = new SoftKey("About");
		aboutKey.setStyle(__ctrlStyle);
		aboutKey.setState((short) 0);
		// As with the Search button, the handler is named by a string the compiler never checks.
		aboutKey.setAttribute("onclick", "key1_onclick");
		// This is the only key added, so the overlay carries just the About key.
		overlay.addKey(aboutKey, KeyCodes.SOFTKEY_SLOT);
		// On this path the stage, overlay and both style arrays are fully set before the page is
		// returned.
		return page;
	}
    /**
     * Order matters here: one loadScript(null) call, then both class registrations, then the four
     * named script loads. Every registration therefore happens before any named script is loaded.
     */
    public final void setPage(Page page)
    {
        // The null load runs before registration; the named loads all come after it.
        page.loadScript(null);
        // Each class is registered under a script-side name.
        page.registerClass("CMXMLHttpRequest", XmlHttpRequest.class, XmlHttpRequest.class);
        // Each registration passes the same class as both the second and third argument.
        page.registerClass("CMJSON", JsonObject.class, JsonObject.class);
        
        // Runs for i = 1 to 4 inclusive and builds each name by appending i to "s". For example, i
        // = 3 yields "s3", so scripts load as s1, s2, s3, s4. Changing the bound changes how many
        // scripts load.
        for(int i = 1; i <= 4; i++)
            page.loadScript((new StringBuffer()).append("s").append(i).toString());

    }

    /**
     * Builds the shared rule sheet: 35 rules go into super.commands and 3 focus rules into
     * super.altCommands. Each rule is a Command2 with one Selector, and every property call passes
     * (short) 16384 as its index. createPage instead uses a different index for each kind of
     * element.
     */
    private void initStyles()
    {
    	// The array length must equal the number of rules; slots 0 to 34 are each filled below.
    	// The outermost Selector's final argument equals 35 minus the slot: cmds[0] carries 35,
    	// cmds[9] carries 26 and cmds[34] carries 1. A new rule needs both a larger array and a
    	// place in that sequence.
    	Command2 cmds[] = new Command2[35];
       
        Command2 c7 = new Command2();
        // The first three Selector strings line up with ids from setId, class names from
        // setClassName, and element names such as body or button. The sixth argument chains
        // another Selector, which carries 0 as its final argument, as every chained Selector here
        // does. This rule chains class "name" to class "listing" to id "appBadge".
        c7.setSelector(new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, new Selector("appBadge", null, null, false, null, null, 0), 0), 35));
        c7.setValue((short) 16384, 196609, "medium");
        cmds[0] = c7;
        c7 = new Command2();
        // Mirrors the inline badge style in createPage call for call.
        c7.setSelector(new Selector("appBadge", null, null, false, null, null, 34));
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 17, "assets/badgebg.png");
        c7.setLength((short) 16384, 65584, 0, 5);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setLength((short) 16384, 65582, 0, 5);
        c7.setValue((short) 16384, 22, "solid");
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setLength((short) 16384, 19, 11, 100);
        c7.setColor((short) 16384, 16, new Color(16777215));
        c7.setLength((short) 16384, 65583, 0, 5);
        c7.setLength((short) 16384, 65585, 0, 5);
        c7.setValue((short) 16384, 131084, "center");
        c7.setColor((short) 16384, 21, new Color(18045));
        cmds[1] = c7;
        c7 = new Command2();
        // Has a selector but no properties.
        c7.setSelector(new Selector("appBadgeImg", null, null, false, null, null, 33));
        cmds[2] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector("headerBar", null, null, false, null, null, 32));
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 196609, "small");
        c7.setValue((short) 16384, 17, "assets/headerbg.png");
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setValue((short) 16384, 22, "solid");
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setColor((short) 16384, 131082, new Color(18045));
        c7.setLength((short) 16384, 19, 11, 100);
        c7.setColor((short) 16384, 16, new Color(16777215));
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setValue((short) 16384, 131084, "center");
        c7.setColor((short) 16384, 21, new Color(18045));
        cmds[3] = c7;
        c7 = new Command2();
        // Mirrors the inline appBody style.
        c7.setSelector(new Selector("appBody", null, null, false, null, null, 31));
        c7.setLength((short) 16384, 19, 11, 100);
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 17, "assets/shadowdown.png");
        c7.setLength((short) 16384, 65585, 0, 3);
        c7.setLength((short) 16384, 65582, 0, 10);
        c7.setLength((short) 16384, 18, 10, 0);
        cmds[4] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector("fld_to", null, null, false, null, null, 30));
        c7.setValue((short) 16384, 196611, "bold");
        cmds[5] = c7;
        c7 = new Command2();
        // Mirrors the inline messageBox style.
        c7.setSelector(new Selector("messageBox", null, null, false, null, null, 29));
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setValue((short) 16384, 20, "repeat");
        c7.setValue((short) 16384, 196622, "hidden");
        c7.setValue((short) 16384, 17, "assets/overlaybg.png");
        c7.setLength((short) 16384, 65588, 0, 0);
        c7.setLength((short) 16384, 65572, 11, 100);
        c7.setLength((short) 16384, 65591, 0, 0);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setValue((short) 16384, 65589, "fixed");
        c7.setLength((short) 16384, 65577, 10, 100);
        cmds[6] = c7;
        c7 = new Command2();
        // Mirrors the inline message style, apart from the one hidden value set there with index
        // -32768.
        c7.setSelector(new Selector("message", null, null, false, null, null, 28));
        c7.setLength((short) 16384, 65568, 0, 1);
        c7.setColor((short) 16384, 24, new Color(0));
        c7.setColor((short) 16384, 27, new Color(0));
        c7.setLength((short) 16384, 65584, 0, 6);
        c7.setValue((short) 16384, 28, "solid");
        c7.setLength((short) 16384, 65582, 0, 6);
        c7.setValue((short) 16384, 22, "solid");
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setColor((short) 16384, 30, new Color(0));
        c7.setLength((short) 16384, 65562, 0, 1);
        c7.setLength((short) 16384, 65578, 0, 10);
        c7.setLength((short) 16384, 65580, 0, 10);
        c7.setColor((short) 16384, 16, new Color(16777215));
        c7.setLength((short) 16384, 65583, 0, 6);
        c7.setValue((short) 16384, 25, "solid");
        c7.setLength((short) 16384, 65585, 0, 6);
        c7.setLength((short) 16384, 65579, 0, 10);
        c7.setValue((short) 16384, 31, "solid");
        c7.setLength((short) 16384, 65581, 0, 10);
        c7.setColor((short) 16384, 21, new Color(0));
        c7.setLength((short) 16384, 65565, 0, 1);
        cmds[7] = c7;
        c7 = new Command2();
        // Chains element "a" to class "name" to class "listing", one level deeper than cmds[10],
        // which styles class "name" itself.
        c7.setSelector(new Selector(null, null, "a", false, null, new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 27));
        c7.setValue((short) 16384, 196611, "bold");
        cmds[8] = c7;
        c7 = new Command2();
        // Chains element "img" to class "shot" to class "listing". Its two size-style lengths of
        // 42 sit inside the 45 that cmds[11] gives the enclosing "shot" class.
        c7.setSelector(new Selector(null, null, "img", false, null, new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 26));
        c7.setLength((short) 16384, 65568, 0, 1);
        c7.setColor((short) 16384, 24, new Color(14737632));
        c7.setColor((short) 16384, 27, new Color(14737632));
        c7.setValue((short) 16384, 28, "solid");
        c7.setValue((short) 16384, 22, "solid");
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setColor((short) 16384, 30, new Color(14737632));
        c7.setLength((short) 16384, 65562, 0, 1);
        c7.setColor((short) 16384, 16, new Color(16777215));
        c7.setValue((short) 16384, 25, "solid");
        c7.setLength((short) 16384, 65572, 0, 42);
        c7.setValue((short) 16384, 31, "solid");
        c7.setLength((short) 16384, 65577, 0, 42);
        c7.setLength((short) 16384, 65565, 0, 1);
        c7.setColor((short) 16384, 21, new Color(14737632));
        cmds[9] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 25));
        c7.setLength((short) 16384, 65585, 0, 3);
        cmds[10] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 24));
        c7.setLength((short) 16384, 65583, 0, 4);
        c7.setLength((short) 16384, 65582, 0, 4);
        c7.setLength((short) 16384, 65577, 0, 45);
        cmds[11] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "address", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 23));
        c7.setLength((short) 16384, 65577, 10, 45);
        cmds[12] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "details", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 22));
        cmds[13] = c7;
        c7 = new Command2();
        // Sets both a class and an element name, "input" each time, so it targets input elements
        // that carry class "input", as term and near do. It mirrors their inline style.
        c7.setSelector(new Selector(null, "input", "input", false, null, null, 21));
        c7.setLength((short) 16384, 65568, 0, 1);
        c7.setValue((short) 16384, 17, "assets/shadowdown.png");
        c7.setColor((short) 16384, 27, new Color(11974326));
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setValue((short) 16384, 22, "solid");
        c7.setColor((short) 16384, 30, new Color(11974326));
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setLength((short) 16384, 65578, 0, 0);
        c7.setValue((short) 16384, 31, "solid");
        c7.setLength((short) 16384, 65581, 0, 0);
        c7.setValue((short) 16384, 131084, "left");
        c7.setLength((short) 16384, 65565, 0, 1);
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 196609, "small");
        c7.setColor((short) 16384, 24, new Color(11974326));
        c7.setValue((short) 16384, 28, "solid");
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setValue((short) 16384, 196611, "bold");
        c7.setLength((short) 16384, 65562, 0, 1);
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setValue((short) 16384, 25, "solid");
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65577, 10, 90);
        c7.setColor((short) 16384, 21, new Color(11974326));
        cmds[14] = c7;
        c7 = new Command2();
        // Targets td elements chained to class "listing"; only one of its four lengths is
        // non-zero.
        c7.setSelector(new Selector(null, null, "td", false, null, new Selector(null, "listing", null, false, null, null, 0), 20));
        c7.setLength((short) 16384, 65583, 0, 0);
        c7.setLength((short) 16384, 65585, 0, 0);
        c7.setLength((short) 16384, 65584, 0, 4);
        c7.setLength((short) 16384, 65582, 0, 0);
        c7.setValue((short) 16384, 65597, "top");
        cmds[15] = c7;
        c7 = new Command2();
        // Sets "none" and "block" values and a colour for links chained to class "listing"; the
        // span rule below also uses "block".
        c7.setSelector(new Selector(null, null, "a", false, null, new Selector(null, "listing", null, false, null, null, 0), 19));
        c7.setValue((short) 16384, 62, "none");
        c7.setValue((short) 16384, 65570, "block");
        c7.setColor((short) 16384, 131082, new Color(204));
        cmds[16] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, null, "span", false, null, new Selector(null, "listing", null, false, null, null, 0), 18));
        c7.setValue((short) 16384, 65570, "block");
        c7.setValue((short) 16384, 131084, "left");
        cmds[17] = c7;
        c7 = new Command2();
        // Targets class "selector"; it zeroes nine lengths and sets a colour on property 131082.
        c7.setSelector(new Selector(null, "selector", null, false, null, null, 17));
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setLength((short) 16384, 65578, 0, 0);
        c7.setLength((short) 16384, 65583, 0, 0);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65585, 0, 0);
        c7.setValue((short) 16384, 196614, "none");
        c7.setLength((short) 16384, 65584, 0, 0);
        c7.setLength((short) 16384, 65582, 0, 0);
        c7.setLength((short) 16384, 65581, 0, 0);
        c7.setColor((short) 16384, 131082, new Color(16711680));
        cmds[18] = c7;
        c7 = new Command2();
        // Mirrors the inline style of all three controlHolder blocks.
        c7.setSelector(new Selector(null, "controlHolder", null, false, null, null, 16));
        c7.setLength((short) 16384, 65583, 0, 3);
        c7.setLength((short) 16384, 65585, 0, 0);
        c7.setLength((short) 16384, 65584, 0, 3);
        c7.setLength((short) 16384, 65582, 0, 3);
        c7.setValue((short) 16384, 131084, "center");
        cmds[19] = c7;
        c7 = new Command2();
        // Mirrors the inline style of both row blocks.
        c7.setSelector(new Selector(null, "row", null, false, null, null, 15));
        c7.setValue((short) 16384, 25, "none");
        c7.setValue((short) 16384, 28, "none");
        c7.setValue((short) 16384, 31, "none");
        c7.setValue((short) 16384, 22, "none");
        c7.setLength((short) 16384, 65577, 10, 100);
        cmds[20] = c7;
        c7 = new Command2();
        // Mirrors the inline style of both entry blocks.
        c7.setSelector(new Selector(null, "entry", null, false, null, null, 14));
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setValue((short) 16384, 131084, "left");
        cmds[21] = c7;
        c7 = new Command2();
        // Mirrors the inline style of the hint paragraph.
        c7.setSelector(new Selector(null, "padded", null, false, null, null, 13));
        c7.setValue((short) 16384, 196609, "small");
        c7.setLength((short) 16384, 65583, 0, 10);
        c7.setLength((short) 16384, 65585, 0, 10);
        c7.setLength((short) 16384, 65584, 0, 10);
        c7.setLength((short) 16384, 65582, 0, 10);
        c7.setValue((short) 16384, 131084, "left");
        cmds[22] = c7;
        c7 = new Command2();
        // The error, warning, info and success rules each set only property 131082, with a
        // different colour value in each rule.
        c7.setSelector(new Selector(null, "error", null, false, null, null, 12));
        c7.setColor((short) 16384, 131082, new Color(16711680));
        cmds[23] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "warning", null, false, null, null, 11));
        c7.setColor((short) 16384, 131082, new Color(16763904));
        cmds[24] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "info", null, false, null, null, 10));
        c7.setColor((short) 16384, 131082, new Color(204));
        cmds[25] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, "success", null, false, null, null, 9));
        c7.setColor((short) 16384, 131082, new Color(39168));
        cmds[26] = c7;
        c7 = new Command2();
        // Sets border-like values and a full-width length for class "listing", the class several
        // earlier rules chain from.
        c7.setSelector(new Selector(null, "listing", null, false, null, null, 8));
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setLength((short) 16384, 65578, 0, 3);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65581, 0, 3);
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setValue((short) 16384, 22, "solid");
        c7.setLength((short) 16384, 65577, 10, 100);
        c7.setColor((short) 16384, 21, new Color(13421772));
        cmds[27] = c7;
        c7 = new Command2();
        // Mirrors the style applied directly to the stage in createPage.
        c7.setSelector(new Selector(null, null, "body", false, null, null, 7));
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 17, "assets/bg.png");
        c7.setLength((short) 16384, 65584, 0, 0);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setLength((short) 16384, 65582, 0, 0);
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setLength((short) 16384, 65578, 0, 0);
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setColor((short) 16384, 16, new Color(15462128));
        c7.setLength((short) 16384, 65583, 0, 0);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65585, 0, 0);
        c7.setLength((short) 16384, 65581, 0, 0);
        cmds[28] = c7;
        c7 = new Command2();
        // Mirrors the inline Search button style.
        c7.setSelector(new Selector(null, null, "button", false, null, null, 6));
        c7.setLength((short) 16384, 65568, 0, 1);
        c7.setValue((short) 16384, 17, "assets/modeselector_bg.png");
        c7.setColor((short) 16384, 27, new Color(11974326));
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setValue((short) 16384, 22, "solid");
        c7.setColor((short) 16384, 30, new Color(11974326));
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setLength((short) 16384, 65578, 0, 2);
        c7.setValue((short) 16384, 31, "solid");
        c7.setLength((short) 16384, 65581, 0, 2);
        c7.setValue((short) 16384, 131084, "center");
        c7.setLength((short) 16384, 65565, 0, 1);
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 196609, "small");
        c7.setColor((short) 16384, 24, new Color(11974326));
        c7.setValue((short) 16384, 28, "solid");
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setValue((short) 16384, 196611, "bold");
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setLength((short) 16384, 65562, 0, 1);
        c7.setColor((short) 16384, 131082, new Color(0));
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setColor((short) 16384, 16, new Color(16185078));
        c7.setValue((short) 16384, 25, "solid");
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65577, 10, 90);
        c7.setColor((short) 16384, 21, new Color(11974326));
        cmds[29] = c7;
        c7 = new Command2();
        // Shares the button rule's properties except two lengths, 65578 and 65581, which are 0
        // here but 2 in the button rule.
        c7.setSelector(new Selector(null, null, "select", false, null, null, 5));
        c7.setLength((short) 16384, 65568, 0, 1);
        c7.setValue((short) 16384, 17, "assets/modeselector_bg.png");
        c7.setColor((short) 16384, 27, new Color(11974326));
        c7.setLength((short) 16384, 65559, 0, 1);
        c7.setValue((short) 16384, 22, "solid");
        c7.setColor((short) 16384, 30, new Color(11974326));
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setLength((short) 16384, 65578, 0, 0);
        c7.setValue((short) 16384, 31, "solid");
        c7.setLength((short) 16384, 65581, 0, 0);
        c7.setValue((short) 16384, 131084, "center");
        c7.setLength((short) 16384, 65565, 0, 1);
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 196609, "small");
        c7.setColor((short) 16384, 24, new Color(11974326));
        c7.setValue((short) 16384, 28, "solid");
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setValue((short) 16384, 196611, "bold");
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setLength((short) 16384, 65562, 0, 1);
        c7.setColor((short) 16384, 131082, new Color(0));
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setColor((short) 16384, 16, new Color(16185078));
        c7.setValue((short) 16384, 25, "solid");
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65577, 10, 90);
        c7.setColor((short) 16384, 21, new Color(11974326));
        cmds[30] = c7;
        c7 = new Command2();
        // Sets value 196611 to "normal", where the button and select rules set it to "bold".
        c7.setSelector(new Selector(null, null, "option", false, null, null, 4));
        c7.setValue((short) 16384, 20, "repeat-x");
        c7.setValue((short) 16384, 196609, "small");
        c7.setValue((short) 16384, 17, "assets/modeselector_bg.png");
        c7.setLength((short) 16384, 65584, 0, 7);
        c7.setValue((short) 16384, 196611, "normal");
        c7.setLength((short) 16384, 65582, 0, 7);
        c7.setLength((short) 16384, 18, 10, 0);
        c7.setColor((short) 16384, 131082, new Color(0));
        c7.setLength((short) 16384, 19, 11, 0);
        c7.setLength((short) 16384, 65578, 0, 0);
        c7.setLength((short) 16384, 65580, 0, 0);
        c7.setColor((short) 16384, 16, new Color(16185078));
        c7.setLength((short) 16384, 65583, 0, 7);
        c7.setLength((short) 16384, 65585, 0, 7);
        c7.setLength((short) 16384, 65579, 0, 0);
        c7.setLength((short) 16384, 65581, 0, 0);
        c7.setValue((short) 16384, 131084, "center");
        cmds[31] = c7;
        c7 = new Command2();
        // Mirrors the style createPage gives the overlay.
        c7.setSelector(new Selector(null, null, "softkeybar", false, null, null, 3));
        c7.setColor((short) 16384, 16, new Color(1602485));
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds[32] = c7;
        c7 = new Command2();
        // This and the rightsoftkey rule set the same single property as the About key's inline
        // style.
        c7.setSelector(new Selector(null, null, "leftsoftkey", false, null, null, 2));
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds[33] = c7;
        c7 = new Command2();
        c7.setSelector(new Selector(null, null, "rightsoftkey", false, null, null, 1));
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds[34] = c7;
        // Assigned only after all 35 slots are filled, so the inherited field never holds a partly
        // built array.
        super.commands = cmds;
        // styles for focused controls
        Command2 cmds2[] = new Command2[3];
        c7 = new Command2();
        // Focus rules pass true as the Selector's fourth argument and count down 3, 2, 1 like the
        // main rules. This one carries the same three properties that createPage sets on the
        // Search button through setFocusColor and setFocusValue.
        c7.setSelector(new Selector(null, null, "button", true, null, null, 3));
        c7.setColor((short) 16384, 16, new Color(1278160));
        c7.setValue((short) 16384, 17, "assets/modeselector_focus.png");
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds2[0] = c7;
        c7 = new Command2();
        // Same three focus properties as the button rule, applied to select elements.
        c7.setSelector(new Selector(null, null, "select", true, null, null, 2));
        c7.setColor((short) 16384, 16, new Color(1278160));
        c7.setValue((short) 16384, 17, "assets/modeselector_focus.png");
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds2[1] = c7;
        c7 = new Command2();
        // Same three focus properties again, for option elements.
        c7.setSelector(new Selector(null, null, "option", true, null, null, 1));
        c7.setColor((short) 16384, 16, new Color(1278160));
        c7.setValue((short) 16384, 17, "assets/modeselector_focus.png");
        c7.setColor((short) 16384, 131082, new Color(16777215));
        cmds2[2] = c7;
        // Like commands, this field is set only once its array is complete, and only when
        // createPage gets past the cutoff test.
        super.altCommands = cmds2;
    }
}
