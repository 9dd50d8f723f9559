/*
 * Builds the screen named results.html: a 35-rule style sheet, a three-rule focus sheet, and a
 * tree of styled nodes attached to the inherited stage, then returns a new ScriptBootstrap as the
 * page root. createPage first compares the clock with a fixed cutoff; past it, the stage gets only
 * a text notice and the method returns null instead of a page. Otherwise the sheets go into the
 * inherited commands and altCommands fields. The body gets a style, margin, padding and an onload
 * name, and the stage gets a header bar, an app body with an info child, and a soft key overlay
 * holding Home and About items. setPage registers command handler classes and named script
 * variables on a page it is given.
 */
package com.rennedor.breeze;

import unnamed.CmBrowseUrlCommand;
import unnamed.CmDialCommand;
import unnamed.Color;
import unnamed.BaseScreen;
import unnamed.Element;
import unnamed.HtmlNode;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Page;
import unnamed.ScriptBootstrap;
import unnamed.Selector;
import unnamed.MenuItem;
import unnamed.Style;
import unnamed.TextNode;

/** Class representing a BREEZE screen. */
public final class ResultsPage extends BaseScreen {
   
   /** Class constructor. Creates a new screen instance. */
   public ResultsPage() {
      // The name is the only thing the constructor sets; every style rule and node is built later,
      // in createPage.
      setName("results.html");
   }
   
