/*
 * Builds the map screen: a header titled View Map, a one-row table holding Zoom In and Zoom Out
 * buttons, an entry area with a status element and a map image, and a soft key bar with two
 * commands. createPage checks the clock first. Past a fixed cutoff it shows a notice and returns
 * null; otherwise it fills two rule arrays, stores them in the inherited fields commands and
 * altCommands, builds the element tree under stage, and returns a GlobalsInstaller made for this
 * screen. setPage then registers three sheets on the page it is given.
 */
package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.ButtonControl;
import unnamed.Color;
import unnamed.Command;
import unnamed.Element;
import unnamed.GlobalsInstaller;
import unnamed.HtmlElement;
import unnamed.ImageElement;
import unnamed.InlineElement;
import unnamed.KeyCodes;
import unnamed.Page;
import unnamed.Selector;
import unnamed.SoftKeyBar;
import unnamed.Style;
import unnamed.TableCell;
import unnamed.TableElement;
import unnamed.TableRowElement;
import unnamed.TextNode;

/**
 * Declares no fields of its own, so everything it sets lives in inherited members such as stage,
 * commands and altCommands, or in the objects it appends to stage.
 */
public final class MapPage extends BaseScreen {
    public MapPage() {
        // Only the name is set here; no elements exist until createPage runs, so a fresh instance
        // has an empty tree.
        setName("map.html");
    }

