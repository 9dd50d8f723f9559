/*
 * Builds one fixed, styled screen for a mobile markup toolkit. createPage first fills the
 * inherited commands and altCommands arrays with selector-based style rules. It then builds an
 * element tree on the inherited stage: a header holding a title, and a body holding a paragraph
 * with a link and a centred button. Last, it attaches a soft-key overlay with two keys. Most
 * elements also get their own Command2 whose properties repeat the matching rule, and click
 * behaviour is attached only as handler-name strings. setPage separately registers an action class
 * and entries on a Page.
 */
package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.BrowseUrlHandler;
import unnamed.ButtonControl;
import unnamed.Color;
import unnamed.Command2;
import unnamed.Element;
import unnamed.HtmlElement;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Link;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.Paragraph;
import unnamed.Selector;
import unnamed.SecondaryGlobals;
import unnamed.SoftKey;
import unnamed.TextNode;

/**
 * Declares no fields of its own; all state it writes (stage, commands, altCommands and the overlay
 * set through setOverlay) comes from BaseScreen or above, because none of it is declared here.
 */
public final class AboutPage extends BaseScreen {
   
    /**
     * Only the name is set here; no styles or elements exist until createPage runs.
     */
    public AboutPage() {
        // The name has an HTML file form and is the only identifying value this screen gives
        // itself.
        this.setName("about.html");
    }