   /** Creates the root node of the document page. Returns null and shows an
    *  expiry notice once the beta period is over.
    *  @return the root page node. */ 
   public final Page createPage() {
      // el is reused: it first holds the header bar element and is then reassigned to the app
      // body, so anything attached through it after the reassignment lands under the app body.
      Element el;
      // infoEl has its own variable because el must still name the app body at the moment the info
      // element is attached to it.
      Element infoEl;
      // style is reused for two arrays: first the 35-slot sheet that ends up in commands, then the
      // 3-slot focus sheet that ends up in altCommands.
      Style[] style;
      // A new Style is created for each sheet rule and for each styled node, except that two text
      // nodes in the header are built with the rule of the node made just before them.
      Style rule;
      InlineElement ilel;
      MenuItem item;
      TextNode txt;
      HtmlNode htmlNode;
      Overlay overlay;
      Page page;
      // The wall clock in milliseconds since the epoch is compared with a fixed cutoff. Once past
      // it, the body style is cleared and one text node with a null style is added to the stage.
      // Returning null here means none of the sheets, nodes, overlay or the ScriptBootstrap below
      // are created.
      if (System.currentTimeMillis() > 1229435378172L) {
         // The cast gives the null a Style type, so the call binds to the same setBodyStyle that
         // later receives the full body rule.
         stage.setBodyStyle((Style) null);
         txt = new TextNode("This beta application has expired.", null);
         stage.addNode(txt);
         return null;
      }
      
      // The size must match the rules filled in below, slots 0 to 34. The last argument of each
      // outer Selector counts down from 35 in slot 0 to 1 in slot 34, so slot index plus that
      // argument is always 35. Selectors wrapped inside another pass 0 there. A new rule needs a
      // larger array, a free slot and a value that keeps this countdown.
      style = new Style[35];
      (rule = new Style()).setSelector(new Selector(null, "name", null, false, null, 
         new Selector(null, "listing", null, false, null, 
         new Selector("appBadge", null, null, false, null, null, 0), 0), 35));
      // Every sheet rule passes 16384 as the first argument of addProperty, while the inline node
      // styles further down pass other values there. The value that follows the property code is a
      // keyword string, an asset path, a Color, or a pair of ints.
      rule.addProperty((short) 16384, 196609, "medium");
      style[0] = rule;
      (rule = new Style()).setSelector(new Selector("appBadge", null, null, false, null, null, 34));
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 17, "assets/badgebg.png");
      rule.addProperty((short) 16384, 65584, 0, 5);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 65582, 0, 5);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 19, 11, 100);
      rule.addProperty((short) 16384, 16, new Color(16777215));
      rule.addProperty((short) 16384, 65583, 0, 5);
      rule.addProperty((short) 16384, 65585, 0, 5);
      rule.addProperty((short) 16384, 131084, "center");
      rule.addProperty((short) 16384, 21, new Color(18045));
      style[1] = rule;
      (rule = new Style()).setSelector(new Selector("appBadgeImg", null, null, false, null, null, 33));
      // This rule stores a selector and no properties; the details rule in slot 13 is the same.
      style[2] = rule;
      (rule = new Style()).setSelector(new Selector("headerBar", null, null, false, null, null, 32));
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 17, "assets/headerbg.png");
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 131082, new Color(18045));
      rule.addProperty((short) 16384, 19, 11, 100);
      rule.addProperty((short) 16384, 16, new Color(16777215));
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 131084, "center");
      rule.addProperty((short) 16384, 21, new Color(18045));
      style[3] = rule;
      (rule = new Style()).setSelector(new Selector("appBody", null, null, false, null, null, 31));
      rule.addProperty((short) 16384, 19, 11, 100);
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 17, "assets/shadowdown.png");
      rule.addProperty((short) 16384, 65585, 0, 3);
      rule.addProperty((short) 16384, 65582, 0, 10);
      rule.addProperty((short) 16384, 18, 10, 0);
      style[4] = rule;
      (rule = new Style()).setSelector(new Selector("fld_to", null, null, false, null, null, 30));
      rule.addProperty((short) 16384, 196611, "bold");
      style[5] = rule;
      (rule = new Style()).setSelector(new Selector("messageBox", null, null, false, null, null, 29));
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 20, "repeat");
      // This rule alone sets the 196622 and 65589 properties, with the keywords hidden and fixed.
      rule.addProperty((short) 16384, 196622, "hidden");
      rule.addProperty((short) 16384, 17, "assets/overlaybg.png");
      rule.addProperty((short) 16384, 65588, 0, 0);
      rule.addProperty((short) 16384, 65572, 11, 100);
      rule.addProperty((short) 16384, 65591, 0, 0);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 65589, "fixed");
      rule.addProperty((short) 16384, 65577, 10, 100);
      style[6] = rule;
      (rule = new Style()).setSelector(new Selector("message", null, null, false, null, null, 28));
      rule.addProperty((short) 16384, 65568, 0, 1);
      rule.addProperty((short) 16384, 24, new Color(0));
      rule.addProperty((short) 16384, 27, new Color(0));
      rule.addProperty((short) 16384, 65584, 0, 6);
      rule.addProperty((short) 16384, 28, "solid");
      rule.addProperty((short) 16384, 65582, 0, 6);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 30, new Color(0));
      rule.addProperty((short) 16384, 65562, 0, 1);
      rule.addProperty((short) 16384, 65578, 0, 10);
      rule.addProperty((short) 16384, 65580, 0, 10);
      rule.addProperty((short) 16384, 16, new Color(16777215));
      rule.addProperty((short) 16384, 65583, 0, 6);
      rule.addProperty((short) 16384, 25, "solid");
      rule.addProperty((short) 16384, 65585, 0, 6);
      rule.addProperty((short) 16384, 65579, 0, 10);
      rule.addProperty((short) 16384, 31, "solid");
      rule.addProperty((short) 16384, 65581, 0, 10);
      rule.addProperty((short) 16384, 21, new Color(0));
      rule.addProperty((short) 16384, 65565, 0, 1);
      style[7] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "a", false, null, 
         new Selector(null, "name", null, false, null, 
            new Selector(null, "listing", null, false, null, null, 0), 0), 27));
      rule.addProperty((short) 16384, 196611, "bold");
      style[8] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "img", false, null, 
         new Selector(null, "shot", null, false, null, 
            new Selector(null, "listing", null, false, null, null, 0), 0), 26));
      rule.addProperty((short) 16384, 65568, 0, 1);
      rule.addProperty((short) 16384, 24, new Color(14737632));
      rule.addProperty((short) 16384, 27, new Color(14737632));
      rule.addProperty((short) 16384, 28, "solid");
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 30, new Color(14737632));
      rule.addProperty((short) 16384, 65562, 0, 1);
      rule.addProperty((short) 16384, 16, new Color(16777215));
      rule.addProperty((short) 16384, 25, "solid");
      rule.addProperty((short) 16384, 65572, 0, 42);
      rule.addProperty((short) 16384, 31, "solid");
      rule.addProperty((short) 16384, 65577, 0, 42);
      rule.addProperty((short) 16384, 65565, 0, 1);
      rule.addProperty((short) 16384, 21, new Color(14737632));
      style[9] = rule;
      (rule = new Style()).setSelector(new Selector(null, "name", null, false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 25));
      rule.addProperty((short) 16384, 65585, 0, 3);
      style[10] = rule;
      (rule = new Style()).setSelector(new Selector(null, "shot", null, false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 24));
      rule.addProperty((short) 16384, 65583, 0, 4);
      rule.addProperty((short) 16384, 65582, 0, 4);
      rule.addProperty((short) 16384, 65577, 0, 45);
      style[11] = rule;
      (rule = new Style()).setSelector(new Selector(null, "address", null, false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 23));
      rule.addProperty((short) 16384, 65577, 10, 45);
      style[12] = rule;
      (rule = new Style()).setSelector(new Selector(null, "details", null, false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 22));
      style[13] = rule;
      (rule = new Style()).setSelector(new Selector(null, "input", "input", false, null, null, 21));
      rule.addProperty((short) 16384, 65568, 0, 1);
      // Unlike the button and select rules, the input rule uses the shadowdown image, left
      // alignment and 0, 90 paddings without any text color or fill color.
      rule.addProperty((short) 16384, 17, "assets/shadowdown.png");
      rule.addProperty((short) 16384, 27, new Color(11974326));
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 30, new Color(11974326));
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 65578, 0, 0);
      rule.addProperty((short) 16384, 31, "solid");
      rule.addProperty((short) 16384, 65581, 0, 0);
      rule.addProperty((short) 16384, 131084, "left");
      rule.addProperty((short) 16384, 65565, 0, 1);
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 24, new Color(11974326));
      rule.addProperty((short) 16384, 28, "solid");
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 196611, "bold");
      rule.addProperty((short) 16384, 65562, 0, 1);
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 25, "solid");
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65577, 10, 90);
      rule.addProperty((short) 16384, 21, new Color(11974326));
      style[14] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "td", false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 20));
      rule.addProperty((short) 16384, 65583, 0, 0);
      rule.addProperty((short) 16384, 65585, 0, 0);
      rule.addProperty((short) 16384, 65584, 0, 4);
      rule.addProperty((short) 16384, 65582, 0, 0);
      rule.addProperty((short) 16384, 65597, "top");
      style[15] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "a", false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 19));
      rule.addProperty((short) 16384, 62, "none");
      rule.addProperty((short) 16384, 65570, "block");
      rule.addProperty((short) 16384, 131082, new Color(204));
      style[16] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "span", false, null, 
         new Selector(null, "listing", null, false, null, null, 0), 18));
      rule.addProperty((short) 16384, 65570, "block");
      rule.addProperty((short) 16384, 131084, "left");
      style[17] = rule;
      (rule = new Style()).setSelector(new Selector(null, "selector", null, false, null, null, 17));
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 65578, 0, 0);
      rule.addProperty((short) 16384, 65583, 0, 0);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65585, 0, 0);
      rule.addProperty((short) 16384, 196614, "none");
      rule.addProperty((short) 16384, 65584, 0, 0);
      rule.addProperty((short) 16384, 65582, 0, 0);
      rule.addProperty((short) 16384, 65581, 0, 0);
      rule.addProperty((short) 16384, 131082, new Color(16711680));
      style[18] = rule;
      (rule = new Style()).setSelector(new Selector(null, "controlHolder", null, false, null, null, 16));
      rule.addProperty((short) 16384, 65583, 0, 3);
      rule.addProperty((short) 16384, 65585, 0, 0);
      rule.addProperty((short) 16384, 65584, 0, 3);
      rule.addProperty((short) 16384, 65582, 0, 3);
      rule.addProperty((short) 16384, 131084, "center");
      style[19] = rule;
      (rule = new Style()).setSelector(new Selector(null, "row", null, false, null, null, 15));
      rule.addProperty((short) 16384, 25, "none");
      rule.addProperty((short) 16384, 28, "none");
      rule.addProperty((short) 16384, 31, "none");
      rule.addProperty((short) 16384, 22, "none");
      rule.addProperty((short) 16384, 65577, 10, 100);
      style[20] = rule;
      (rule = new Style()).setSelector(new Selector(null, "entry", null, false, null, null, 14));
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 131084, "left");
      style[21] = rule;
      (rule = new Style()).setSelector(new Selector(null, "padded", null, false, null, null, 13));
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 65583, 0, 10);
      rule.addProperty((short) 16384, 65585, 0, 10);
      rule.addProperty((short) 16384, 65584, 0, 10);
      rule.addProperty((short) 16384, 65582, 0, 10);
      rule.addProperty((short) 16384, 131084, "left");
      style[22] = rule;
      (rule = new Style()).setSelector(new Selector(null, "error", null, false, null, null, 12));
      rule.addProperty((short) 16384, 131082, new Color(16711680));
      style[23] = rule;
      (rule = new Style()).setSelector(new Selector(null, "warning", null, false, null, null, 11));
      rule.addProperty((short) 16384, 131082, new Color(16763904));
      style[24] = rule;
      (rule = new Style()).setSelector(new Selector(null, "info", null, false, null, null, 10));
      rule.addProperty((short) 16384, 131082, new Color(204));
      style[25] = rule;
      (rule = new Style()).setSelector(new Selector(null, "success", null, false, null, null, 9));
      rule.addProperty((short) 16384, 131082, new Color(39168));
      style[26] = rule;
      (rule = new Style()).setSelector(new Selector(null, "listing", null, false, null, null, 8));
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 65578, 0, 3);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65581, 0, 3);
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 65577, 10, 100);
      rule.addProperty((short) 16384, 21, new Color(13421772));
      style[27] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "body", false, null, null, 7));
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 17, "assets/bg.png");
      rule.addProperty((short) 16384, 65584, 0, 0);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 65582, 0, 0);
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 65578, 0, 0);
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 16, new Color(15462128));
      rule.addProperty((short) 16384, 65583, 0, 0);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65585, 0, 0);
      rule.addProperty((short) 16384, 65581, 0, 0);
      style[28] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "button", false, null, null, 6));
      rule.addProperty((short) 16384, 65568, 0, 1);
      rule.addProperty((short) 16384, 17, "assets/modeselector_bg.png");
      rule.addProperty((short) 16384, 27, new Color(11974326));
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 30, new Color(11974326));
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 65578, 0, 2);
      rule.addProperty((short) 16384, 31, "solid");
      rule.addProperty((short) 16384, 65581, 0, 2);
      rule.addProperty((short) 16384, 131084, "center");
      rule.addProperty((short) 16384, 65565, 0, 1);
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 24, new Color(11974326));
      rule.addProperty((short) 16384, 28, "solid");
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 196611, "bold");
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 65562, 0, 1);
      rule.addProperty((short) 16384, 131082, new Color(0));
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 16, new Color(16185078));
      rule.addProperty((short) 16384, 25, "solid");
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65577, 10, 90);
      rule.addProperty((short) 16384, 21, new Color(11974326));
      style[29] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "select", false, null, null, 5));
      rule.addProperty((short) 16384, 65568, 0, 1);
      rule.addProperty((short) 16384, 17, "assets/modeselector_bg.png");
      rule.addProperty((short) 16384, 27, new Color(11974326));
      rule.addProperty((short) 16384, 65559, 0, 1);
      rule.addProperty((short) 16384, 22, "solid");
      rule.addProperty((short) 16384, 30, new Color(11974326));
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 65578, 0, 0);
      rule.addProperty((short) 16384, 31, "solid");
      rule.addProperty((short) 16384, 65581, 0, 0);
      rule.addProperty((short) 16384, 131084, "center");
      rule.addProperty((short) 16384, 65565, 0, 1);
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 24, new Color(11974326));
      rule.addProperty((short) 16384, 28, "solid");
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 196611, "bold");
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 65562, 0, 1);
      rule.addProperty((short) 16384, 131082, new Color(0));
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 16, new Color(16185078));
      rule.addProperty((short) 16384, 25, "solid");
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65577, 10, 90);
      rule.addProperty((short) 16384, 21, new Color(11974326));
      style[30] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "option", false, null, null, 4));
      rule.addProperty((short) 16384, 20, "repeat-x");
      rule.addProperty((short) 16384, 196609, "small");
      rule.addProperty((short) 16384, 17, "assets/modeselector_bg.png");
      rule.addProperty((short) 16384, 65584, 0, 7);
      rule.addProperty((short) 16384, 196611, "normal");
      rule.addProperty((short) 16384, 65582, 0, 7);
      rule.addProperty((short) 16384, 18, 10, 0);
      rule.addProperty((short) 16384, 131082, new Color(0));
      rule.addProperty((short) 16384, 19, 11, 0);
      rule.addProperty((short) 16384, 65578, 0, 0);
      rule.addProperty((short) 16384, 65580, 0, 0);
      rule.addProperty((short) 16384, 16, new Color(16185078));
      rule.addProperty((short) 16384, 65583, 0, 7);
      rule.addProperty((short) 16384, 65585, 0, 7);
      rule.addProperty((short) 16384, 65579, 0, 0);
      rule.addProperty((short) 16384, 65581, 0, 0);
      rule.addProperty((short) 16384, 131084, "center");
      style[31] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "softkeybar", false, null, null, 3));
      rule.addProperty((short) 16384, 16, new Color(1602485));
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[32] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "leftsoftkey", false, null, null, 2));
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[33] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "rightsoftkey", false, null, null, 1));
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[34] = rule;
      // The finished 35-rule array is stored in the inherited commands field; this class does not
      // read it back.
      commands = style;
      
      // Create the focus style set:
      style = new Style[3];
      (rule = new Style()).setSelector(new Selector(null, null, "button", true, null, null, 3));
      rule.addProperty((short) 16384, 16, new Color(1278160));
      rule.addProperty((short) 16384, 17, "assets/modeselector_focus.png");
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[0] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "select", true, null, null, 2));
      rule.addProperty((short) 16384, 16, new Color(1278160));
      rule.addProperty((short) 16384, 17, "assets/modeselector_focus.png");
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[1] = rule;
      (rule = new Style()).setSelector(new Selector(null, null, "option", true, null, null, 1));
      rule.addProperty((short) 16384, 16, new Color(1278160));
      rule.addProperty((short) 16384, 17, "assets/modeselector_focus.png");
      rule.addProperty((short) 16384, 131082, new Color(16777215));
      style[2] = rule;
      // The 3-rule focus array goes into the inherited altCommands field, separate from the main
      // sheet.
      altCommands = style;
      
      // Page root
      page = new ScriptBootstrap(this);
      
      // Create the style for the BODY node:
      
      (rule = new Style()).addProperty((short) 113, 20, "repeat-x");
      // This inline body rule repeats the body sheet rule property for property, passing 113 as
      // the first argument instead of 16384.
      rule.addProperty((short) 113, 17, "assets/bg.png");
      rule.addProperty((short) 113, 65584, 0, 0);
      rule.addProperty((short) 113, 18, 10, 0);
      rule.addProperty((short) 113, 65582, 0, 0);
      rule.addProperty((short) 113, 19, 11, 0);
      rule.addProperty((short) 113, 65578, 0, 0);
      rule.addProperty((short) 113, 65580, 0, 0);
      rule.addProperty((short) 113, 16, new Color(15462128));
      rule.addProperty((short) 113, 65583, 0, 0);
      rule.addProperty((short) 113, 65579, 0, 0);
      rule.addProperty((short) 113, 65585, 0, 0);
      rule.addProperty((short) 113, 65581, 0, 0);
      // The body style, margin 21 and padding 6 are set on stage, not on page, which was created
      // just before and stays untouched until it is returned.
      stage.setBodyStyle(rule);
      stage.setMargin(21);
      stage.setPadding(6);
      // Only the name body_onload is stored, as a plain attribute string. No method of that name
      // is defined in this class, and the key0_onclick and key1_onclick attributes on the menu
      // items work the same way.
      stage.setAttribute("onload", "body_onload");
      
      // MAIN HIERARCHY OF NODES
      
      (rule = new Style()).addProperty((short) 516, 20, "repeat-x");
      // The header bar's inline rule repeats the headerBar sheet rule in the same order, with 516
      // as the first argument.
      rule.addProperty((short) 516, 196609, "small");
      rule.addProperty((short) 516, 17, "assets/headerbg.png");
      rule.addProperty((short) 516, 65584, 0, 7);
      rule.addProperty((short) 516, 18, 10, 0);
      rule.addProperty((short) 516, 65582, 0, 7);
      rule.addProperty((short) 516, 22, "solid");
      rule.addProperty((short) 516, 65559, 0, 1);
      rule.addProperty((short) 516, 131082, new Color(18045));
      rule.addProperty((short) 516, 19, 11, 100);
      rule.addProperty((short) 516, 16, new Color(16777215));
      rule.addProperty((short) 516, 65583, 0, 7);
      rule.addProperty((short) 516, 65585, 0, 7);
      rule.addProperty((short) 516, 131084, "center");
      rule.addProperty((short) 516, 21, new Color(18045));
      el = new Element(rule);
      // Both top-level elements, header bar and app body, get spacing 3 and are added straight to
      // stage with addElement.
      el.setSpacing(3);
      el.setId("headerBar");
      stage.addElement(el);
      // Every node, the overlay and both menu items receive onShort((short) 0). Elements and text
      // nodes get it after being attached, while the menu items get it before addItem.
      el.onShort((short) 0);
      
      // Style for the inline title inside #headerBar
      (rule = new Style()).addProperty((short) -32768, 196609, "small");
      // The title rule, built from an unnumbered first call plus these three, uses -32768 as the
      // first argument, the same value as the term rule below.
      rule.addProperty((short) -32768, 196611, "bold");
      rule.addProperty((short) -32768, 131084, "center");
      rule.addProperty((short) -32768, 131082, new Color(18045));
      // The title is an InlineElement created with 8 and the title rule, and it becomes the only
      // child of the header bar; the three header pieces below are its children.
      ilel = new InlineElement(8, rule);
      el.addChild(ilel);
      ilel.onShort((short) 0);
      
      // Node: leading TEXT
      txt = new TextNode("Results for \"", rule);
      // The leading text is built with the same Style object as its inline parent, not with a new
      // one.
      ilel.addChild(txt);
      txt.onShort((short) 0);
      
      // Style for node: term
      (rule = new Style()).addProperty((short) -32768, 196609, "small");
      // The term node gets a fresh rule with the same four properties and values as the title
      // rule.
      rule.addProperty((short) -32768, 196611, "bold");
      rule.addProperty((short) -32768, 131084, "center");
      rule.addProperty((short) -32768, 131082, new Color(18045));
      htmlNode = new HtmlNode(rule);
      // Nothing in this class gives the term node content; it only sits between the opening and
      // closing quote text nodes.
      htmlNode.setId("term");
      ilel.addChild(htmlNode);
      htmlNode.onShort((short) 0);
      
      // Node: trailing TEXT
      txt = new TextNode("\"", rule);
      // The closing quote is built with the term node's rule object, mirroring how the opening
      // text shares the title's rule.
      ilel.addChild(txt);
      txt.onShort((short) 0);
      
      // Style for node: #appBody
      (rule = new Style()).addProperty((short) 500, 19, 11, 100);
      // The app body's inline rule uses 500 as the first argument and matches the appBody sheet
      // rule in properties and values.
      rule.addProperty((short) 500, 20, "repeat-x");
      rule.addProperty((short) 500, 17, "assets/shadowdown.png");
      rule.addProperty((short) 500, 65585, 0, 3);
      rule.addProperty((short) 500, 18, 10, 0);
      rule.addProperty((short) 500, 65582, 0, 10);
      // From here el names the app body, not the header bar.
      el = new Element(rule);
      el.setSpacing(3);
      el.setId("appBody");
      stage.addElement(el);
      el.onShort((short) 0);
      
      // Node: #info inside #appBody
      rule = new Style();
      // The info element gets an empty Style and no content, and it is the only child attached to
      // the app body.
      infoEl = new Element(rule);
      infoEl.setId("info");
      el.addChild(infoEl);
      infoEl.onShort((short) 0);
      
      // Soft key bar
      (rule = new Style()).addProperty((short) 49, 16, new Color(1602485));
      // The soft key bar style has the same two colors as the softkeybar sheet rule, with 49 as
      // the first argument.
      rule.addProperty((short) 49, 131082, new Color(16777215));
      overlay = new Overlay();
      // The overlay is registered on the screen first and styled after, and it is never added to
      // stage like the elements are.
      setOverlay(overlay);
      overlay.setStyle(rule);
      overlay.onShort((short) 0);
      
      // Soft key item: Home
      (rule = new Style()).addProperty((short) 33, 131082, new Color(16777215));
      // Home goes on the left soft key with onclick key0_onclick, and its rule passes 33 as the
      // first argument.
      item = new MenuItem("Home");
      item.setStyle(rule);
      item.onShort((short) 0);
      item.setAttribute("onclick", "key0_onclick");
      overlay.addItem(item, KeyCodes.LEFT_SOFT_KEY);
      
      // Soft key item: About
      (rule = new Style()).addProperty((short) 17, 131082, new Color(16777215));
      // About goes on the right soft key with onclick key1_onclick, and its rule passes 17 as the
      // first argument.
      item = new MenuItem("About");
      item.setStyle(rule);
      item.onShort((short) 0);
      item.setAttribute("onclick", "key1_onclick");
      overlay.addItem(item, KeyCodes.RIGHT_SOFT_KEY);
      
      // The ScriptBootstrap created from this screen is returned, while every node built above
      // hangs off stage or the overlay.
      return page;
   }
   
   /**
    * Registers on the given page one variable with a null name, two command handlers and three
    * variables named s1 to s3. A null page throws NullPointerException at the first call.
    */
   public final void setPage(Page page) {
      // The null-named variable is added before the handlers and before s1, so it is the first
      // variable registered here.
      page.addScriptVariable(null);
      // The same class is passed for both the command type and the handler type. The "CMDial"
      // key is the name the scripts use.
      page.addCommandHandler("CMDial", CmDialCommand.class, CmDialCommand.class);
      page.addCommandHandler("CMBrowseUrl", CmBrowseUrlCommand.class, CmBrowseUrlCommand.class);
      // i runs 1, 2 and 3 inclusive, so the names appended to s are s1, s2 and s3, registered in
      // that order.
      for (int i = 1; i <= 3; i++) {
         page.addScriptVariable(new StringBuffer("s").append(i)
                        .toString());
      }
   }
   
}