    /**
     * After the clock check there are no branches or loops, so the order of the statements is
     * exactly the order in which children are appended, and therefore their sibling order on
     * screen.
     */
    public final Page createPage() {
        long now;
        // the beta build stops working after a fixed point in time
        if ((now = System.currentTimeMillis()) > 1229435378172L) {
            // Both the stage style and the notice's style are null here, so none of the rules or
            // inline styles below touch the notice.
            stage.setStyle((Style) null);
            TextNode expiredText = new TextNode("This beta application has expired.", null);
            stage.appendChild(expiredText);
            // Returning null skips the assignments to commands and altCommands, so those inherited
            // fields keep whatever they held before. Callers of createPage have to handle a null
            // Page.
            return null;
        }
        // The array holds indices 0 to 34. The trailing int of each top-level Selector counts down
        // from 35 at index 0 to 1 at index 34, so index plus that number is 35 in every slot.
        // Adding or removing a rule means resizing the array and renumbering to keep that pattern.
        Style[] baseRules = new Style[35];

        Style badgeNameRule = new Style();
        // The first string argument takes ids like those passed to setId below (headerBar,
        // appBody), the second takes class names like those passed to setClassName (row, entry,
        // controlHolder), and the third takes element names (a, td, button). The sixth argument
        // chains another Selector, whose own trailing int is 0; here the chain runs name, then
        // listing, then the appBadge id.
        badgeNameRule.setLocalSelector(new Selector(null, "name", null, false, null,
                new Selector(null, "listing", null, false, null, new Selector("appBadge", null, null, false, null, null, 0), 0), 35));
        // Every property in both rule arrays is set with 16384 as its first argument. The inline
        // styles built later use other first arguments (113, 516, 500, 258, 97 and so on) for the
        // same property codes.
        badgeNameRule.setProperty((short) 16384, 196609, "medium");
        baseRules[0] = badgeNameRule;

        Style appBadgeRule = new Style();
        // Top-level rules with only an id pass null for the class, the element name and the
        // chained selector, and false as the fourth argument, like every rule in baseRules.
        appBadgeRule.setLocalSelector(new Selector("appBadge", null, null, false, null, null, 34));
        // setProperty receives three value shapes in this file: a keyword or asset-path string, a
        // Color, or two ints. The first int of a pair is 0, 10 or 11 throughout.
        appBadgeRule.setProperty((short) 16384, 20, "repeat-x");
        appBadgeRule.setProperty((short) 16384, 17, "assets/badgebg.png");
        // The four codes 65582 to 65585 all get (0, 5) in this rule; headerBarRule uses the same
        // four codes with (0, 7).
        appBadgeRule.setProperty((short) 16384, 65584, 0, 5);
        appBadgeRule.setProperty((short) 16384, 18, 10, 0);
        appBadgeRule.setProperty((short) 16384, 65582, 0, 5);
        appBadgeRule.setProperty((short) 16384, 22, "solid");
        appBadgeRule.setProperty((short) 16384, 65559, 0, 1);
        appBadgeRule.setProperty((short) 16384, 19, 11, 100);
        appBadgeRule.setProperty((short) 16384, 16, new Color(16777215));
        appBadgeRule.setProperty((short) 16384, 65583, 0, 5);
        appBadgeRule.setProperty((short) 16384, 65585, 0, 5);
        appBadgeRule.setProperty((short) 16384, 131084, "center");
        appBadgeRule.setProperty((short) 16384, 21, new Color(18045));
        baseRules[1] = appBadgeRule;

        // Holds slot 2 and number 33 without setting any property, so dropping it would shift the
        // index and number of every later rule.
        Style appBadgeImgRule = new Style();
        appBadgeImgRule.setLocalSelector(new Selector("appBadgeImg", null, null, false, null, null, 33));
        baseRules[2] = appBadgeImgRule;

        // Uses the same codes as appBadgeRule plus 196609 small and a Color under 131082, with 7
        // in place of 5 in the four (0, n) entries. headerStyle below repeats these values one for
        // one for the element with id headerBar.
        Style headerBarRule = new Style();
        headerBarRule.setLocalSelector(new Selector("headerBar", null, null, false, null, null, 32));
        headerBarRule.setProperty((short) 16384, 20, "repeat-x");
        headerBarRule.setProperty((short) 16384, 196609, "small");
        headerBarRule.setProperty((short) 16384, 17, "assets/headerbg.png");
        headerBarRule.setProperty((short) 16384, 65584, 0, 7);
        headerBarRule.setProperty((short) 16384, 18, 10, 0);
        headerBarRule.setProperty((short) 16384, 65582, 0, 7);
        headerBarRule.setProperty((short) 16384, 22, "solid");
        headerBarRule.setProperty((short) 16384, 65559, 0, 1);
        headerBarRule.setProperty((short) 16384, 131082, new Color(18045));
        headerBarRule.setProperty((short) 16384, 19, 11, 100);
        headerBarRule.setProperty((short) 16384, 16, new Color(16777215));
        headerBarRule.setProperty((short) 16384, 65583, 0, 7);
        headerBarRule.setProperty((short) 16384, 65585, 0, 7);
        headerBarRule.setProperty((short) 16384, 131084, "center");
        headerBarRule.setProperty((short) 16384, 21, new Color(18045));
        baseRules[3] = headerBarRule;

        // headerBar and appBody are the two id rules whose ids are assigned to elements in this
        // method. appBodyStyle below copies this rule's six properties exactly.
        Style appBodyRule = new Style();
        appBodyRule.setLocalSelector(new Selector("appBody", null, null, false, null, null, 31));
        appBodyRule.setProperty((short) 16384, 19, 11, 100);
        appBodyRule.setProperty((short) 16384, 20, "repeat-x");
        appBodyRule.setProperty((short) 16384, 17, "assets/shadowdown.png");
        appBodyRule.setProperty((short) 16384, 65585, 0, 3);
        appBodyRule.setProperty((short) 16384, 65582, 0, 10);
        appBodyRule.setProperty((short) 16384, 18, 10, 0);
        baseRules[4] = appBodyRule;

        Style fldToRule = new Style();
        fldToRule.setLocalSelector(new Selector("fld_to", null, null, false, null, null, 30));
        fldToRule.setProperty((short) 16384, 196611, "bold");
        baseRules[5] = fldToRule;

        // Mixes all three value shapes in one rule: keyword strings (repeat, hidden, fixed), an
        // asset path, and int pairs whose first ints are 0, 10 and 11.
        Style messageBoxRule = new Style();
        messageBoxRule.setLocalSelector(new Selector("messageBox", null, null, false, null, null, 29));
        messageBoxRule.setProperty((short) 16384, 19, 11, 0);
        messageBoxRule.setProperty((short) 16384, 20, "repeat");
        messageBoxRule.setProperty((short) 16384, 196622, "hidden");
        messageBoxRule.setProperty((short) 16384, 17, "assets/overlaybg.png");
        messageBoxRule.setProperty((short) 16384, 65588, 0, 0);
        messageBoxRule.setProperty((short) 16384, 65572, 11, 100);
        messageBoxRule.setProperty((short) 16384, 65591, 0, 0);
        messageBoxRule.setProperty((short) 16384, 18, 10, 0);
        messageBoxRule.setProperty((short) 16384, 65589, "fixed");
        messageBoxRule.setProperty((short) 16384, 65577, 10, 100);
        baseRules[6] = messageBoxRule;

        // Codes 21, 24, 27 and 30 take Colors, 22, 25, 28 and 31 take solid, and 65559, 65562,
        // 65565 and 65568 take (0, 1). The same twelve codes recur in shotImgRule, inputRule,
        // buttonRule and selectRule, and rowRule sets the four keyword codes to none.
        Style messageRule = new Style();
        messageRule.setLocalSelector(new Selector("message", null, null, false, null, null, 28));
        messageRule.setProperty((short) 16384, 65568, 0, 1);
        // All five Colors in this rule, including code 21, are Color(0), so recoloring it means
        // changing each of them.
        messageRule.setProperty((short) 16384, 24, new Color(0));
        messageRule.setProperty((short) 16384, 27, new Color(0));
        messageRule.setProperty((short) 16384, 65584, 0, 6);
        messageRule.setProperty((short) 16384, 28, "solid");
        messageRule.setProperty((short) 16384, 65582, 0, 6);
        messageRule.setProperty((short) 16384, 22, "solid");
        messageRule.setProperty((short) 16384, 65559, 0, 1);
        messageRule.setProperty((short) 16384, 30, new Color(0));
        messageRule.setProperty((short) 16384, 65562, 0, 1);
        messageRule.setProperty((short) 16384, 65578, 0, 10);
        messageRule.setProperty((short) 16384, 65580, 0, 10);
        messageRule.setProperty((short) 16384, 16, new Color(16777215));
        messageRule.setProperty((short) 16384, 65583, 0, 6);
        messageRule.setProperty((short) 16384, 25, "solid");
        messageRule.setProperty((short) 16384, 65585, 0, 6);
        messageRule.setProperty((short) 16384, 65579, 0, 10);
        messageRule.setProperty((short) 16384, 31, "solid");
        messageRule.setProperty((short) 16384, 65581, 0, 10);
        messageRule.setProperty((short) 16384, 21, new Color(0));
        messageRule.setProperty((short) 16384, 65565, 0, 1);
        baseRules[7] = messageRule;

        Style nameLinkRule = new Style();
        // The longest chains in the sheet have three links: an element name a, then class name,
        // then class listing. The plain linkRule at index 16 also matches a inside listing with a
        // two-link chain.
        nameLinkRule.setLocalSelector(new Selector(null, null, "a", false, null,
                new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 27));
        nameLinkRule.setProperty((short) 16384, 196611, "bold");
        baseRules[8] = nameLinkRule;

        Style shotImgRule = new Style();
        // The four Colors under 21, 24, 27 and 30 share the value 14737632, which differs from the
        // Color under code 16.
        shotImgRule.setLocalSelector(new Selector(null, null, "img", false, null,
                new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 0), 26));
        shotImgRule.setProperty((short) 16384, 65568, 0, 1);
        shotImgRule.setProperty((short) 16384, 24, new Color(14737632));
        shotImgRule.setProperty((short) 16384, 27, new Color(14737632));
        shotImgRule.setProperty((short) 16384, 28, "solid");
        shotImgRule.setProperty((short) 16384, 22, "solid");
        shotImgRule.setProperty((short) 16384, 65559, 0, 1);
        shotImgRule.setProperty((short) 16384, 30, new Color(14737632));
        shotImgRule.setProperty((short) 16384, 65562, 0, 1);
        shotImgRule.setProperty((short) 16384, 16, new Color(16777215));
        shotImgRule.setProperty((short) 16384, 25, "solid");
        // Codes 65572 and 65577 both get (0, 42) here, while shotRule two slots later gives its
        // class selector (0, 45) under 65577.
        shotImgRule.setProperty((short) 16384, 65572, 0, 42);
        shotImgRule.setProperty((short) 16384, 31, "solid");
        shotImgRule.setProperty((short) 16384, 65577, 0, 42);
        shotImgRule.setProperty((short) 16384, 65565, 0, 1);
        shotImgRule.setProperty((short) 16384, 21, new Color(14737632));
        baseRules[9] = shotImgRule;

        Style nameRule = new Style();
        nameRule.setLocalSelector(new Selector(null, "name", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 25));
        nameRule.setProperty((short) 16384, 65585, 0, 3);
        baseRules[10] = nameRule;