    /**
     * Returns a SecondaryGlobals built around this screen, or null once the clock check fails.
     * Before the normal return it has replaced commands and altCommands, restyled stage, added the
     * header and body subtrees to stage, and installed a new overlay. All of these are side
     * effects on this object, not part of the returned value.
     */
    public final Page createPage() {
        
        // beta build expires after 2008-12-16 13:49 UTC
        if (System.currentTimeMillis() > 1229435378172L) {
            // The stage style is cleared so the expiry message shows without the body background
            // and padding that the normal path sets later.
            stage.setStyle(null);
            
            // Passing null as the style gives the message no Command2 of its own, unlike every
            // text node built on the normal path.
            TextNode txt = new TextNode("This beta application has expired.", null);
            stage.add(txt);
            // Returning here skips every assignment below, so commands, altCommands and the
            // overlay keep whatever they held before the call.
            return null;
        }

        //styles
        Command2[] commands = new Command2[35];

        // Each rule pairs one Selector with property settings. The last argument of the outermost
        // Selector counts down as the array index rises, so index plus that value is 35 for every
        // slot. For example, slot 0 carries 35, slot 27 ("listing") carries 8 and slot 34 carries
        // 1. Nested Selectors always pass 0 there. Adding a rule means growing the array and
        // keeping this sum.
        Command2 stylebind_0 = new Command2();
        // Selector arguments line up with the elements built below. The first string matches setId
        // values such as "headerBar" and "appBody", the second matches setClass values such as
        // "padded" and "controlHolder", and the third is a tag name such as "body" or "button".
        // Further Selectors are chained through the sixth argument: here class "name", then class
        // "listing", then id "appBadge".
        stylebind_0.setSelector(new Selector(null, "name", null, false, null,
                new Selector(null, "listing", null, false, null, new Selector("appBadge", null, null, false, null, null, 0), 0), 35));
        // Every rule in commands and altCommands passes 0x4000 as the first argument, while each
        // inline element style below passes its own value there (0x71, 0x204, -0x8000 and others).
        // Values come in three forms: a string, a Color, or a pair of ints.
        stylebind_0.setProperty((short)0x4000, 0x30001, "medium");
        // Each built rule is stored at the index its countdown value implies; leaving a slot unset
        // would leave a null in the array handed to the screen.
        commands[0] = stylebind_0;

        Command2 stylebind_1 = new Command2();
        // The id rule below sets its properties in the same order, and to the same values, as the
        // header rule at slot 3, with two differences: slot 3 adds a 0x2000a colour and a second
        // font setting, and uses 7 instead of 5 in its four paired-int padding-like settings.
        stylebind_1.setSelector(new Selector("appBadge",null,null,false,null,null,34));
        stylebind_1.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_1.setProperty((short)0x4000, 0x0011, "assets/badgebg.png");
        // Int pairs put a small first value (0, 10 or 11 in this file) before the amount; the same
        // first value recurs with the same property code across rules.
        stylebind_1.setProperty((short)0x4000, 0x10030, 0, 5);
        stylebind_1.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_1.setProperty((short)0x4000, 0x1002e, 0, 5);
        stylebind_1.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_1.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_1.setProperty((short)0x4000, 0x0013, 11, 100);
        stylebind_1.setProperty((short)0x4000, 0x0010, new Color(0xffffff));
        stylebind_1.setProperty((short)0x4000, 0x1002f, 0, 5);
        stylebind_1.setProperty((short)0x4000, 0x10031, 0, 5);
        stylebind_1.setProperty((short)0x4000, 0x2000c, "center");
        stylebind_1.setProperty((short)0x4000, 0x0015, new Color(0x00467d));
        commands[1] = stylebind_1;

        Command2 stylebind_2 = new Command2();
        // This rule has a selector but no setProperty calls, so its slot holds a Command2 with
        // nothing set on it.
        stylebind_2.setSelector(new Selector("appBadgeImg",null,null,false,null,null,33));
        commands[2] = stylebind_2;

        Command2 stylebind_3 = new Command2();
        // The inline style built for the header element later repeats this rule property for
        // property, value for value, in the same order. Changing one without the other makes the
        // rule and the inline style disagree.
        stylebind_3.setSelector(new Selector("headerBar",null,null,false,null,null,32));
        stylebind_3.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_3.setProperty((short)0x4000, 0x30001, "small");
        stylebind_3.setProperty((short)0x4000, 0x0011, "assets/headerbg.png");
        stylebind_3.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_3.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_3.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_3.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_3.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_3.setProperty((short)0x4000, 0x2000a, new Color(0x00467d));
        stylebind_3.setProperty((short)0x4000, 0x0013, 11, 100);
        stylebind_3.setProperty((short)0x4000, 0x0010, new Color(0xffffff));
        stylebind_3.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_3.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_3.setProperty((short)0x4000, 0x2000c, "center");
        stylebind_3.setProperty((short)0x4000, 0x0015, new Color(0x00467d));
        commands[3] = stylebind_3;

        Command2 stylebind_4 = new Command2();
        // Matches the inline style given to the appBody element later, property for property; both
        // must change together.
        stylebind_4.setSelector(new Selector("appBody",null,null,false,null,null,31));
        stylebind_4.setProperty((short)0x4000, 0x0013, 11, 100);
        stylebind_4.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_4.setProperty((short)0x4000, 0x0011, "assets/shadowdown.png");
        stylebind_4.setProperty((short)0x4000, 0x10031, 0, 3);
        stylebind_4.setProperty((short)0x4000, 0x1002e, 0, 10);
        stylebind_4.setProperty((short)0x4000, 0x0012, 10, 0);
        commands[4] = stylebind_4;

        Command2 stylebind_5 = new Command2();
        stylebind_5.setSelector(new Selector("fld_to",null,null,false,null,null,30));
        stylebind_5.setProperty((short)0x4000, 0x30003, "bold");
        commands[5] = stylebind_5;

        Command2 stylebind_6 = new Command2();
        // Sets the fixed-position, full-size-looking group of values on one id, using a repeating
        // overlay image as its background.
        stylebind_6.setSelector(new Selector("messageBox",null,null,false,null,null,29));
        stylebind_6.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_6.setProperty((short)0x4000, 0x0014, "repeat");
        stylebind_6.setProperty((short)0x4000, 0x3000e, "hidden");
        stylebind_6.setProperty((short)0x4000, 0x0011, "assets/overlaybg.png");
        stylebind_6.setProperty((short)0x4000, 0x10034, 0, 0);
        stylebind_6.setProperty((short)0x4000, 0x10024, 11, 100);
        stylebind_6.setProperty((short)0x4000, 0x10037, 0, 0);
        stylebind_6.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_6.setProperty((short)0x4000, 0x10035, "fixed");
        stylebind_6.setProperty((short)0x4000, 0x10029, 10, 100);
        commands[6] = stylebind_6;

        Command2 stylebind_7 = new Command2();
        // The four border-like groups (0x0018 and 0x001b to 0x001f, and 0x10017 to 0x10020) share
        // one colour and width here, and the same groups recur with other colours in the img and
        // input rules below.
        stylebind_7.setSelector(new Selector("message",null,null,false,null,null,28));
        stylebind_7.setProperty((short)0x4000, 0x10020, 0, 1);
        stylebind_7.setProperty((short)0x4000, 0x0018, new Color(0x000000));
        stylebind_7.setProperty((short)0x4000, 0x001b, new Color(0x000000));
        stylebind_7.setProperty((short)0x4000, 0x10030, 0, 6);
        stylebind_7.setProperty((short)0x4000, 0x001c, "solid");
        stylebind_7.setProperty((short)0x4000, 0x1002e, 0, 6);
        stylebind_7.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_7.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_7.setProperty((short)0x4000, 0x001e, new Color(0x000000));
        stylebind_7.setProperty((short)0x4000, 0x1001a, 0, 1);
        stylebind_7.setProperty((short)0x4000, 0x1002a, 0, 10);
        stylebind_7.setProperty((short)0x4000, 0x1002c, 0, 10);
        stylebind_7.setProperty((short)0x4000, 0x0010, new Color(0xffffff));
        stylebind_7.setProperty((short)0x4000, 0x1002f, 0, 6);
        stylebind_7.setProperty((short)0x4000, 0x0019, "solid");
        stylebind_7.setProperty((short)0x4000, 0x10031, 0, 6);
        stylebind_7.setProperty((short)0x4000, 0x1002b, 0, 10);
        stylebind_7.setProperty((short)0x4000, 0x001f, "solid");
        stylebind_7.setProperty((short)0x4000, 0x1002d, 0, 10);
        stylebind_7.setProperty((short)0x4000, 0x0015, new Color(0x000000));
        stylebind_7.setProperty((short)0x4000, 0x1001d, 0, 1);
        commands[7] = stylebind_7;

        Command2 stylebind_8 = new Command2();
        // A tag selector ("a") chained to class "name" and then class "listing"; its only setting
        // is the bold value shared by slots 5 and 14.
        stylebind_8.setSelector(new Selector(null, null, "a", false, null,
                new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 27));
        stylebind_8.setProperty((short)0x4000, 0x30003, "bold");
        commands[8] = stylebind_8;

        Command2 stylebind_9 = new Command2();
        // Tag "img" chained under class "shot" and then "listing", giving a pale grey frame; the
        // same 42 is used for both 0x10024 and 0x10029.
        stylebind_9.setSelector(new Selector(null, null, "img", false, null,
                new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 26));
        stylebind_9.setProperty((short)0x4000, 0x10020, 0, 1);
        stylebind_9.setProperty((short)0x4000, 0x0018, new Color(0xe0e0e0));
        stylebind_9.setProperty((short)0x4000, 0x001b, new Color(0xe0e0e0));
        stylebind_9.setProperty((short)0x4000, 0x001c, "solid");
        stylebind_9.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_9.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_9.setProperty((short)0x4000, 0x001e, new Color(0xe0e0e0));
        stylebind_9.setProperty((short)0x4000, 0x1001a, 0, 1);
        stylebind_9.setProperty((short)0x4000, 0x0010, new Color(0xffffff));
        stylebind_9.setProperty((short)0x4000, 0x0019, "solid");
        stylebind_9.setProperty((short)0x4000, 0x10024, 0, 42);
        stylebind_9.setProperty((short)0x4000, 0x001f, "solid");
        stylebind_9.setProperty((short)0x4000, 0x10029, 0, 42);
        stylebind_9.setProperty((short)0x4000, 0x1001d, 0, 1);
        stylebind_9.setProperty((short)0x4000, 0x0015, new Color(0xe0e0e0));
        commands[9] = stylebind_9;

        Command2 stylebind_10 = new Command2();
        // Together with slots 11 to 17, this rule styles parts nested under class "listing", each
        // through a one-level chain, except slot 13, which sets nothing.
        stylebind_10.setSelector(new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 25));
        stylebind_10.setProperty((short)0x4000, 0x10031, 0, 3);
        commands[10] = stylebind_10;