        Style shotRule = new Style();
        shotRule.setLocalSelector(new Selector(null, "shot", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 24));
        shotRule.setProperty((short) 16384, 65583, 0, 4);
        shotRule.setProperty((short) 16384, 65582, 0, 4);
        // addressRule right after keeps the same second int, 45, under 65577 but with first int 10
        // instead of 0. The first int is not constant for a given code.
        shotRule.setProperty((short) 16384, 65577, 0, 45);
        baseRules[11] = shotRule;

        Style addressRule = new Style();
        addressRule.setLocalSelector(new Selector(null, "address", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 23));
        addressRule.setProperty((short) 16384, 65577, 10, 45);
        baseRules[12] = addressRule;

        Style detailsRule = new Style();
        // Like appBadgeImgRule, this takes a slot and a number (22) without setting any property.
        detailsRule.setLocalSelector(new Selector(null, "details", null, false, null, new Selector(null, "listing", null, false, null, null, 0), 22));
        baseRules[13] = detailsRule;

        Style inputRule = new Style();
        // This is the one selector given both a class name and an element name, both input.
        inputRule.setLocalSelector(new Selector(null, "input", "input", false, null, null, 21));
        inputRule.setProperty((short) 16384, 65568, 0, 1);
        inputRule.setProperty((short) 16384, 17, "assets/shadowdown.png");
        inputRule.setProperty((short) 16384, 27, new Color(11974326));
        inputRule.setProperty((short) 16384, 65559, 0, 1);
        inputRule.setProperty((short) 16384, 22, "solid");
        inputRule.setProperty((short) 16384, 30, new Color(11974326));
        inputRule.setProperty((short) 16384, 19, 11, 0);
        inputRule.setProperty((short) 16384, 65578, 0, 0);
        inputRule.setProperty((short) 16384, 31, "solid");
        inputRule.setProperty((short) 16384, 65581, 0, 0);
        inputRule.setProperty((short) 16384, 131084, "left");
        inputRule.setProperty((short) 16384, 65565, 0, 1);
        inputRule.setProperty((short) 16384, 20, "repeat-x");
        inputRule.setProperty((short) 16384, 196609, "small");
        inputRule.setProperty((short) 16384, 24, new Color(11974326));
        inputRule.setProperty((short) 16384, 28, "solid");
        inputRule.setProperty((short) 16384, 65584, 0, 7);
        inputRule.setProperty((short) 16384, 18, 10, 0);
        inputRule.setProperty((short) 16384, 65582, 0, 7);
        inputRule.setProperty((short) 16384, 196611, "bold");
        inputRule.setProperty((short) 16384, 65562, 0, 1);
        inputRule.setProperty((short) 16384, 65580, 0, 0);
        inputRule.setProperty((short) 16384, 25, "solid");
        inputRule.setProperty((short) 16384, 65583, 0, 7);
        inputRule.setProperty((short) 16384, 65585, 0, 7);
        inputRule.setProperty((short) 16384, 65579, 0, 0);
        // The pair (10, 90) under 65577 also appears in buttonRule, selectRule and both inline
        // button styles.
        inputRule.setProperty((short) 16384, 65577, 10, 90);
        inputRule.setProperty((short) 16384, 21, new Color(11974326));
        baseRules[14] = inputRule;

        Style cellRule = new Style();
        // The chain ties this rule to td elements inside class listing; the cells built below
        // carry their own inline Style objects instead.
        cellRule.setLocalSelector(new Selector(null, null, "td", false, null, new Selector(null, "listing", null, false, null, null, 0), 20));
        cellRule.setProperty((short) 16384, 65583, 0, 0);
        cellRule.setProperty((short) 16384, 65585, 0, 0);
        cellRule.setProperty((short) 16384, 65584, 0, 4);
        cellRule.setProperty((short) 16384, 65582, 0, 0);
        cellRule.setProperty((short) 16384, 65597, "top");
        baseRules[15] = cellRule;

        Style linkRule = new Style();
        linkRule.setLocalSelector(new Selector(null, null, "a", false, null, new Selector(null, "listing", null, false, null, null, 0), 19));
        // Sets 65570 to block, as spanRule does for span inside listing, and shares Color(204)
        // under 131082 with infoRule.
        linkRule.setProperty((short) 16384, 62, "none");
        linkRule.setProperty((short) 16384, 65570, "block");
        linkRule.setProperty((short) 16384, 131082, new Color(204));
        baseRules[16] = linkRule;

        Style spanRule = new Style();
        spanRule.setLocalSelector(new Selector(null, null, "span", false, null, new Selector(null, "listing", null, false, null, null, 0), 18));
        spanRule.setProperty((short) 16384, 65570, "block");
        spanRule.setProperty((short) 16384, 131084, "left");
        baseRules[17] = spanRule;

        Style selectorRule = new Style();
        // Clears all nine codes 65578 to 65585 to (0, 0) and sets 196614 to none. Its Color under
        // 131082 is the same value errorRule uses.
        selectorRule.setLocalSelector(new Selector(null, "selector", null, false, null, null, 17));
        selectorRule.setProperty((short) 16384, 65580, 0, 0);
        selectorRule.setProperty((short) 16384, 65578, 0, 0);
        selectorRule.setProperty((short) 16384, 65583, 0, 0);
        selectorRule.setProperty((short) 16384, 65579, 0, 0);
        selectorRule.setProperty((short) 16384, 65585, 0, 0);
        selectorRule.setProperty((short) 16384, 196614, "none");
        selectorRule.setProperty((short) 16384, 65584, 0, 0);
        selectorRule.setProperty((short) 16384, 65582, 0, 0);
        selectorRule.setProperty((short) 16384, 65581, 0, 0);
        selectorRule.setProperty((short) 16384, 131082, new Color(16711680));
        baseRules[18] = selectorRule;

        Style controlHolderRule = new Style();
        // zoomInHolderStyle and zoomOutHolderStyle repeat these five properties for the two
        // elements given this class name.
        controlHolderRule.setLocalSelector(new Selector(null, "controlHolder", null, false, null, null, 16));
        controlHolderRule.setProperty((short) 16384, 65583, 0, 3);
        controlHolderRule.setProperty((short) 16384, 65585, 0, 0);
        controlHolderRule.setProperty((short) 16384, 65584, 0, 3);
        controlHolderRule.setProperty((short) 16384, 65582, 0, 3);
        controlHolderRule.setProperty((short) 16384, 131084, "center");
        baseRules[19] = controlHolderRule;

        Style rowRule = new Style();
        // rowStyle below copies these five properties for the element with class row.
        rowRule.setLocalSelector(new Selector(null, "row", null, false, null, null, 15));
        rowRule.setProperty((short) 16384, 25, "none");
        rowRule.setProperty((short) 16384, 28, "none");
        rowRule.setProperty((short) 16384, 31, "none");
        rowRule.setProperty((short) 16384, 22, "none");
        rowRule.setProperty((short) 16384, 65577, 10, 100);
        baseRules[20] = rowRule;

        Style entryRule = new Style();
        // entryStyle below repeats the four (0, 7) entries under first argument 226, but sets code
        // 131084 to center where this rule has left.
        entryRule.setLocalSelector(new Selector(null, "entry", null, false, null, null, 14));
        entryRule.setProperty((short) 16384, 65583, 0, 7);
        entryRule.setProperty((short) 16384, 65585, 0, 7);
        entryRule.setProperty((short) 16384, 65584, 0, 7);
        entryRule.setProperty((short) 16384, 65582, 0, 7);
        entryRule.setProperty((short) 16384, 131084, "left");
        baseRules[21] = entryRule;

        Style paddedRule = new Style();
        paddedRule.setLocalSelector(new Selector(null, "padded", null, false, null, null, 13));
        paddedRule.setProperty((short) 16384, 196609, "small");
        paddedRule.setProperty((short) 16384, 65583, 0, 10);
        paddedRule.setProperty((short) 16384, 65585, 0, 10);
        paddedRule.setProperty((short) 16384, 65584, 0, 10);
        paddedRule.setProperty((short) 16384, 65582, 0, 10);
        paddedRule.setProperty((short) 16384, 131084, "left");
        baseRules[22] = paddedRule;

        Style errorRule = new Style();
        // This and the next three rules each set only code 131082, each with a different Color.
        errorRule.setLocalSelector(new Selector(null, "error", null, false, null, null, 12));
        errorRule.setProperty((short) 16384, 131082, new Color(16711680));
        baseRules[23] = errorRule;

        Style warningRule = new Style();
        warningRule.setLocalSelector(new Selector(null, "warning", null, false, null, null, 11));
        warningRule.setProperty((short) 16384, 131082, new Color(16763904));
        baseRules[24] = warningRule;

        Style infoRule = new Style();
        infoRule.setLocalSelector(new Selector(null, "info", null, false, null, null, 10));
        infoRule.setProperty((short) 16384, 131082, new Color(204));
        baseRules[25] = infoRule;

        Style successRule = new Style();
        successRule.setLocalSelector(new Selector(null, "success", null, false, null, null, 9));
        successRule.setProperty((short) 16384, 131082, new Color(39168));
        baseRules[26] = successRule;

        Style listingRule = new Style();
        // The rules at indices 0 and 8 through 17 all chain through this class.
        listingRule.setLocalSelector(new Selector(null, "listing", null, false, null, null, 8));
        listingRule.setProperty((short) 16384, 65580, 0, 0);
        listingRule.setProperty((short) 16384, 65578, 0, 3);
        listingRule.setProperty((short) 16384, 65579, 0, 0);
        listingRule.setProperty((short) 16384, 65581, 0, 3);
        listingRule.setProperty((short) 16384, 65559, 0, 1);
        listingRule.setProperty((short) 16384, 22, "solid");
        listingRule.setProperty((short) 16384, 65577, 10, 100);
        listingRule.setProperty((short) 16384, 21, new Color(13421772));
        baseRules[27] = listingRule;

        Style bodyRule = new Style();
        // bodyStyle, applied to stage below, copies this rule's thirteen properties under first
        // argument 113.
        bodyRule.setLocalSelector(new Selector(null, null, "body", false, null, null, 7));
        bodyRule.setProperty((short) 16384, 20, "repeat-x");
        bodyRule.setProperty((short) 16384, 17, "assets/bg.png");
        bodyRule.setProperty((short) 16384, 65584, 0, 0);
        bodyRule.setProperty((short) 16384, 18, 10, 0);
        bodyRule.setProperty((short) 16384, 65582, 0, 0);
        bodyRule.setProperty((short) 16384, 19, 11, 0);
        bodyRule.setProperty((short) 16384, 65578, 0, 0);
        bodyRule.setProperty((short) 16384, 65580, 0, 0);
        bodyRule.setProperty((short) 16384, 16, new Color(15462128));
        bodyRule.setProperty((short) 16384, 65583, 0, 0);
        bodyRule.setProperty((short) 16384, 65579, 0, 0);
        bodyRule.setProperty((short) 16384, 65585, 0, 0);
        bodyRule.setProperty((short) 16384, 65581, 0, 0);
        baseRules[28] = bodyRule;

        Style buttonRule = new Style();
        // buttonRule and selectRule list the same codes and values except 65578 and 65581, which
        // are (0, 2) here and (0, 0) in selectRule. The inline button styles copy this rule, not
        // selectRule.
        buttonRule.setLocalSelector(new Selector(null, null, "button", false, null, null, 6));
        buttonRule.setProperty((short) 16384, 65568, 0, 1);
        buttonRule.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        buttonRule.setProperty((short) 16384, 27, new Color(11974326));
        buttonRule.setProperty((short) 16384, 65559, 0, 1);
        buttonRule.setProperty((short) 16384, 22, "solid");
        buttonRule.setProperty((short) 16384, 30, new Color(11974326));
        buttonRule.setProperty((short) 16384, 19, 11, 0);
        buttonRule.setProperty((short) 16384, 65578, 0, 2);
        buttonRule.setProperty((short) 16384, 31, "solid");
        buttonRule.setProperty((short) 16384, 65581, 0, 2);
        buttonRule.setProperty((short) 16384, 131084, "center");
        buttonRule.setProperty((short) 16384, 65565, 0, 1);
        buttonRule.setProperty((short) 16384, 20, "repeat-x");
        buttonRule.setProperty((short) 16384, 196609, "small");
        buttonRule.setProperty((short) 16384, 24, new Color(11974326));
        buttonRule.setProperty((short) 16384, 28, "solid");
        buttonRule.setProperty((short) 16384, 65584, 0, 7);
        buttonRule.setProperty((short) 16384, 18, 10, 0);
        buttonRule.setProperty((short) 16384, 196611, "bold");
        buttonRule.setProperty((short) 16384, 65582, 0, 7);
        buttonRule.setProperty((short) 16384, 65562, 0, 1);
        buttonRule.setProperty((short) 16384, 131082, new Color(0));
        buttonRule.setProperty((short) 16384, 65580, 0, 0);
        buttonRule.setProperty((short) 16384, 16, new Color(16185078));
        buttonRule.setProperty((short) 16384, 25, "solid");
        buttonRule.setProperty((short) 16384, 65583, 0, 7);
        buttonRule.setProperty((short) 16384, 65585, 0, 7);
        buttonRule.setProperty((short) 16384, 65579, 0, 0);
        buttonRule.setProperty((short) 16384, 65577, 10, 90);
        buttonRule.setProperty((short) 16384, 21, new Color(11974326));
        baseRules[29] = buttonRule;