        Command2 stylebind_11 = new Command2();
        stylebind_11.setSelector(new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 24));
        stylebind_11.setProperty((short)0x4000, 0x1002f, 0, 4);
        stylebind_11.setProperty((short)0x4000, 0x1002e, 0, 4);
        stylebind_11.setProperty((short)0x4000, 0x10029, 0, 45);
        commands[11] = stylebind_11;

        Command2 stylebind_12 = new Command2();
        stylebind_12.setSelector(new Selector(null, "address", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 23));
        stylebind_12.setProperty((short)0x4000, 0x10029, 10, 45);
        commands[12] = stylebind_12;

        Command2 stylebind_13 = new Command2();
        stylebind_13.setSelector(new Selector(null, "details", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 22));
        commands[13] = stylebind_13;

        Command2 stylebind_14 = new Command2();
        // Sets both class and tag to "input", so the second and third Selector arguments are both
        // filled on one selector.
        stylebind_14.setSelector(new Selector(null, "input", "input", false, null, null, 21));
        stylebind_14.setProperty((short)0x4000, 0x10020, 0, 1);
        stylebind_14.setProperty((short)0x4000, 0x0011, "assets/shadowdown.png");
        stylebind_14.setProperty((short)0x4000, 0x001b, new Color(0xb6b6b6));
        stylebind_14.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_14.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_14.setProperty((short)0x4000, 0x001e, new Color(0xb6b6b6));
        stylebind_14.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_14.setProperty((short)0x4000, 0x1002a, 0, 0);
        stylebind_14.setProperty((short)0x4000, 0x001f, "solid");
        stylebind_14.setProperty((short)0x4000, 0x1002d, 0, 0);
        stylebind_14.setProperty((short)0x4000, 0x2000c, "left");
        stylebind_14.setProperty((short)0x4000, 0x1001d, 0, 1);
        stylebind_14.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_14.setProperty((short)0x4000, 0x30001, "small");
        stylebind_14.setProperty((short)0x4000, 0x0018, new Color(0xb6b6b6));
        stylebind_14.setProperty((short)0x4000, 0x001c, "solid");
        stylebind_14.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_14.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_14.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_14.setProperty((short)0x4000, 0x30003, "bold");
        stylebind_14.setProperty((short)0x4000, 0x1001a, 0, 1);
        stylebind_14.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_14.setProperty((short)0x4000, 0x0019, "solid");
        stylebind_14.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_14.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_14.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_14.setProperty((short)0x4000, 0x10029, 10, 90);
        stylebind_14.setProperty((short)0x4000, 0x0015, new Color(0xb6b6b6));
        commands[14] = stylebind_14;

        Command2 stylebind_15 = new Command2();
        // Table cells under "listing" get zero on three sides and 4 on one, plus a "top" value.
        stylebind_15.setSelector(new Selector(null, null, "td", false, null, new Selector(null, "listing", null, false, null, null, 0), 20));
        stylebind_15.setProperty((short)0x4000, 0x1002f, 0, 0);
        stylebind_15.setProperty((short)0x4000, 0x10031, 0, 0);
        stylebind_15.setProperty((short)0x4000, 0x10030, 0, 4);
        stylebind_15.setProperty((short)0x4000, 0x1002e, 0, 0);
        stylebind_15.setProperty((short)0x4000, 0x1003d, "top");
        commands[15] = stylebind_15;

        Command2 stylebind_16 = new Command2();
        stylebind_16.setSelector(new Selector(null, null, "a", false, null, new Selector(null, "listing", null, false, null, null, 0), 19));
        stylebind_16.setProperty((short)0x4000, 0x003e, "none");
        stylebind_16.setProperty((short)0x4000, 0x10022, "block");
        stylebind_16.setProperty((short)0x4000, 0x2000a, new Color(0x0000cc));
        commands[16] = stylebind_16;

        Command2 stylebind_17 = new Command2();
        stylebind_17.setSelector(new Selector(null, null, "span", false, null, new Selector(null, "listing", null, false, null, null, 0), 18));
        stylebind_17.setProperty((short)0x4000, 0x10022, "block");
        stylebind_17.setProperty((short)0x4000, 0x2000c, "left");
        commands[17] = stylebind_17;

        Command2 stylebind_18 = new Command2();
        // Zeroes all eight paired-int spacing codes (0x1002a to 0x1002f, 0x10030, 0x10031) for
        // class "selector" and sets a red colour on 0x2000a.
        stylebind_18.setSelector(new Selector(null, "selector", null, false, null, null, 17));
        stylebind_18.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x1002a, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x1002f, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x10031, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x30006, "none");
        stylebind_18.setProperty((short)0x4000, 0x10030, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x1002e, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x1002d, 0, 0);
        stylebind_18.setProperty((short)0x4000, 0x2000a, new Color(0xff0000));
        commands[18] = stylebind_18;

        Command2 stylebind_19 = new Command2();
        stylebind_19.setSelector(new Selector(null, "controlHolder", null, false, null, null, 16));
        stylebind_19.setProperty((short)0x4000, 0x1002f, 0, 3);
        stylebind_19.setProperty((short)0x4000, 0x10031, 0, 0);
        stylebind_19.setProperty((short)0x4000, 0x10030, 0, 3);
        stylebind_19.setProperty((short)0x4000, 0x1002e, 0, 3);
        stylebind_19.setProperty((short)0x4000, 0x2000c, "center");
        commands[19] = stylebind_19;

        Command2 stylebind_20 = new Command2();
        // Sets all four border-style codes to "none", the opposite of the "solid" values used by
        // the message and input rules.
        stylebind_20.setSelector(new Selector(null,"row",null,false,null,null,15));
        stylebind_20.setProperty((short)0x4000, 0x0019, "none");
        stylebind_20.setProperty((short)0x4000, 0x001c, "none");
        stylebind_20.setProperty((short)0x4000, 0x001f, "none");
        stylebind_20.setProperty((short)0x4000, 0x0016, "none");
        stylebind_20.setProperty((short)0x4000, 0x10029, 10, 100);
        commands[20] = stylebind_20;

        Command2 stylebind_21 = new Command2();
        stylebind_21.setSelector(new Selector(null,"entry",null,false,null,null,14));
        stylebind_21.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_21.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_21.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_21.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_21.setProperty((short)0x4000, 0x2000c, "left");
        commands[21] = stylebind_21;

        Command2 stylebind_22 = new Command2();
        stylebind_22.setSelector(new Selector(null,"padded",null,false,null,null,13));
        stylebind_22.setProperty((short)0x4000, 0x30001, "small");
        stylebind_22.setProperty((short)0x4000, 0x1002f, 0, 10);
        stylebind_22.setProperty((short)0x4000, 0x10031, 0, 10);
        stylebind_22.setProperty((short)0x4000, 0x10030, 0, 10);
        stylebind_22.setProperty((short)0x4000, 0x1002e, 0, 10);
        stylebind_22.setProperty((short)0x4000, 0x2000c, "left");
        commands[22] = stylebind_22;

        Command2 stylebind_23 = new Command2();
        // Slots 23 to 26 each set only 0x2000a, one colour per class; they differ from one another
        // only in class name and colour.
        stylebind_23.setSelector(new Selector(null,"error",null,false,null,null,12));
        stylebind_23.setProperty((short)0x4000, 0x2000a, new Color(0xff0000));
        commands[23] = stylebind_23;

        Command2 stylebind_24 = new Command2();
        stylebind_24.setSelector(new Selector(null,"warning",null,false,null,null,11));
        stylebind_24.setProperty((short)0x4000, 0x2000a, new Color(0xffcc00));
        commands[24] = stylebind_24;

        Command2 stylebind_25 = new Command2();
        stylebind_25.setSelector(new Selector(null,"info",null,false,null,null,10));
        stylebind_25.setProperty((short)0x4000, 0x2000a, new Color(0x0000cc));
        commands[25] = stylebind_25;

        Command2 stylebind_26 = new Command2();
        stylebind_26.setSelector(new Selector(null,"success",null,false,null,null,9));
        stylebind_26.setProperty((short)0x4000, 0x2000a, new Color(0x009900));
        commands[26] = stylebind_26;

        Command2 stylebind_27 = new Command2();
        // Matches the element classes that the chained rules at slots 0 and 8 to 17 use as their
        // innermost context.
        stylebind_27.setSelector(new Selector(null,"listing",null,false,null,null,8));
        stylebind_27.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_27.setProperty((short)0x4000, 0x1002a, 0, 3);
        stylebind_27.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_27.setProperty((short)0x4000, 0x1002d, 0, 3);
        stylebind_27.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_27.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_27.setProperty((short)0x4000, 0x10029, 10, 100);
        stylebind_27.setProperty((short)0x4000, 0x0015, new Color(0xcccccc));
        commands[27] = stylebind_27;

        Command2 stylebind_28 = new Command2();
        // Uses the same property values as the inline body style set on stage further down; both
        // must be edited together.
        stylebind_28.setSelector(new Selector(null, null, "body", false, null, null, 7));
        stylebind_28.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_28.setProperty((short)0x4000, 0x0011, "assets/bg.png");
        stylebind_28.setProperty((short)0x4000, 0x10030, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_28.setProperty((short)0x4000, 0x1002e, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_28.setProperty((short)0x4000, 0x1002a, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x0010, new Color(0xebeef0));
        stylebind_28.setProperty((short)0x4000, 0x1002f, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x10031, 0, 0);
        stylebind_28.setProperty((short)0x4000, 0x1002d, 0, 0);
        commands[28] = stylebind_28;

        Command2 stylebind_29 = new Command2();
        // Holds the same property set and values as the inline style of the one button built
        // below, in a slightly different order. The focused variant is at altCommands slot 0.
        stylebind_29.setSelector(new Selector(null,null,"button",false,null,null,6));
        stylebind_29.setProperty((short)0x4000, 0x10020, 0, 1);
        stylebind_29.setProperty((short)0x4000, 0x0011, "assets/modeselector_bg.png");
        stylebind_29.setProperty((short)0x4000, 0x001b, new Color(0xb6b6b6));
        stylebind_29.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_29.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_29.setProperty((short)0x4000, 0x001e, new Color(0xb6b6b6));
        stylebind_29.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_29.setProperty((short)0x4000, 0x1002a, 0, 2);
        stylebind_29.setProperty((short)0x4000, 0x001f, "solid");
        stylebind_29.setProperty((short)0x4000, 0x1002d, 0, 2);
        stylebind_29.setProperty((short)0x4000, 0x2000c, "center");
        stylebind_29.setProperty((short)0x4000, 0x1001d, 0, 1);
        stylebind_29.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_29.setProperty((short)0x4000, 0x30001, "small");
        stylebind_29.setProperty((short)0x4000, 0x0018, new Color(0xb6b6b6));
        stylebind_29.setProperty((short)0x4000, 0x001c, "solid");
        stylebind_29.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_29.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_29.setProperty((short)0x4000, 0x30003, "bold");
        stylebind_29.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_29.setProperty((short)0x4000, 0x1001a, 0, 1);
        stylebind_29.setProperty((short)0x4000, 0x2000a, new Color(0x000000));
        stylebind_29.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_29.setProperty((short)0x4000, 0x0010, new Color(0xf6f6f6));
        stylebind_29.setProperty((short)0x4000, 0x0019, "solid");
        stylebind_29.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_29.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_29.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_29.setProperty((short)0x4000, 0x10029, 10, 90);
        stylebind_29.setProperty((short)0x4000, 0x0015, new Color(0xb6b6b6));
        commands[29] = stylebind_29;

        Command2 stylebind_30 = new Command2();
        // Identical to the button rule except for two paired-int codes, 0x1002a and 0x1002d, which
        // are 0,0 here and 0,2 there.
        stylebind_30.setSelector(new Selector(null,null,"select",false,null,null,5));
        stylebind_30.setProperty((short)0x4000, 0x10020, 0, 1);
        stylebind_30.setProperty((short)0x4000, 0x0011, "assets/modeselector_bg.png");
        stylebind_30.setProperty((short)0x4000, 0x001b, new Color(0xb6b6b6));
        stylebind_30.setProperty((short)0x4000, 0x10017, 0, 1);
        stylebind_30.setProperty((short)0x4000, 0x0016, "solid");
        stylebind_30.setProperty((short)0x4000, 0x001e, new Color(0xb6b6b6));
        stylebind_30.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_30.setProperty((short)0x4000, 0x1002a, 0, 0);
        stylebind_30.setProperty((short)0x4000, 0x001f, "solid");
        stylebind_30.setProperty((short)0x4000, 0x1002d, 0, 0);
        stylebind_30.setProperty((short)0x4000, 0x2000c, "center");
        stylebind_30.setProperty((short)0x4000, 0x1001d, 0, 1);
        stylebind_30.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_30.setProperty((short)0x4000, 0x30001, "small");
        stylebind_30.setProperty((short)0x4000, 0x0018, new Color(0xb6b6b6));
        stylebind_30.setProperty((short)0x4000, 0x001c, "solid");
        stylebind_30.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_30.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_30.setProperty((short)0x4000, 0x30003, "bold");
        stylebind_30.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_30.setProperty((short)0x4000, 0x1001a, 0, 1);
        stylebind_30.setProperty((short)0x4000, 0x2000a, new Color(0x000000));
        stylebind_30.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_30.setProperty((short)0x4000, 0x0010, new Color(0xf6f6f6));
        stylebind_30.setProperty((short)0x4000, 0x0019, "solid");
        stylebind_30.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_30.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_30.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_30.setProperty((short)0x4000, 0x10029, 10, 90);
        stylebind_30.setProperty((short)0x4000, 0x0015, new Color(0xb6b6b6));
        commands[30] = stylebind_30;

        Command2 stylebind_31 = new Command2();
        // Drops the border groups of the button and select rules and uses "normal" instead of
        // "bold" for 0x30003.
        stylebind_31.setSelector(new Selector(null,null,"option",false,null,null,4));
        stylebind_31.setProperty((short)0x4000, 0x0014, "repeat-x");
        stylebind_31.setProperty((short)0x4000, 0x30001, "small");
        stylebind_31.setProperty((short)0x4000, 0x0011, "assets/modeselector_bg.png");
        stylebind_31.setProperty((short)0x4000, 0x10030, 0, 7);
        stylebind_31.setProperty((short)0x4000, 0x30003, "normal");
        stylebind_31.setProperty((short)0x4000, 0x1002e, 0, 7);
        stylebind_31.setProperty((short)0x4000, 0x0012, 10, 0);
        stylebind_31.setProperty((short)0x4000, 0x2000a, new Color(0x000000));
        stylebind_31.setProperty((short)0x4000, 0x0013, 11, 0);
        stylebind_31.setProperty((short)0x4000, 0x1002a, 0, 0);
        stylebind_31.setProperty((short)0x4000, 0x1002c, 0, 0);
        stylebind_31.setProperty((short)0x4000, 0x0010, new Color(0xf6f6f6));
        stylebind_31.setProperty((short)0x4000, 0x1002f, 0, 7);
        stylebind_31.setProperty((short)0x4000, 0x10031, 0, 7);
        stylebind_31.setProperty((short)0x4000, 0x1002b, 0, 0);
        stylebind_31.setProperty((short)0x4000, 0x1002d, 0, 0);
        stylebind_31.setProperty((short)0x4000, 0x2000c, "center");
        commands[31] = stylebind_31;

        Command2 stylebind_32 = new Command2();
        // The overlay style built near the end sets the same two colours with its own first
        // argument, as do the two soft-key styles for slots 33 and 34.
        stylebind_32.setSelector(new Selector(null,null,"softkeybar",false,null,null,3));
        stylebind_32.setProperty((short)0x4000, 0x0010, new Color(0x1873b5));
        stylebind_32.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        commands[32] = stylebind_32;

        Command2 stylebind_33 = new Command2();
        stylebind_33.setSelector(new Selector(null,null,"leftsoftkey",false,null,null,2));
        stylebind_33.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        commands[33] = stylebind_33;

        Command2 stylebind_34 = new Command2();
        stylebind_34.setSelector(new Selector(null,null,"rightsoftkey",false,null,null,1));
        stylebind_34.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        commands[34] = stylebind_34;

        // The whole array is assigned in one step after every slot is filled, so the field never
        // holds a partly built array.
        this.commands = commands;

        //alt styles (focused state)
        Command2[] altCommands = new Command2[3];

        // Only these rules pass true as the fourth Selector argument, and their countdown follows
        // the same scheme, scaled to this array: index plus value is 3 (slot 0 carries 3, slot 2
        // carries 1).
        Command2 altstyle_bind_0 = new Command2();
        altstyle_bind_0.setSelector(new Selector(null,null,"button",true,null,null,3));
        altstyle_bind_0.setProperty((short)0x4000, 0x0010, new Color(0x1380d0));
        altstyle_bind_0.setProperty((short)0x4000, 0x0011, "assets/modeselector_focus.png");
        altstyle_bind_0.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        altCommands[0] = altstyle_bind_0;

        Command2 altstyle_bind_1 = new Command2();
        altstyle_bind_1.setSelector(new Selector(null,null,"select",true,null,null,2));
        altstyle_bind_1.setProperty((short)0x4000, 0x0010, new Color(0x1380d0));
        altstyle_bind_1.setProperty((short)0x4000, 0x0011, "assets/modeselector_focus.png");
        altstyle_bind_1.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        altCommands[1] = altstyle_bind_1;

        Command2 altstyle_bind_2 = new Command2();
        altstyle_bind_2.setSelector(new Selector(null,null,"option",true,null,null,1));
        altstyle_bind_2.setProperty((short)0x4000, 0x0010, new Color(0x1380d0));
        altstyle_bind_2.setProperty((short)0x4000, 0x0011, "assets/modeselector_focus.png");
        altstyle_bind_2.setProperty((short)0x4000, 0x2000a, new Color(0xffffff));
        altCommands[2] = altstyle_bind_2;

        // Both rule arrays are in place before the globals object that receives this screen is
        // constructed.
        this.altCommands = altCommands;
        
        // This object is the normal return value; it is built before any element is added to
        // stage.
        SecondaryGlobals page = new SecondaryGlobals(this);

        //body
        Command2 commandbody = new Command2();
        // Inline body style; 0x71 is the first argument for all of its settings, and the values
        // copy rule slot 28.
        commandbody.setProperty((short)0x71, 0x0014, "repeat-x");
        commandbody.setProperty((short)0x71, 0x0011, "assets/bg.png");
        commandbody.setProperty((short)0x71, 0x10030, 0, 0);
        commandbody.setProperty((short)0x71, 0x0012, 10, 0);
        commandbody.setProperty((short)0x71, 0x1002e, 0, 0);
        commandbody.setProperty((short)0x71, 0x0013, 11, 0);
        commandbody.setProperty((short)0x71, 0x1002a, 0, 0);
        commandbody.setProperty((short)0x71, 0x1002c, 0, 0);
        commandbody.setProperty((short)0x71, 0x0010, new Color(0xebeef0));
        commandbody.setProperty((short)0x71, 0x1002f, 0, 0);
        commandbody.setProperty((short)0x71, 0x1002b, 0, 0);
        commandbody.setProperty((short)0x71, 0x10031, 0, 0);
        commandbody.setProperty((short)0x71, 0x1002d, 0, 0);
        // Replaces the stage style, which the expiry path would otherwise have left as null.
        stage.setStyle(commandbody);
        // The layout flags and spacing are set directly on stage, not through properties in the
        // Command2.
        stage.setLayoutFlags(31);
        stage.setSpacing(5);

        //headerBar
        Command2 commandheaderBar = new Command2();
        // Every setting here uses 0x204 and copies rule slot 3; the element built from it gets the
        // matching id right after.
        commandheaderBar.setProperty((short)0x204, 0x0014, "repeat-x");
        commandheaderBar.setProperty((short)0x204, 0x30001, "small");
        commandheaderBar.setProperty((short)0x204, 0x0011, "assets/headerbg.png");
        commandheaderBar.setProperty((short)0x204, 0x10030, 0, 7);
        commandheaderBar.setProperty((short)0x204, 0x0012, 10, 0);
        commandheaderBar.setProperty((short)0x204, 0x1002e, 0, 7);
        commandheaderBar.setProperty((short)0x204, 0x0016, "solid");
        commandheaderBar.setProperty((short)0x204, 0x10017, 0, 1);
        commandheaderBar.setProperty((short)0x204, 0x2000a, new Color(0x00467d));
        commandheaderBar.setProperty((short)0x204, 0x0013, 11, 100);
        commandheaderBar.setProperty((short)0x204, 0x0010, new Color(0xffffff));
        commandheaderBar.setProperty((short)0x204, 0x1002f, 0, 7);
        commandheaderBar.setProperty((short)0x204, 0x10031, 0, 7);
        commandheaderBar.setProperty((short)0x204, 0x2000c, "center");
        commandheaderBar.setProperty((short)0x204, 0x0015, new Color(0x00467d));
        // The Command2 is given at construction; elements below take their style the same way,
        // while the overlay and soft keys take it through setStyle.
        Element eleheaderBar = new Element(commandheaderBar);
        eleheaderBar.setSpacing(3);
        // This id is what rule slot 3 selects.
        eleheaderBar.setId("headerBar");
        stage.add(eleheaderBar);
        // Every setIndex call in this method passes 0, including for siblings under one parent
        // such as headerBar and appBody on stage.
        eleheaderBar.setIndex((short)0);

        //title
        Command2 commandtitle = new Command2();
        // The title, paragraph and link styles all use -0x8000 as the first argument, unlike the
        // block-level styles, each of which uses its own value.
        commandtitle.setProperty((short)(-0x8000), 0x30001, "small");
        commandtitle.setProperty((short)(-0x8000), 0x30003, "bold");
        commandtitle.setProperty((short)(-0x8000), 0x2000c, "center");
        commandtitle.setProperty((short)(-0x8000), 0x2000a, new Color(0x00467d));
        // The title is an inline element nested in the header, so the header's centre alignment
        // and this style's own centre value both apply to it.
        Element eletitle = new InlineElement(8, commandtitle);
        eleheaderBar.add(eletitle);
        eletitle.setIndex((short)0);

        // The text node receives the same Command2 as its parent element, the pattern used for
        // every text node on the normal path.
        TextNode titleText = new TextNode("About Breeze Restaurant Finder", commandtitle);
        eletitle.add(titleText);
        titleText.setIndex((short)0);

        //appBody
        Command2 commandappBody = new Command2();
        // Inline style for appBody; 0x1f4 is used throughout and the values copy rule slot 4.
        commandappBody.setProperty((short)0x1f4, 0x0013, 11, 100);
        commandappBody.setProperty((short)0x1f4, 0x0014, "repeat-x");
        commandappBody.setProperty((short)0x1f4, 0x0011, "assets/shadowdown.png");
        commandappBody.setProperty((short)0x1f4, 0x10031, 0, 3);
        commandappBody.setProperty((short)0x1f4, 0x0012, 10, 0);
        commandappBody.setProperty((short)0x1f4, 0x1002e, 0, 10);
        // appBody is the second child of stage and contains two blocks: the padded text block and
        // the button holder.
        Element eleappBody = new Element(commandappBody);
        eleappBody.setSpacing(5);
        eleappBody.setId("appBody");
        stage.add(eleappBody);
        eleappBody.setIndex((short)0);

        //padded
        Command2 commandpadded = new Command2();
        // Inline copy of rule slot 22 under first argument 0xd2.
        commandpadded.setProperty((short)0xd2, 0x30001, "small");
        commandpadded.setProperty((short)0xd2, 0x1002f, 0, 10);
        commandpadded.setProperty((short)0xd2, 0x10031, 0, 10);
        commandpadded.setProperty((short)0xd2, 0x10030, 0, 10);
        commandpadded.setProperty((short)0xd2, 0x1002e, 0, 10);
        commandpadded.setProperty((short)0xd2, 0x2000c, "left");
        Element elepadded = new Element(commandpadded);
        elepadded.setSpacing(3);
        // This block gets a class rather than an id, which matches how rule slot 22 selects it.
        elepadded.setClass("padded");
        eleappBody.add(elepadded);
        elepadded.setIndex((short)0);

        //p
        Command2 commandparagraph = new Command2();
        commandparagraph.setProperty((short)(-0x8000), 0x30001, "small");
        commandparagraph.setProperty((short)(-0x8000), 0x2000c, "left");
        // The false argument is the only setting the paragraph takes besides its style; the
        // paragraph holds three children: lead-in text, the link and a trailing period.
        Element eleparagraph = new Paragraph(false, commandparagraph);
        elepadded.add(eleparagraph);
        eleparagraph.setIndex((short)0);

        // Lead-in sentence; the link text that follows continues it, so the order of the three add
        // calls sets the reading order.
        TextNode introText = new TextNode("Breeze Restaurant Finder is brought to you by ", commandparagraph);
        eleparagraph.add(introText);
        introText.setIndex((short)0);

        //a
        Command2 commandlink = new Command2();
        // Link style adds an underline value and Color.LINK on 0x2000a on top of the paragraph's
        // font and alignment values.
        commandlink.setProperty((short)(-0x8000), 0x003e, "underline");
        commandlink.setProperty((short)(-0x8000), 0x30001, "small");
        commandlink.setProperty((short)(-0x8000), 0x2000c, "left");
        commandlink.setProperty((short)(-0x8000), 0x2000a, Color.LINK);
        // The href is "#", so the link points back to the same page, and its action is carried
        // only by the onclick attribute set next.
        Element elelink = new Link("#", commandlink);
        // The handler is named by string; clicking runs whatever is registered under that name,
        // not code in this class.
        elelink.setAttribute("onclick", "u2_a1_onclick");
        eleparagraph.add(elelink);
        elelink.setIndex((short)0);

        TextNode linkText = new TextNode("Tidewater Labs", commandlink);
        elelink.add(linkText);
        linkText.setIndex((short)0);

        // The trailing period is added to the paragraph, not to the link, so it is outside the
        // link but shares the link's Command2.
        TextNode periodText = new TextNode(".", commandlink);
        eleparagraph.add(periodText);
        periodText.setIndex((short)0);

        //controlHolder
        Command2 commandcontrolHolder = new Command2();
        // Copies rule slot 19 under first argument 0x102, with 0 for 0x10031 and 3 for the other
        // three sides.
        commandcontrolHolder.setProperty((short)0x102, 0x1002f, 0, 3);
        commandcontrolHolder.setProperty((short)0x102, 0x10031, 0, 0);
        commandcontrolHolder.setProperty((short)0x102, 0x10030, 0, 3);
        commandcontrolHolder.setProperty((short)0x102, 0x1002e, 0, 3);
        commandcontrolHolder.setProperty((short)0x102, 0x2000c, "center");
        Element elecontrolHolder = new Element(commandcontrolHolder);
        elecontrolHolder.setSpacing(3);
        elecontrolHolder.setClass("controlHolder");
        eleappBody.add(elecontrolHolder);
        elecontrolHolder.setIndex((short)0);

        //button1
        Command2 commandbutton1 = new Command2();
        // Inline button style under 0x61, with the same values as rule slot 29.
        commandbutton1.setProperty((short)0x61, 0x10020, 0, 1);
        commandbutton1.setProperty((short)0x61, 0x0011, "assets/modeselector_bg.png");
        commandbutton1.setProperty((short)0x61, 0x001b, new Color(0xb6b6b6));
        commandbutton1.setProperty((short)0x61, 0x0016, "solid");
        commandbutton1.setProperty((short)0x61, 0x10017, 0, 1);
        commandbutton1.setProperty((short)0x61, 0x001e, new Color(0xb6b6b6));
        commandbutton1.setProperty((short)0x61, 0x0013, 11, 0);
        commandbutton1.setProperty((short)0x61, 0x1002a, 0, 2);
        commandbutton1.setProperty((short)0x61, 0x001f, "solid");
        commandbutton1.setProperty((short)0x61, 0x1002d, 0, 2);
        commandbutton1.setProperty((short)0x61, 0x2000c, "center");
        commandbutton1.setProperty((short)0x61, 0x1001d, 0, 1);
        commandbutton1.setProperty((short)0x61, 0x0014, "repeat-x");
        commandbutton1.setProperty((short)0x61, 0x30001, "small");
        commandbutton1.setProperty((short)0x61, 0x0018, new Color(0xb6b6b6));
        commandbutton1.setProperty((short)0x61, 0x001c, "solid");
        commandbutton1.setProperty((short)0x61, 0x10030, 0, 7);
        commandbutton1.setProperty((short)0x61, 0x0012, 10, 0);
        commandbutton1.setProperty((short)0x61, 0x30003, "bold");
        commandbutton1.setProperty((short)0x61, 0x1002e, 0, 7);
        commandbutton1.setProperty((short)0x61, 0x1001a, 0, 1);
        commandbutton1.setProperty((short)0x61, 0x2000a, new Color(0x000000));
        commandbutton1.setProperty((short)0x61, 0x1002c, 0, 0);
        commandbutton1.setProperty((short)0x61, 0x0010, new Color(0xf6f6f6));
        commandbutton1.setProperty((short)0x61, 0x1002f, 0, 7);
        commandbutton1.setProperty((short)0x61, 0x0019, "solid");
        commandbutton1.setProperty((short)0x61, 0x1002b, 0, 0);
        commandbutton1.setProperty((short)0x61, 0x10031, 0, 7);
        commandbutton1.setProperty((short)0x61, 0x10029, 10, 90);
        commandbutton1.setProperty((short)0x61, 0x0015, new Color(0xb6b6b6));
        // The first argument is the control type, the second the visible label; the cast target
        // HtmlElement is what provides setFocusProperty and setAttribute.
        HtmlElement elebutton1 = new ButtonControl("button", "Tell-a-Friend", commandbutton1);
        // properties applied while the button has focus
        elebutton1.setFocusProperty(0x0010, new Color(0x1380d0));
        elebutton1.setFocusProperty(0x0011, "assets/modeselector_focus.png");
        elebutton1.setFocusProperty(0x2000a, new Color(0xffffff));
        // Like the link, the button's action is a handler name attached as an attribute string.
        elebutton1.setAttribute("onclick", "u2_button1_onclick");
        elecontrolHolder.add(elebutton1);
        elebutton1.setIndex((short)0);

        //softkeys
        Command2 commandoverlay = new Command2();
        // Overlay colours under first argument 0x31, matching rule slot 32.
        commandoverlay.setProperty((short)0x31, 0x0010, new Color(0x1873b5));
        commandoverlay.setProperty((short)0x31, 0x2000a, new Color(0xffffff));
        // The overlay is installed on the screen before its style is set and before any soft keys
        // are added to it.
        Overlay eleOverlay = new Overlay();
        // Not added to stage: the overlay is held separately through setOverlay, so it sits
        // outside the element tree built above.
        setOverlay(eleOverlay);
        eleOverlay.setStyle(commandoverlay);
        eleOverlay.setIndex((short)0);
        
        Command2 commandkey0 = new Command2();
        commandkey0.setProperty((short)0x21, 0x2000a, new Color(0xffffff));
        // Left key labelled "Home"; its style sets only a white text colour under 0x21, matching
        // rule slot 33.
        SoftKey elekey0 = new SoftKey("Home");
        elekey0.setStyle(commandkey0);
        elekey0.setIndex((short)0);
        elekey0.setAttribute("onclick", "key0_onclick");
        // The KeyCodes constant picks which soft key position the button fills; the right key is
        // added next with RIGHT_SOFT.
        eleOverlay.addSoftKey(elekey0, KeyCodes.LEFT_SOFT);
           
        Command2 commandkey1 = new Command2();
        commandkey1.setProperty((short)0x11, 0x2000a, new Color(0xffffff));
        SoftKey elekey1 = new SoftKey("About");
        elekey1.setStyle(commandkey1);
        elekey1.setIndex((short)0);
        elekey1.setAttribute("onclick", "key1_onclick");
        // Right key labelled "About" with handler "key1_onclick"; this screen is itself the about
        // screen, so pressing it targets the screen already shown.
        eleOverlay.addSoftKey(elekey1, KeyCodes.RIGHT_SOFT);
        
        // Returns the globals object created before the tree, not the stage or any element.
        return page;
    }
    
    /**
     * Adds three entries to the given page: null first, then "s1" and "s2". Between them it
     * registers one action class under one name. page must not be null, since the first call on it
     * throws NullPointerException otherwise.
     */
    public final void setPage(Page page) {
        // The null entry goes in before the class is registered and before the named entries.
        page.addEntry(null);
        
        //register class to actions
        page.registerClass("CMBrowseUrl", BrowseUrlHandler.class, BrowseUrlHandler.class);
        
        // Inclusive bounds give exactly two passes, i = 1 and 2, producing "s1" then "s2";
        // changing the upper bound changes how many numbered entries exist.
        for (int i =1;  i <= 2; ++i) {
            // Names are built by string concatenation, so pass 1 adds "s1" and pass 2 adds "s2",
            // with no padding.
            page.addEntry("s"+ i);
        }
    }
}