        Style selectRule = new Style();
        selectRule.setLocalSelector(new Selector(null, null, "select", false, null, null, 5));
        selectRule.setProperty((short) 16384, 65568, 0, 1);
        selectRule.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        selectRule.setProperty((short) 16384, 27, new Color(11974326));
        selectRule.setProperty((short) 16384, 65559, 0, 1);
        selectRule.setProperty((short) 16384, 22, "solid");
        selectRule.setProperty((short) 16384, 30, new Color(11974326));
        selectRule.setProperty((short) 16384, 19, 11, 0);
        selectRule.setProperty((short) 16384, 65578, 0, 0);
        selectRule.setProperty((short) 16384, 31, "solid");
        selectRule.setProperty((short) 16384, 65581, 0, 0);
        selectRule.setProperty((short) 16384, 131084, "center");
        selectRule.setProperty((short) 16384, 65565, 0, 1);
        selectRule.setProperty((short) 16384, 20, "repeat-x");
        selectRule.setProperty((short) 16384, 196609, "small");
        selectRule.setProperty((short) 16384, 24, new Color(11974326));
        selectRule.setProperty((short) 16384, 28, "solid");
        selectRule.setProperty((short) 16384, 65584, 0, 7);
        selectRule.setProperty((short) 16384, 18, 10, 0);
        selectRule.setProperty((short) 16384, 196611, "bold");
        selectRule.setProperty((short) 16384, 65582, 0, 7);
        selectRule.setProperty((short) 16384, 65562, 0, 1);
        selectRule.setProperty((short) 16384, 131082, new Color(0));
        selectRule.setProperty((short) 16384, 65580, 0, 0);
        selectRule.setProperty((short) 16384, 16, new Color(16185078));
        selectRule.setProperty((short) 16384, 25, "solid");
        selectRule.setProperty((short) 16384, 65583, 0, 7);
        selectRule.setProperty((short) 16384, 65585, 0, 7);
        selectRule.setProperty((short) 16384, 65579, 0, 0);
        selectRule.setProperty((short) 16384, 65577, 10, 90);
        selectRule.setProperty((short) 16384, 21, new Color(11974326));
        baseRules[30] = selectRule;

        Style optionRule = new Style();
        // Shares the modeselector_bg asset and the 196609 small entry with buttonRule but sets
        // 196611 to normal instead of bold and has none of the twelve Color, keyword and (0, 1)
        // codes.
        optionRule.setLocalSelector(new Selector(null, null, "option", false, null, null, 4));
        optionRule.setProperty((short) 16384, 20, "repeat-x");
        optionRule.setProperty((short) 16384, 196609, "small");
        optionRule.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        optionRule.setProperty((short) 16384, 65584, 0, 7);
        optionRule.setProperty((short) 16384, 196611, "normal");
        optionRule.setProperty((short) 16384, 65582, 0, 7);
        optionRule.setProperty((short) 16384, 18, 10, 0);
        optionRule.setProperty((short) 16384, 131082, new Color(0));
        optionRule.setProperty((short) 16384, 19, 11, 0);
        optionRule.setProperty((short) 16384, 65578, 0, 0);
        optionRule.setProperty((short) 16384, 65580, 0, 0);
        optionRule.setProperty((short) 16384, 16, new Color(16185078));
        optionRule.setProperty((short) 16384, 65583, 0, 7);
        optionRule.setProperty((short) 16384, 65585, 0, 7);
        optionRule.setProperty((short) 16384, 65579, 0, 0);
        optionRule.setProperty((short) 16384, 65581, 0, 0);
        optionRule.setProperty((short) 16384, 131084, "center");
        baseRules[31] = optionRule;

        Style softKeyBarRule = new Style();
        // Its two values are repeated in softKeyBarStyle below. The two soft-key rules after it
        // set only the Color under 131082, to the same value as this one.
        softKeyBarRule.setLocalSelector(new Selector(null, null, "softkeybar", false, null, null, 3));
        softKeyBarRule.setProperty((short) 16384, 16, new Color(1602485));
        softKeyBarRule.setProperty((short) 16384, 131082, new Color(16777215));
        baseRules[32] = softKeyBarRule;

        Style leftSoftKeyRule = new Style();
        leftSoftKeyRule.setLocalSelector(new Selector(null, null, "leftsoftkey", false, null, null, 2));
        leftSoftKeyRule.setProperty((short) 16384, 131082, new Color(16777215));
        baseRules[33] = leftSoftKeyRule;

        Style rightSoftKeyRule = new Style();
        rightSoftKeyRule.setLocalSelector(new Selector(null, null, "rightsoftkey", false, null, null, 1));
        rightSoftKeyRule.setProperty((short) 16384, 131082, new Color(16777215));
        baseRules[34] = rightSoftKeyRule;
        // Assigned before any element exists and only on the path past the clock check.
        this.commands = baseRules;

        // rules applied to focused controls
        Style[] focusedRules = new Style[3];
        // These rules pass true as the fourth Selector argument, where every base rule passes
        // false, and their trailing ints count down from 3 to 1. All three set codes 16, 17 and
        // 131082 to the same three values.
        Style buttonFocusRule = new Style();
        buttonFocusRule.setLocalSelector(new Selector(null, null, "button", true, null, null, 3));
        buttonFocusRule.setProperty((short) 16384, 16, new Color(1278160));
        buttonFocusRule.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        buttonFocusRule.setProperty((short) 16384, 131082, new Color(16777215));
        // Both buttons below repeat these three values with setStyle, so changing the focused look
        // means editing all three rules and both buttons.
        focusedRules[0] = buttonFocusRule;
        Style selectFocusRule = new Style();
        selectFocusRule.setLocalSelector(new Selector(null, null, "select", true, null, null, 2));
        selectFocusRule.setProperty((short) 16384, 16, new Color(1278160));
        selectFocusRule.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        selectFocusRule.setProperty((short) 16384, 131082, new Color(16777215));
        focusedRules[1] = selectFocusRule;
        Style optionFocusRule = new Style();
        optionFocusRule.setLocalSelector(new Selector(null, null, "option", true, null, null, 1));
        optionFocusRule.setProperty((short) 16384, 16, new Color(1278160));
        optionFocusRule.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        optionFocusRule.setProperty((short) 16384, 131082, new Color(16777215));
        focusedRules[2] = optionFocusRule;
        // A separate field from commands, so the base and focused rules are kept as two arrays.
        this.altCommands = focusedRules;

        // Built after both rule arrays are assigned and before any element. It is the value
        // returned at the end, which is why the Page return type accepts it.
        GlobalsInstaller page = new GlobalsInstaller(this);

        // Matches bodyRule property for property under first argument 113, so an edit to one
        // should be repeated in the other.
        Style bodyStyle = new Style();
        bodyStyle.setProperty((short) 113, 20, "repeat-x");
        bodyStyle.setProperty((short) 113, 17, "assets/bg.png");
        bodyStyle.setProperty((short) 113, 65584, 0, 0);
        bodyStyle.setProperty((short) 113, 18, 10, 0);
        bodyStyle.setProperty((short) 113, 65582, 0, 0);
        bodyStyle.setProperty((short) 113, 19, 11, 0);
        bodyStyle.setProperty((short) 113, 65578, 0, 0);
        bodyStyle.setProperty((short) 113, 65580, 0, 0);
        bodyStyle.setProperty((short) 113, 16, new Color(15462128));
        bodyStyle.setProperty((short) 113, 65583, 0, 0);
        bodyStyle.setProperty((short) 113, 65579, 0, 0);
        bodyStyle.setProperty((short) 113, 65585, 0, 0);
        bodyStyle.setProperty((short) 113, 65581, 0, 0);
        // Stage takes its style, options and layout before any child is appended. Layout 5 is also
        // used for appBody and entry, while 3 is used for the header, the two holders and row.
        stage.setStyle(bodyStyle);
        stage.setOptions(48);
        stage.setLayout(5);
        // The handler is referred to by a plain string name; nothing here checks that it exists,
        // so renaming the handler means editing this string too.
        stage.setAttribute("onload", "body_onload");

        // Repeats headerBarRule's fifteen properties under first argument 516.
        Style headerStyle = new Style();
        headerStyle.setProperty((short) 516, 20, "repeat-x");
        headerStyle.setProperty((short) 516, 196609, "small");
        headerStyle.setProperty((short) 516, 17, "assets/headerbg.png");
        headerStyle.setProperty((short) 516, 65584, 0, 7);
        headerStyle.setProperty((short) 516, 18, 10, 0);
        headerStyle.setProperty((short) 516, 65582, 0, 7);
        headerStyle.setProperty((short) 516, 22, "solid");
        headerStyle.setProperty((short) 516, 65559, 0, 1);
        headerStyle.setProperty((short) 516, 131082, new Color(18045));
        headerStyle.setProperty((short) 516, 19, 11, 100);
        headerStyle.setProperty((short) 516, 16, new Color(16777215));
        headerStyle.setProperty((short) 516, 65583, 0, 7);
        headerStyle.setProperty((short) 516, 65585, 0, 7);
        headerStyle.setProperty((short) 516, 131084, "center");
        headerStyle.setProperty((short) 516, 21, new Color(18045));
        Element header = new Element(headerStyle);
        header.setLayout(3);
        // This id matches the id selector of headerBarRule at index 3.
        header.setId("headerBar");
        stage.appendChild(header);
        // Every element in this tree is appended to its parent first and given state 0 afterwards.
        header.setState((short) 0);

        Style titleStyle = new Style();
        // The same Style object is passed to both the InlineElement and its TextNode, so a
        // property added here reaches both.
        titleStyle.setProperty((short) -32768, 196609, "small");
        titleStyle.setProperty((short) -32768, 196611, "bold");
        titleStyle.setProperty((short) -32768, 131084, "center");
        titleStyle.setProperty((short) -32768, 131082, new Color(18045));
        Element title = new InlineElement(8, titleStyle);
        header.appendChild(title);
        title.setState((short) 0);
        // The header's only content is this fixed text.
        TextNode titleText = new TextNode("View Map", titleStyle);
        title.appendChild(titleText);
        titleText.setState((short) 0);

        // Repeats appBodyRule's six properties under first argument 500, including the shadowdown
        // asset and the mixed (11, 100) and (10, 0) pairs.
        Style appBodyStyle = new Style();
        appBodyStyle.setProperty((short) 500, 19, 11, 100);
        appBodyStyle.setProperty((short) 500, 20, "repeat-x");
        appBodyStyle.setProperty((short) 500, 17, "assets/shadowdown.png");
        appBodyStyle.setProperty((short) 500, 65585, 0, 3);
        appBodyStyle.setProperty((short) 500, 18, 10, 0);
        appBodyStyle.setProperty((short) 500, 65582, 0, 10);
        Element appBody = new Element(appBodyStyle);
        appBody.setLayout(5);
        appBody.setId("appBody");
        stage.appendChild(appBody);
        appBody.setState((short) 0);

        Style tableStyle = new Style();
        // The table and its row get new Style objects with no properties, so their look depends
        // only on the rules and their children.
        TableElement table = new TableElement(tableStyle);
        appBody.appendChild(table);
        table.setState((short) 0);
        Style tableRowStyle = new Style();
        TableRowElement tableRow = new TableRowElement(tableRowStyle);
        table.appendChild(tableRow);
        tableRow.setState((short) 0);

        // zoomOutCellStyle below is identical: four codes at (0, 3) and 65577 at (10, 48). The two
        // cells differ only in what they hold.
        Style zoomInCellStyle = new Style();
        zoomInCellStyle.setProperty((short) 16384, 65583, 0, 3);
        zoomInCellStyle.setProperty((short) 16384, 65585, 0, 3);
        zoomInCellStyle.setProperty((short) 16384, 65584, 0, 3);
        zoomInCellStyle.setProperty((short) 16384, 65582, 0, 3);
        zoomInCellStyle.setProperty((short) 16384, 65577, 10, 48);
        // Both cells are built with the same two int arguments, 1 and 1.
        Element zoomInCell = new TableCell(1, 1, zoomInCellStyle);
        tableRow.appendChild(zoomInCell);
        zoomInCell.setState((short) 0);

        // Code 65585 is (0, 0) while the other three are (0, 3), matching controlHolderRule.
        Style zoomInHolderStyle = new Style();
        zoomInHolderStyle.setProperty((short) 258, 65583, 0, 3);
        zoomInHolderStyle.setProperty((short) 258, 65585, 0, 0);
        zoomInHolderStyle.setProperty((short) 258, 65584, 0, 3);
        zoomInHolderStyle.setProperty((short) 258, 65582, 0, 3);
        zoomInHolderStyle.setProperty((short) 258, 131084, "center");
        Element zoomInHolder = new Element(zoomInHolderStyle);
        zoomInHolder.setLayout(3);
        // The class name is set here, but the inline style above already carries the same values
        // as controlHolderRule.
        zoomInHolder.setClassName("controlHolder");
        zoomInCell.appendChild(zoomInHolder);
        zoomInHolder.setState((short) 0);

        // Copies buttonRule value for value under first argument 97, in a slightly different
        // order, including the (0, 2) entries that tell it apart from selectRule.
        Style zoomInStyle = new Style();
        zoomInStyle.setProperty((short) 97, 65568, 0, 1);
        zoomInStyle.setProperty((short) 97, 17, "assets/modeselector_bg.png");
        zoomInStyle.setProperty((short) 97, 27, new Color(11974326));
        zoomInStyle.setProperty((short) 97, 22, "solid");
        zoomInStyle.setProperty((short) 97, 65559, 0, 1);
        zoomInStyle.setProperty((short) 97, 30, new Color(11974326));
        zoomInStyle.setProperty((short) 97, 19, 11, 0);
        zoomInStyle.setProperty((short) 97, 65578, 0, 2);
        zoomInStyle.setProperty((short) 97, 31, "solid");
        zoomInStyle.setProperty((short) 97, 65581, 0, 2);
        zoomInStyle.setProperty((short) 97, 131084, "center");
        zoomInStyle.setProperty((short) 97, 65565, 0, 1);
        zoomInStyle.setProperty((short) 97, 20, "repeat-x");
        zoomInStyle.setProperty((short) 97, 196609, "small");
        zoomInStyle.setProperty((short) 97, 24, new Color(11974326));
        zoomInStyle.setProperty((short) 97, 28, "solid");
        zoomInStyle.setProperty((short) 97, 65584, 0, 7);
        zoomInStyle.setProperty((short) 97, 18, 10, 0);
        zoomInStyle.setProperty((short) 97, 196611, "bold");
        zoomInStyle.setProperty((short) 97, 65582, 0, 7);
        zoomInStyle.setProperty((short) 97, 65562, 0, 1);
        zoomInStyle.setProperty((short) 97, 131082, new Color(0));
        zoomInStyle.setProperty((short) 97, 65580, 0, 0);
        zoomInStyle.setProperty((short) 97, 16, new Color(16185078));
        zoomInStyle.setProperty((short) 97, 65583, 0, 7);
        zoomInStyle.setProperty((short) 97, 25, "solid");
        zoomInStyle.setProperty((short) 97, 65579, 0, 0);
        zoomInStyle.setProperty((short) 97, 65585, 0, 7);
        zoomInStyle.setProperty((short) 97, 65577, 10, 90);
        zoomInStyle.setProperty((short) 97, 21, new Color(11974326));
        // The first argument is the element name button, the second the label shown.
        HtmlElement zoomInButton = new ButtonControl("button", "Zoom In", zoomInStyle);
        // These three setStyle calls put buttonFocusRule's values directly on the control.
        zoomInButton.setStyle(16, new Color(1278160));
        zoomInButton.setStyle(17, "assets/modeselector_focus.png");
        zoomInButton.setStyle(131082, new Color(16777215));
        zoomInButton.setId("zoomInBtn");
        // The click handler is named by string; the Zoom Out button below uses u5_button2_onclick.
        zoomInButton.setAttribute("onclick", "u5_button1_onclick");
        zoomInHolder.appendChild(zoomInButton);
        zoomInButton.setState((short) 0);

        // The second cell starts here. It has its own Style objects throughout, so a style change
        // to one button must be repeated for the other.
        Style zoomOutCellStyle = new Style();
        zoomOutCellStyle.setProperty((short) 16384, 65583, 0, 3);
        zoomOutCellStyle.setProperty((short) 16384, 65585, 0, 3);
        zoomOutCellStyle.setProperty((short) 16384, 65584, 0, 3);
        zoomOutCellStyle.setProperty((short) 16384, 65582, 0, 3);
        zoomOutCellStyle.setProperty((short) 16384, 65577, 10, 48);
        Element zoomOutCell = new TableCell(1, 1, zoomOutCellStyle);
        tableRow.appendChild(zoomOutCell);
        zoomOutCell.setState((short) 0);

        Style zoomOutHolderStyle = new Style();
        zoomOutHolderStyle.setProperty((short) 258, 65583, 0, 3);
        zoomOutHolderStyle.setProperty((short) 258, 65585, 0, 0);
        zoomOutHolderStyle.setProperty((short) 258, 65584, 0, 3);
        zoomOutHolderStyle.setProperty((short) 258, 65582, 0, 3);
        zoomOutHolderStyle.setProperty((short) 258, 131084, "center");
        Element zoomOutHolder = new Element(zoomOutHolderStyle);
        zoomOutHolder.setLayout(3);
        zoomOutHolder.setClassName("controlHolder");
        zoomOutCell.appendChild(zoomOutHolder);
        zoomOutHolder.setState((short) 0);

        Style zoomOutStyle = new Style();
        zoomOutStyle.setProperty((short) 97, 65568, 0, 1);
        zoomOutStyle.setProperty((short) 97, 17, "assets/modeselector_bg.png");
        zoomOutStyle.setProperty((short) 97, 27, new Color(11974326));
        zoomOutStyle.setProperty((short) 97, 22, "solid");
        zoomOutStyle.setProperty((short) 97, 65559, 0, 1);
        zoomOutStyle.setProperty((short) 97, 30, new Color(11974326));
        zoomOutStyle.setProperty((short) 97, 19, 11, 0);
        zoomOutStyle.setProperty((short) 97, 65578, 0, 2);
        zoomOutStyle.setProperty((short) 97, 31, "solid");
        zoomOutStyle.setProperty((short) 97, 65581, 0, 2);
        zoomOutStyle.setProperty((short) 97, 131084, "center");
        zoomOutStyle.setProperty((short) 97, 65565, 0, 1);
        zoomOutStyle.setProperty((short) 97, 20, "repeat-x");
        zoomOutStyle.setProperty((short) 97, 196609, "small");
        zoomOutStyle.setProperty((short) 97, 24, new Color(11974326));
        zoomOutStyle.setProperty((short) 97, 28, "solid");
        zoomOutStyle.setProperty((short) 97, 65584, 0, 7);
        zoomOutStyle.setProperty((short) 97, 18, 10, 0);
        zoomOutStyle.setProperty((short) 97, 196611, "bold");
        zoomOutStyle.setProperty((short) 97, 65582, 0, 7);
        zoomOutStyle.setProperty((short) 97, 65562, 0, 1);
        zoomOutStyle.setProperty((short) 97, 131082, new Color(0));
        zoomOutStyle.setProperty((short) 97, 65580, 0, 0);
        zoomOutStyle.setProperty((short) 97, 16, new Color(16185078));
        zoomOutStyle.setProperty((short) 97, 65583, 0, 7);
        zoomOutStyle.setProperty((short) 97, 25, "solid");
        zoomOutStyle.setProperty((short) 97, 65579, 0, 0);
        zoomOutStyle.setProperty((short) 97, 65585, 0, 7);
        zoomOutStyle.setProperty((short) 97, 65577, 10, 90);
        zoomOutStyle.setProperty((short) 97, 21, new Color(11974326));
        // Built exactly as the Zoom In button except for the label, the id zoomOutBtn and the
        // handler name.
        HtmlElement zoomOutButton = new ButtonControl("button", "Zoom Out", zoomOutStyle);
        zoomOutButton.setStyle(16, new Color(1278160));
        zoomOutButton.setStyle(17, "assets/modeselector_focus.png");
        zoomOutButton.setStyle(131082, new Color(16777215));
        zoomOutButton.setId("zoomOutBtn");
        zoomOutButton.setAttribute("onclick", "u5_button2_onclick");
        zoomOutHolder.appendChild(zoomOutButton);
        zoomOutButton.setState((short) 0);

        // Repeats rowRule under first argument 242, setting the four keyword codes 22, 25, 28 and
        // 31 to none.
        Style rowStyle = new Style();
        rowStyle.setProperty((short) 242, 25, "none");
        rowStyle.setProperty((short) 242, 28, "none");
        rowStyle.setProperty((short) 242, 31, "none");
        rowStyle.setProperty((short) 242, 22, "none");
        rowStyle.setProperty((short) 242, 65577, 10, 100);
        // The row is a second child of appBody, after the table, and holds the entry element.
        Element row = new Element(rowStyle);
        row.setLayout(3);
        row.setClassName("row");
        appBody.appendChild(row);
        row.setState((short) 0);

        Style entryStyle = new Style();
        entryStyle.setProperty((short) 226, 65583, 0, 7);
        entryStyle.setProperty((short) 226, 65585, 0, 7);
        entryStyle.setProperty((short) 226, 65584, 0, 7);
        entryStyle.setProperty((short) 226, 65582, 0, 7);
        // The first four properties use 226 as their first argument, but the center alignment uses
        // 16384, the value used in the rule arrays.
        entryStyle.setProperty((short) 16384, 131084, "center");
        Element entry = new Element(entryStyle);
        entry.setLayout(5);
        entry.setClassName("entry");
        row.appendChild(entry);
        entry.setState((short) 0);

        Style statusStyle = new Style();
        statusStyle.setProperty((short) -32768, 131084, "center");
        Element status = new Element(statusStyle);
        // status has no text or children at creation; its id is the only handle this method gives
        // for reaching it.
        status.setId("status");
        entry.appendChild(status);
        status.setState((short) 0);

        Style mapStyle = new Style();
        mapStyle.setProperty((short) -32768, 131084, "center");
        // The map image's source is the string literal passed here, and its id is map. status
        // comes before it under entry, so it sits above the map in sibling order.
        HtmlElement map = new ImageElement("", mapStyle);
        map.setId("map");
        entry.appendChild(map);
        map.setState((short) 0);

        Style softKeyBarStyle = new Style();
        // Repeats softKeyBarRule's two values under first argument 49.
        softKeyBarStyle.setProperty((short) 49, 16, new Color(1602485));
        softKeyBarStyle.setProperty((short) 49, 131082, new Color(16777215));
        SoftKeyBar softKeyBar = new SoftKeyBar();
        // The bar is installed as the overlay first and styled afterwards, unlike the elements
        // above, which are styled at construction.
        setOverlay(softKeyBar);
        softKeyBar.setStyle(softKeyBarStyle);
        softKeyBar.setState((short) 0);

        Style detailsCommandStyle = new Style();
        detailsCommandStyle.setProperty((short) 33, 131082, new Color(16777215));
        Command detailsCommand = new Command("Restaurant Details");
        detailsCommand.setStyle(detailsCommandStyle);
        // Commands get state 0 before setCommand attaches them, the reverse of the elements above,
        // which are attached first.
        detailsCommand.setState((short) 0);
        // Bound to the left soft key.
        softKeyBar.setCommand(detailsCommand, KeyCodes.LEFT_SOFT_KEY);

        Style aboutCommandStyle = new Style();
        // Same single property and Color as the Restaurant Details command, but with 17 as the
        // first argument instead of 33.
        aboutCommandStyle.setProperty((short) 17, 131082, new Color(16777215));
        Command aboutCommand = new Command("About");
        aboutCommand.setStyle(aboutCommandStyle);
        aboutCommand.setState((short) 0);
        // Named by string like the other handlers. key1_onclick is the handler name on the right
        // soft key's command.
        aboutCommand.setAttribute("onclick", "key1_onclick");
        softKeyBar.setCommand(aboutCommand, KeyCodes.RIGHT_SOFT_KEY);
        // Returns the GlobalsInstaller built after the rule arrays. The element tree itself is
        // reached through stage and the overlay, not through this return value.
        return page;
    }

    /**
     * Adds three sheets in a fixed order: one with a null name, then s1 and s2. Raising the loop
     * bound from 2 to 3 would add s3.
     */
    public final void setPage(Page page) {
        // The null-named sheet is added before the loop, so it comes ahead of the numbered ones.
        page.addSheet(null);
        for (int i = 1; i <= 2; i++) {
            // The names join the letter s with the loop counter, starting at 1: s1 on the first
            // pass, s2 on the second.
            page.addSheet("s" + i);
        }
    }
}
