/*
 * Builds the Tell-A-Friend screen: a form that asks for the sender's name, the sender's phone
 * number and a friend's phone number, followed by a Send button, a message overlay and a
 * Home/About soft key bar. createPage first compares the clock with a fixed cutoff. Past it, the
 * method emits a single text node and returns null. Otherwise it calls buildStyles, which stores
 * two fresh selector-rule arrays in the inherited commands and altCommands fields, then builds the
 * element tree into the inherited stage and returns a new GlobalScope2. setPage passes script
 * names and one marker to a Page. Event handling is wired only through handler-name strings in
 * onload and onclick attributes.
 */
package com.rennedor.breeze;

import unnamed.KeyCodes;
import unnamed.Overlay;
import unnamed.Command2;
import unnamed.HtmlElement;
import unnamed.TextBlock;
import unnamed.BaseControl;
import unnamed.ButtonControl;
import unnamed.TextNode;
import unnamed.GlobalScope2;
import unnamed.Color;
import unnamed.Marker;
import unnamed.Page;
import unnamed.InlineElement;
import unnamed.BaseScreen;
import unnamed.Element;
import unnamed.SoftKey;
import unnamed.SelectorRule;

/**
 * Tell-A-Friend page generator class.
 */
public final class TellAFriendPage extends BaseScreen {
    /**
     * The only constructor. It sets the screen's name to an HTML file name and nothing else, so no
     * styles or elements exist until createPage runs.
     */
    public TellAFriendPage() {
        setName("tell-a-friend.html");
    }

    /**
     * Returns null when the cutoff check fails and the freshly built GlobalScope2 otherwise.
     * Callers must handle the null result. All visible elements are attached to the inherited
     * stage rather than to the returned page, so the page object carries only what its constructor
     * takes from this screen.
     */
    public final Page createPage() {
        long startTime;
        // The current time in epoch milliseconds is compared with a hard-coded millisecond
        // constant. The test is strictly greater-than, so a clock reading exactly equal to the
        // constant still takes the normal path. startTime is read only in this comparison.
        if ((startTime = System.currentTimeMillis()) > 1229435378172L) {
            // Produce an error page if this application has expired.
            stage.setStyle((Command2) null);
            // The notice text node is created with a null style, matching the null style just
            // given to stage. It is added directly to stage without the setState call that the
            // main build path makes after each add.
            TextNode expiredText = new TextNode("This beta application has expired.", (Command2) null);
            stage.add(expiredText);
            // On this path buildStyles is skipped, so commands and altCommands keep whatever
            // arrays they held before, or their initial values if createPage has never succeeded.
            return null;
        }

        // This runs on every successful call. It replaces the commands and altCommands arrays
        // with new ones each time, before any element is created.
        buildStyles();

        // Create the document node.
        GlobalScope2 page = new GlobalScope2(this);

        // Set up the document properties.
        Command2 bodyStyle = new Command2();
        // Every setProperty call on one Command2 in this method passes the same short as its first
        // argument, here 113, except for a single entry in the message style. Each element kind
        // uses its own constant. These thirteen entries hold the same keys and values as the
        // "body" rule built in buildStyles, which keys every entry with 16384 instead.
        bodyStyle.setProperty((short) 113, 20, "repeat-x");
        bodyStyle.setProperty((short) 113, 17, "assets/bg.png");
        bodyStyle.setProperty((short) 113, 65584, 0, 0);
        bodyStyle.setProperty((short) 113, 18, 10, 0);
        bodyStyle.setProperty((short) 113, 65582, 0, 0);
        bodyStyle.setProperty((short) 113, 19, 11, 0);
        bodyStyle.setProperty((short) 113, 65578, 0, 0);
        bodyStyle.setProperty((short) 113, 65580, 0, 0);
        bodyStyle.setProperty((short) 113, 16, new Color(0x00EBEEF0));
        bodyStyle.setProperty((short) 113, 65583, 0, 0);
        bodyStyle.setProperty((short) 113, 65579, 0, 0);
        bodyStyle.setProperty((short) 113, 65585, 0, 0);
        bodyStyle.setProperty((short) 113, 65581, 0, 0);
        // The body style is attached to stage before any child is added. Spacing, columns and the
        // onload attribute are then set on the same stage object.
        stage.setStyle(bodyStyle);
        stage.setSpacing(54);
        stage.setColumns(7);
        // Only the handler's name is stored, as a string. No Java method in this class carries
        // that name, so renaming the string breaks the link to whatever handler defines it.
        stage.setAttribute("onload", "body_onload");

        // Create the header.
        Command2 headerStyle = new Command2();
        // The header style repeats the "#headerBar" rule entry for entry and in the same order.
        // The element below also receives the id "headerBar", so the inline values and the
        // selector rule give the same results.
        headerStyle.setProperty((short) 516, 20, "repeat-x");
        headerStyle.setProperty((short) 516, 196609, "small");
        headerStyle.setProperty((short) 516, 17, "assets/headerbg.png");
        headerStyle.setProperty((short) 516, 65584, 0, 7);
        headerStyle.setProperty((short) 516, 18, 10, 0);
        headerStyle.setProperty((short) 516, 65582, 0, 7);
        headerStyle.setProperty((short) 516, 22, "solid");
        headerStyle.setProperty((short) 516, 65559, 0, 1);
        headerStyle.setProperty((short) 516, 131082, new Color(0x0000467D));
        headerStyle.setProperty((short) 516, 19, 11, 100);
        headerStyle.setProperty((short) 516, 16, new Color(0x00FFFFFF));
        headerStyle.setProperty((short) 516, 65583, 0, 7);
        headerStyle.setProperty((short) 516, 65585, 0, 7);
        headerStyle.setProperty((short) 516, 131084, "center");
        headerStyle.setProperty((short) 516, 21, new Color(0x0000467D));
        // The header is built with its style, given columns and an id, added to stage, and only
        // then given state 0. The same order (construct with style, add to parent, then setState)
        // is followed for every node in the stage tree below.
        Element header = new Element(headerStyle);
        header.setColumns(3);
        header.setId("headerBar");
        stage.add(header);
        header.setState((short) 0);

        // Task title.
        Command2 titleStyle = new Command2();
        // The title style has no counterpart among the selector rules. It is keyed with -32768,
        // the same first argument the intro style uses.
        titleStyle.setProperty((short) -32768, 196609, "small");
        titleStyle.setProperty((short) -32768, 196611, "bold");
        titleStyle.setProperty((short) -32768, 131084, "center");
        titleStyle.setProperty((short) -32768, 131082, new Color(0x0000467D));
        // The holder and the text node inside it are both built from the same titleStyle instance.
        // Any later change to that object therefore reaches both nodes.
        Element titleHolder = new InlineElement(8, titleStyle);
        header.add(titleHolder);
        titleHolder.setState((short) 0);
        // The title text is a child of titleHolder, which is itself a child of header. Its state
        // is set after it is added, as with every node in this tree.
        TextNode title = new TextNode("Tell-A-Friend", titleStyle);
        titleHolder.add(title);
        title.setState((short) 0);

        // Application body.
        Command2 appBodyStyle = new Command2();
        // These six entries carry the "#appBody" rule's values. Only the order of the 18 and 65582
        // entries differs, which does not change the set of values stored.
        appBodyStyle.setProperty((short) 500, 19, 11, 100);
        appBodyStyle.setProperty((short) 500, 20, "repeat-x");
        appBodyStyle.setProperty((short) 500, 17, "assets/shadowdown.png");
        appBodyStyle.setProperty((short) 500, 65585, 0, 3);
        appBodyStyle.setProperty((short) 500, 18, 10, 0);
        appBodyStyle.setProperty((short) 500, 65582, 0, 10);
        Element appBody = new Element(appBodyStyle);
        appBody.setColumns(17);
        // appBody is the parent of the intro block, of each row and control holder, and of the
        // button holder. The message box, by contrast, is added straight to stage after appBody.
        appBody.setId("appBody");
        stage.add(appBody);
        appBody.setState((short) 0);

        // Introductory text in a "padded" block.
        Command2 paddedStyle = new Command2();
        // This block repeats the ".padded" rule value for value and is given the class "padded"
        // below, so selector and inline styling agree.
        paddedStyle.setProperty((short) 210, 196609, "small");
        paddedStyle.setProperty((short) 210, 65583, 0, 10);
        paddedStyle.setProperty((short) 210, 65585, 0, 10);
        paddedStyle.setProperty((short) 210, 65584, 0, 10);
        paddedStyle.setProperty((short) 210, 65582, 0, 10);
        paddedStyle.setProperty((short) 210, 131084, "left");
        Element padded = new Element(paddedStyle);
        padded.setColumns(3);
        padded.setClassName("padded");
        appBody.add(padded);
        padded.setState((short) 0);
        Command2 introStyle = new Command2();
        introStyle.setProperty((short) -32768, 196609, "small");
        introStyle.setProperty((short) -32768, 131084, "left");
        // The intro is a TextBlock whose text node uses the same introStyle object as the block,
        // so both share one Command2.
        Element intro = new TextBlock(false, introStyle);
        padded.add(intro);
        intro.setState((short) 0);
        // The instruction string passed here is the only text in the intro block.
        TextNode introText = new TextNode("To share this application with your friends, please provide your name and phone number and your friend's number then click 'Send'",
                introStyle);
        intro.add(introText);
        introText.setState((short) 0);

        // Row with the label for the sender's name.
        Command2 nameRowStyle = new Command2();
        // Each label row style repeats the ".row" rule exactly: four entries set to "none" and a
        // 65577 entry with arguments 10 and 100. The same five entries appear in the phone and
        // friend rows.
        nameRowStyle.setProperty((short) 242, 25, "none");
        nameRowStyle.setProperty((short) 242, 28, "none");
        nameRowStyle.setProperty((short) 242, 31, "none");
        nameRowStyle.setProperty((short) 242, 22, "none");
        nameRowStyle.setProperty((short) 242, 65577, 10, 100);
        Element nameRow = new Element(nameRowStyle);
        nameRow.setColumns(1);
        nameRow.setClassName("row");
        appBody.add(nameRow);
        nameRow.setState((short) 0);
        // The entry style matches the ".entry" rule. nameEntry is added inside nameRow, so the
        // label sits one level below appBody. The input holder that follows is added to appBody
        // itself, as the row's next sibling.
        Command2 nameEntryStyle = new Command2();
        nameEntryStyle.setProperty((short) 226, 65583, 0, 7);
        nameEntryStyle.setProperty((short) 226, 65585, 0, 7);
        nameEntryStyle.setProperty((short) 226, 65584, 0, 7);
        nameEntryStyle.setProperty((short) 226, 65582, 0, 7);
        nameEntryStyle.setProperty((short) 226, 131084, "left");
        Element nameEntry = new Element(nameEntryStyle);
        nameEntry.setColumns(1);
        nameEntry.setClassName("entry");
        nameRow.add(nameEntry);
        nameEntry.setState((short) 0);
        // The label's text node reuses nameEntryStyle, the same instance as its parent entry.
        TextNode nameLabel = new TextNode("Your Name:", nameEntryStyle);
        nameEntry.add(nameLabel);
        nameLabel.setState((short) 0);

        // Input for the sender's name.
        Command2 nameHolderStyle = new Command2();
        // The holder style matches the ".controlHolder" rule. The four input and button holders
        // each repeat these five entries.
        nameHolderStyle.setProperty((short) 258, 65583, 0, 3);
        nameHolderStyle.setProperty((short) 258, 65585, 0, 0);
        nameHolderStyle.setProperty((short) 258, 65584, 0, 3);
        nameHolderStyle.setProperty((short) 258, 65582, 0, 3);
        nameHolderStyle.setProperty((short) 258, 131084, "center");
        Element nameHolder = new Element(nameHolderStyle);
        nameHolder.setColumns(1);
        nameHolder.setClassName("controlHolder");
        appBody.add(nameHolder);
        nameHolder.setState((short) 0);
        Command2 nameInputStyle = new Command2();
        // This 28-entry list holds the same keys and values as the "input.input" rule, and the
        // element gets class "input". The two phone input styles repeat the same list in the same
        // order.
        nameInputStyle.setProperty((short) 339, 65568, 0, 1);
        nameInputStyle.setProperty((short) 339, 17, "assets/shadowdown.png");
        nameInputStyle.setProperty((short) 339, 27, new Color(0x00B6B6B6));
        nameInputStyle.setProperty((short) 339, 22, "solid");
        nameInputStyle.setProperty((short) 339, 65559, 0, 1);
        nameInputStyle.setProperty((short) 339, 30, new Color(0x00B6B6B6));
        nameInputStyle.setProperty((short) 339, 19, 11, 0);
        nameInputStyle.setProperty((short) 339, 65578, 0, 0);
        nameInputStyle.setProperty((short) 339, 31, "solid");
        nameInputStyle.setProperty((short) 339, 65581, 0, 0);
        nameInputStyle.setProperty((short) 339, 131084, "left");
        nameInputStyle.setProperty((short) 339, 65565, 0, 1);
        nameInputStyle.setProperty((short) 339, 20, "repeat-x");
        nameInputStyle.setProperty((short) 339, 196609, "small");
        nameInputStyle.setProperty((short) 339, 24, new Color(0x00B6B6B6));
        nameInputStyle.setProperty((short) 339, 28, "solid");
        nameInputStyle.setProperty((short) 339, 65584, 0, 7);
        nameInputStyle.setProperty((short) 339, 18, 10, 0);
        nameInputStyle.setProperty((short) 339, 65582, 0, 7);
        nameInputStyle.setProperty((short) 339, 196611, "bold");
        nameInputStyle.setProperty((short) 339, 65562, 0, 1);
        nameInputStyle.setProperty((short) 339, 65580, 0, 0);
        nameInputStyle.setProperty((short) 339, 25, "solid");
        nameInputStyle.setProperty((short) 339, 65583, 0, 7);
        nameInputStyle.setProperty((short) 339, 65579, 0, 0);
        nameInputStyle.setProperty((short) 339, 65585, 0, 7);
        nameInputStyle.setProperty((short) 339, 65577, 10, 90);
        nameInputStyle.setProperty((short) 339, 21, new Color(0x00B6B6B6));
        // The name input is kept as an HtmlElement and receives no setSize or setType call, unlike
        // the two phone inputs. It therefore keeps the "text" type passed to its constructor.
        HtmlElement nameInput = new BaseControl("text", "", nameInputStyle);
        nameInput.setClassName("input");
        // The three inputs share a class and carry identical styles. The ids "yourName",
        // "phoneNumber" and "friendPhoneNumber" are what tell them apart.
        nameInput.setId("yourName");
        nameHolder.add(nameInput);
        nameInput.setState((short) 0);

        // Row with the label for the sender's phone number.
        Command2 phoneRowStyle = new Command2();
        // This row repeats nameRowStyle entry for entry, in a separate Command2 instance. Editing
        // one row's style does not touch the others.
        phoneRowStyle.setProperty((short) 242, 25, "none");
        phoneRowStyle.setProperty((short) 242, 28, "none");
        phoneRowStyle.setProperty((short) 242, 31, "none");
        phoneRowStyle.setProperty((short) 242, 22, "none");
        phoneRowStyle.setProperty((short) 242, 65577, 10, 100);
        Element phoneRow = new Element(phoneRowStyle);
        phoneRow.setColumns(1);
        phoneRow.setClassName("row");
        appBody.add(phoneRow);
        phoneRow.setState((short) 0);
        Command2 phoneEntryStyle = new Command2();
        // The entry style matches the ".entry" rule again, and the label below shares this
        // instance.
        phoneEntryStyle.setProperty((short) 226, 65583, 0, 7);
        phoneEntryStyle.setProperty((short) 226, 65585, 0, 7);
        phoneEntryStyle.setProperty((short) 226, 65584, 0, 7);
        phoneEntryStyle.setProperty((short) 226, 65582, 0, 7);
        phoneEntryStyle.setProperty((short) 226, 131084, "left");
        Element phoneEntry = new Element(phoneEntryStyle);
        phoneEntry.setColumns(1);
        phoneEntry.setClassName("entry");
        phoneRow.add(phoneEntry);
        phoneEntry.setState((short) 0);
        TextNode phoneLabel = new TextNode("Your Phone Number:", phoneEntryStyle);
        phoneEntry.add(phoneLabel);
        phoneLabel.setState((short) 0);

        // Input for the sender's phone number.
        Command2 phoneHolderStyle = new Command2();
        // The holder style matches ".controlHolder". Note that 65585 is given 0 here while the
        // other three padding-like keys get 3, exactly as in the rule.
        phoneHolderStyle.setProperty((short) 258, 65583, 0, 3);
        phoneHolderStyle.setProperty((short) 258, 65585, 0, 0);
        phoneHolderStyle.setProperty((short) 258, 65584, 0, 3);
        phoneHolderStyle.setProperty((short) 258, 65582, 0, 3);
        phoneHolderStyle.setProperty((short) 258, 131084, "center");
        Element phoneHolder = new Element(phoneHolderStyle);
        phoneHolder.setColumns(1);
        phoneHolder.setClassName("controlHolder");
        appBody.add(phoneHolder);
        phoneHolder.setState((short) 0);
        Command2 phoneInputStyle = new Command2();
        // The phone input style is a separate copy of the name input's 28 entries, in the same
        // order.
        phoneInputStyle.setProperty((short) 339, 65568, 0, 1);
        phoneInputStyle.setProperty((short) 339, 17, "assets/shadowdown.png");
        phoneInputStyle.setProperty((short) 339, 27, new Color(0x00B6B6B6));
        phoneInputStyle.setProperty((short) 339, 22, "solid");
        phoneInputStyle.setProperty((short) 339, 65559, 0, 1);
        phoneInputStyle.setProperty((short) 339, 30, new Color(0x00B6B6B6));
        phoneInputStyle.setProperty((short) 339, 19, 11, 0);
        phoneInputStyle.setProperty((short) 339, 65578, 0, 0);
        phoneInputStyle.setProperty((short) 339, 31, "solid");
        phoneInputStyle.setProperty((short) 339, 65581, 0, 0);
        phoneInputStyle.setProperty((short) 339, 131084, "left");
        phoneInputStyle.setProperty((short) 339, 65565, 0, 1);
        phoneInputStyle.setProperty((short) 339, 20, "repeat-x");
        phoneInputStyle.setProperty((short) 339, 196609, "small");
        phoneInputStyle.setProperty((short) 339, 24, new Color(0x00B6B6B6));
        phoneInputStyle.setProperty((short) 339, 28, "solid");
        phoneInputStyle.setProperty((short) 339, 65584, 0, 7);
        phoneInputStyle.setProperty((short) 339, 18, 10, 0);
        phoneInputStyle.setProperty((short) 339, 65582, 0, 7);
        phoneInputStyle.setProperty((short) 339, 196611, "bold");
        phoneInputStyle.setProperty((short) 339, 65562, 0, 1);
        phoneInputStyle.setProperty((short) 339, 65580, 0, 0);
        phoneInputStyle.setProperty((short) 339, 25, "solid");
        phoneInputStyle.setProperty((short) 339, 65583, 0, 7);
        phoneInputStyle.setProperty((short) 339, 65579, 0, 0);
        phoneInputStyle.setProperty((short) 339, 65585, 0, 7);
        phoneInputStyle.setProperty((short) 339, 65577, 10, 90);
        phoneInputStyle.setProperty((short) 339, 21, new Color(0x00B6B6B6));
        // The declared type is BaseControl rather than HtmlElement because setSize and setType are
        // called on it next.
        BaseControl phoneInput = new BaseControl("text", "", phoneInputStyle);
        phoneInput.setSize(20);
        // The constructor received "text", and setType then replaces it with "phone". Both phone
        // inputs get this change and a size of 20.
        phoneInput.setType("phone");
        phoneInput.setClassName("input");
        phoneInput.setId("phoneNumber");
        phoneHolder.add(phoneInput);
        phoneInput.setState((short) 0);

        // Row with the label for the friend's phone number.
        Command2 friendRowStyle = new Command2();
        // The friend row repeats the row style a third time, matching ".row".
        friendRowStyle.setProperty((short) 242, 25, "none");
        friendRowStyle.setProperty((short) 242, 28, "none");
        friendRowStyle.setProperty((short) 242, 31, "none");
        friendRowStyle.setProperty((short) 242, 22, "none");
        friendRowStyle.setProperty((short) 242, 65577, 10, 100);
        Element friendRow = new Element(friendRowStyle);
        friendRow.setColumns(1);
        friendRow.setClassName("row");
        appBody.add(friendRow);
        friendRow.setState((short) 0);
        Command2 friendEntryStyle = new Command2();
        friendEntryStyle.setProperty((short) 226, 65583, 0, 7);
        friendEntryStyle.setProperty((short) 226, 65585, 0, 7);
        friendEntryStyle.setProperty((short) 226, 65584, 0, 7);
        friendEntryStyle.setProperty((short) 226, 65582, 0, 7);
        friendEntryStyle.setProperty((short) 226, 131084, "left");
        Element friendEntry = new Element(friendEntryStyle);
        friendEntry.setColumns(1);
        friendEntry.setClassName("entry");
        friendRow.add(friendEntry);
        friendEntry.setState((short) 0);
        // This label's text node shares friendEntryStyle with its parent entry.
        TextNode friendLabel = new TextNode("Your Friend's Phone Number:", friendEntryStyle);
        friendEntry.add(friendLabel);
        friendLabel.setState((short) 0);

        // Input for the friend's phone number.
        Command2 friendHolderStyle = new Command2();
        // The friend holder repeats the ".controlHolder" entries, including 0 for 65585.
        friendHolderStyle.setProperty((short) 258, 65583, 0, 3);
        friendHolderStyle.setProperty((short) 258, 65585, 0, 0);
        friendHolderStyle.setProperty((short) 258, 65584, 0, 3);
        friendHolderStyle.setProperty((short) 258, 65582, 0, 3);
        friendHolderStyle.setProperty((short) 258, 131084, "center");
        Element friendHolder = new Element(friendHolderStyle);
        friendHolder.setColumns(1);
        friendHolder.setClassName("controlHolder");
        appBody.add(friendHolder);
        friendHolder.setState((short) 0);
        Command2 friendInputStyle = new Command2();
        friendInputStyle.setProperty((short) 339, 65568, 0, 1);
        friendInputStyle.setProperty((short) 339, 17, "assets/shadowdown.png");
        friendInputStyle.setProperty((short) 339, 27, new Color(0x00B6B6B6));
        friendInputStyle.setProperty((short) 339, 22, "solid");
        friendInputStyle.setProperty((short) 339, 65559, 0, 1);
        friendInputStyle.setProperty((short) 339, 30, new Color(0x00B6B6B6));
        friendInputStyle.setProperty((short) 339, 19, 11, 0);
        friendInputStyle.setProperty((short) 339, 65578, 0, 0);
        friendInputStyle.setProperty((short) 339, 31, "solid");
        friendInputStyle.setProperty((short) 339, 65581, 0, 0);
        friendInputStyle.setProperty((short) 339, 131084, "left");
        friendInputStyle.setProperty((short) 339, 65565, 0, 1);
        friendInputStyle.setProperty((short) 339, 20, "repeat-x");
        friendInputStyle.setProperty((short) 339, 196609, "small");
        friendInputStyle.setProperty((short) 339, 24, new Color(0x00B6B6B6));
        friendInputStyle.setProperty((short) 339, 28, "solid");
        friendInputStyle.setProperty((short) 339, 65584, 0, 7);
        friendInputStyle.setProperty((short) 339, 18, 10, 0);
        friendInputStyle.setProperty((short) 339, 65582, 0, 7);
        friendInputStyle.setProperty((short) 339, 196611, "bold");
        friendInputStyle.setProperty((short) 339, 65562, 0, 1);
        friendInputStyle.setProperty((short) 339, 65580, 0, 0);
        friendInputStyle.setProperty((short) 339, 25, "solid");
        friendInputStyle.setProperty((short) 339, 65583, 0, 7);
        friendInputStyle.setProperty((short) 339, 65579, 0, 0);
        friendInputStyle.setProperty((short) 339, 65585, 0, 7);
        friendInputStyle.setProperty((short) 339, 65577, 10, 90);
        friendInputStyle.setProperty((short) 339, 21, new Color(0x00B6B6B6));
        // The friend input follows the same steps as the sender's phone input: constructed as
        // "text", then given size 20 and type "phone".
        BaseControl friendInput = new BaseControl("text", "", friendInputStyle);
        friendInput.setSize(20);
        friendInput.setType("phone");
        friendInput.setClassName("input");
        friendInput.setId("friendPhoneNumber");
        friendHolder.add(friendInput);
        friendInput.setState((short) 0);

        // "Send" button.
        Command2 buttonHolderStyle = new Command2();
        // The button holder has the same five entries as the input holders. It differs from them
        // only in using 3 columns instead of 1.
        buttonHolderStyle.setProperty((short) 258, 65583, 0, 3);
        buttonHolderStyle.setProperty((short) 258, 65585, 0, 0);
        buttonHolderStyle.setProperty((short) 258, 65584, 0, 3);
        buttonHolderStyle.setProperty((short) 258, 65582, 0, 3);
        buttonHolderStyle.setProperty((short) 258, 131084, "center");
        Element buttonHolder = new Element(buttonHolderStyle);
        buttonHolder.setColumns(3);
        buttonHolder.setClassName("controlHolder");
        appBody.add(buttonHolder);
        buttonHolder.setState((short) 0);
        Command2 buttonStyle = new Command2();
        // These entries match the "button" rule in buildStyles. Unlike the input styles, 65578 and
        // 65581 carry 2 here, and 131084 is "center".
        buttonStyle.setProperty((short) 97, 65568, 0, 1);
        buttonStyle.setProperty((short) 97, 17, "assets/modeselector_bg.png");
        buttonStyle.setProperty((short) 97, 27, new Color(0x00B6B6B6));
        buttonStyle.setProperty((short) 97, 22, "solid");
        buttonStyle.setProperty((short) 97, 65559, 0, 1);
        buttonStyle.setProperty((short) 97, 30, new Color(0x00B6B6B6));
        buttonStyle.setProperty((short) 97, 19, 11, 0);
        buttonStyle.setProperty((short) 97, 65578, 0, 2);
        buttonStyle.setProperty((short) 97, 31, "solid");
        buttonStyle.setProperty((short) 97, 65581, 0, 2);
        buttonStyle.setProperty((short) 97, 131084, "center");
        buttonStyle.setProperty((short) 97, 65565, 0, 1);
        buttonStyle.setProperty((short) 97, 20, "repeat-x");
        buttonStyle.setProperty((short) 97, 196609, "small");
        buttonStyle.setProperty((short) 97, 24, new Color(0x00B6B6B6));
        buttonStyle.setProperty((short) 97, 28, "solid");
        buttonStyle.setProperty((short) 97, 65584, 0, 7);
        buttonStyle.setProperty((short) 97, 18, 10, 0);
        buttonStyle.setProperty((short) 97, 196611, "bold");
        buttonStyle.setProperty((short) 97, 65582, 0, 7);
        buttonStyle.setProperty((short) 97, 65562, 0, 1);
        buttonStyle.setProperty((short) 97, 131082, new Color(0x00000000));
        buttonStyle.setProperty((short) 97, 65580, 0, 0);
        buttonStyle.setProperty((short) 97, 16, new Color(0x00F6F6F6));
        buttonStyle.setProperty((short) 97, 65583, 0, 7);
        buttonStyle.setProperty((short) 97, 25, "solid");
        buttonStyle.setProperty((short) 97, 65579, 0, 0);
        buttonStyle.setProperty((short) 97, 65585, 0, 7);
        buttonStyle.setProperty((short) 97, 65577, 10, 90);
        buttonStyle.setProperty((short) 97, 21, new Color(0x00B6B6B6));
        // The button is created with type "button" and label "Send", under the same style instance
        // built above.
        HtmlElement sendButton = new ButtonControl("button", "Send", buttonStyle);
        // These three setStyleValue calls write the same keys and values as the focused "button"
        // rule that buildStyles puts at altCommands[0]: key 16 and 131082 with the same Color
        // values, and 17 with the focus image path.
        sendButton.setStyleValue(16, new Color(0x001380D0));
        sendButton.setStyleValue(17, "assets/modeselector_focus.png");
        sendButton.setStyleValue(131082, new Color(0x00FFFFFF));
        // As with onload, only a handler name string is stored. The button has no Java-side
        // listener.
        sendButton.setAttribute("onclick", "u7_button1_onclick");
        buttonHolder.add(sendButton);
        sendButton.setState((short) 0);

        // Hidden message overlay.
        Command2 messageBoxStyle = new Command2();
        // The message box style holds the "#messageBox" rule's ten values, including the "hidden"
        // value under key 196622. Only the order of entries differs.
        messageBoxStyle.setProperty((short) 468, 19, 11, 0);
        messageBoxStyle.setProperty((short) 468, 196622, "hidden");
        messageBoxStyle.setProperty((short) 468, 20, "repeat");
        messageBoxStyle.setProperty((short) 468, 17, "assets/overlaybg.png");
        messageBoxStyle.setProperty((short) 468, 65588, 0, 0);
        messageBoxStyle.setProperty((short) 468, 65591, 0, 0);
        messageBoxStyle.setProperty((short) 468, 65572, 11, 100);
        messageBoxStyle.setProperty((short) 468, 65589, "fixed");
        messageBoxStyle.setProperty((short) 468, 18, 10, 0);
        messageBoxStyle.setProperty((short) 468, 65577, 10, 100);
        Element messageBox = new Element(messageBoxStyle);
        messageBox.setColumns(3);
        messageBox.setId("messageBox");
        // messageBox is added to stage after appBody, so it follows the whole form in stage's
        // child order.
        stage.add(messageBox);
        messageBox.setState((short) 0);
        Command2 messageStyle = new Command2();
        // This style contains every entry of the "#message" rule plus one extra 196622 entry set
        // to "hidden".
        messageStyle.setProperty((short) 452, 65568, 0, 1);
        messageStyle.setProperty((short) 452, 24, new Color(0x00000000));
        messageStyle.setProperty((short) 452, 27, new Color(0x00000000));
        messageStyle.setProperty((short) 452, 65584, 0, 6);
        messageStyle.setProperty((short) 452, 28, "solid");
        messageStyle.setProperty((short) 452, 65582, 0, 6);
        messageStyle.setProperty((short) 452, 22, "solid");
        messageStyle.setProperty((short) 452, 65559, 0, 1);
        messageStyle.setProperty((short) 452, 30, new Color(0x00000000));
        messageStyle.setProperty((short) 452, 65562, 0, 1);
        // Unlike the other entries in messageStyle, this one is keyed with -32768, the first
        // argument the title and intro styles use, instead of 452.
        messageStyle.setProperty((short) -32768, 196622, "hidden");
        messageStyle.setProperty((short) 452, 65578, 0, 10);
        messageStyle.setProperty((short) 452, 65580, 0, 10);
        messageStyle.setProperty((short) 452, 16, new Color(0x00FFFFFF));
        messageStyle.setProperty((short) 452, 25, "solid");
        messageStyle.setProperty((short) 452, 65583, 0, 6);
        messageStyle.setProperty((short) 452, 65579, 0, 10);
        messageStyle.setProperty((short) 452, 65585, 0, 6);
        messageStyle.setProperty((short) 452, 31, "solid");
        messageStyle.setProperty((short) 452, 65581, 0, 10);
        messageStyle.setProperty((short) 452, 65565, 0, 1);
        messageStyle.setProperty((short) 452, 21, new Color(0x00000000));
        // The message element gets an id but no columns and no children in this method. It is
        // added to messageBox and then given state 0.
        Element message = new Element(messageStyle);
        message.setId("message");
        messageBox.add(message);
        message.setState((short) 0);

        // Soft key bar.
        Command2 softKeyBarStyle = new Command2();
        // The bar's two entries match the "softkeybar" rule: key 16 and key 131082 with the same
        // Colors.
        softKeyBarStyle.setProperty((short) 49, 16, new Color(0x001873B5));
        softKeyBarStyle.setProperty((short) 49, 131082, new Color(0x00FFFFFF));
        Overlay softKeyBar = new Overlay();
        // The overlay is installed on the screen before its style, state and keys are set. The
        // keys are added to the same object afterwards.
        setOverlay(softKeyBar);
        softKeyBar.setStyle(softKeyBarStyle);
        softKeyBar.setState((short) 0);
        Command2 homeKeyStyle = new Command2();
        homeKeyStyle.setProperty((short) 33, 131082, new Color(0x00FFFFFF));
        // Home is styled with key 33 and About with key 17. Both use a single 131082 entry equal
        // to the "leftsoftkey" and "rightsoftkey" rules. Unlike stage nodes, each key gets
        // setState before it is attached.
        SoftKey homeKey = new SoftKey("Home");
        homeKey.setStyle(homeKeyStyle);
        homeKey.setState((short) 0);
        homeKey.setAttribute("onclick", "key0_onclick");
        // Home goes to the left soft key and About to the right, each with its own onclick handler
        // name.
        softKeyBar.addKey(homeKey, KeyCodes.LEFT_SOFT_KEY);
        Command2 aboutKeyStyle = new Command2();
        aboutKeyStyle.setProperty((short) 17, 131082, new Color(0x00FFFFFF));
        SoftKey aboutKey = new SoftKey("About");
        aboutKey.setStyle(aboutKeyStyle);
        aboutKey.setState((short) 0);
        aboutKey.setAttribute("onclick", "key1_onclick");
        softKeyBar.addKey(aboutKey, KeyCodes.RIGHT_SOFT_KEY);

        // Reached only when the clock check passed, so a non-null page implies that buildStyles
        // ran during this call.
        return page;
    }

    /**
     * Registers script entries and one marker on the supplied page. It ignores this screen's
     * state, so it can run before or after createPage.
     */
    public final void setPage(Page page) {
        // A null script entry is added first, ahead of the three named ones.
        page.addScript(null);
        // Both arguments receive the same class.
        page.addMarker("CMTAG", Marker.class, Marker.class);
        // The loop runs for i = 1, 2, 3 and adds "s1", "s2", "s3" in that order, so the page
        // receives four addScript calls in total, counting the null one.
        for (int i = 1; i <= 3; i++) {
            page.addScript("s" + i);
        }
    }

    /**
     * Builds the selector-based default rules and the focus rules and stores them in commands
     * and altCommands. Many inline styles in createPage duplicate these rules value for value.
     */
    private void buildStyles() {
        // One variable is reused for each rule. Every rule is a fresh Command2 stored in the array
        // before s is reassigned, so no rule object is shared between slots.
        Command2 s = null;

        // Exactly 35 slots, indices 0 through 34. Each is filled once below before the array is
        // published.
        Command2[] defaultStyleList = new Command2[35];

        // Style for "#appBadge .listing .name".
        s = new Command2();
        // A SelectorRule chain reads from the rightmost part outward. Its arguments are id, class,
        // tag, a flag, null, the parent rule and an int. For "#appBadge .listing .name", the outer
        // rule has class "name". Its parent has class "listing", whose parent has id "appBadge".
        // Ancestor rules get 0 as the last argument, and the outer one gets 35.
        s.setSelector(new SelectorRule(null, "name", null, false, null,
                new SelectorRule(null, "listing", null, false, null, new SelectorRule("appBadge", null, null, false, null, null, 0), 0), 35));
        // Every setProperty call in buildStyles uses 16384 as its first argument. createPage, by
        // contrast, gives each element kind its own constant.
        s.setProperty((short) 16384, 196609, "medium");
        defaultStyleList[0] = s;

        // Style for "#appBadge".
        s = new Command2();
        // Across the 35 default rules, the last argument plus the array index always equals 35.
        // For example, index 1 gets 34 and index 34 gets 1. Keep that pairing if rules are
        // inserted or reordered.
        s.setSelector(new SelectorRule("appBadge", null, null, false, null, null, 34));
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 17, "assets/badgebg.png");
        s.setProperty((short) 16384, 65584, 0, 5);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 65582, 0, 5);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 19, 11, 100);
        s.setProperty((short) 16384, 16, new Color(0x00FFFFFF));
        s.setProperty((short) 16384, 65583, 0, 5);
        s.setProperty((short) 16384, 65585, 0, 5);
        s.setProperty((short) 16384, 131084, "center");
        s.setProperty((short) 16384, 21, new Color(0x0000467D));
        defaultStyleList[1] = s;

        // Style for "#appBadgeImg".
        s = new Command2();
        // This rule sets a selector but no properties.
        s.setSelector(new SelectorRule("appBadgeImg", null, null, false, null, null, 33));
        defaultStyleList[2] = s;

        // Style for "#headerBar".
        s = new Command2();
        s.setSelector(new SelectorRule("headerBar", null, null, false, null, null, 32));
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 17, "assets/headerbg.png");
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 131082, new Color(0x0000467D));
        s.setProperty((short) 16384, 19, 11, 100);
        s.setProperty((short) 16384, 16, new Color(0x00FFFFFF));
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 131084, "center");
        s.setProperty((short) 16384, 21, new Color(0x0000467D));
        defaultStyleList[3] = s;

        // Style for "#appBody".
        s = new Command2();
        // The "#appBody" rule. createPage gives the appBody element the same six values inline and
        // also the matching id.
        s.setSelector(new SelectorRule("appBody", null, null, false, null, null, 31));
        s.setProperty((short) 16384, 19, 11, 100);
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 17, "assets/shadowdown.png");
        s.setProperty((short) 16384, 65585, 0, 3);
        s.setProperty((short) 16384, 65582, 0, 10);
        s.setProperty((short) 16384, 18, 10, 0);
        defaultStyleList[4] = s;

        // Style for "#fld_to".
        s = new Command2();
        s.setSelector(new SelectorRule("fld_to", null, null, false, null, null, 30));
        s.setProperty((short) 16384, 196611, "bold");
        defaultStyleList[5] = s;

        // Style for "#messageBox".
        s = new Command2();
        s.setSelector(new SelectorRule("messageBox", null, null, false, null, null, 29));
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 20, "repeat");
        s.setProperty((short) 16384, 196622, "hidden");
        s.setProperty((short) 16384, 17, "assets/overlaybg.png");
        s.setProperty((short) 16384, 65588, 0, 0);
        s.setProperty((short) 16384, 65572, 11, 100);
        s.setProperty((short) 16384, 65591, 0, 0);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 65589, "fixed");
        s.setProperty((short) 16384, 65577, 10, 100);
        defaultStyleList[6] = s;

        // Style for "#message".
        s = new Command2();
        s.setSelector(new SelectorRule("message", null, null, false, null, null, 28));
        s.setProperty((short) 16384, 65568, 0, 1);
        s.setProperty((short) 16384, 24, new Color(0x00000000));
        s.setProperty((short) 16384, 27, new Color(0x00000000));
        s.setProperty((short) 16384, 65584, 0, 6);
        s.setProperty((short) 16384, 28, "solid");
        s.setProperty((short) 16384, 65582, 0, 6);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 30, new Color(0x00000000));
        s.setProperty((short) 16384, 65562, 0, 1);
        s.setProperty((short) 16384, 65578, 0, 10);
        s.setProperty((short) 16384, 65580, 0, 10);
        s.setProperty((short) 16384, 16, new Color(0x00FFFFFF));
        s.setProperty((short) 16384, 65583, 0, 6);
        s.setProperty((short) 16384, 25, "solid");
        s.setProperty((short) 16384, 65585, 0, 6);
        s.setProperty((short) 16384, 65579, 0, 10);
        s.setProperty((short) 16384, 31, "solid");
        s.setProperty((short) 16384, 65581, 0, 10);
        s.setProperty((short) 16384, 21, new Color(0x00000000));
        s.setProperty((short) 16384, 65565, 0, 1);
        defaultStyleList[7] = s;

        // Style for ".listing .name a".
        s = new Command2();
        // A three-level chain: tag "a", under class "name", under class "listing". Only the
        // outermost rule carries a nonzero last argument, 27, which pairs with index 8.
        s.setSelector(new SelectorRule(null, null, "a", false, null,
                new SelectorRule(null, "name", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 0), 27));
        s.setProperty((short) 16384, 196611, "bold");
        defaultStyleList[8] = s;

        // Style for ".listing .shot img".
        s = new Command2();
        s.setSelector(new SelectorRule(null, null, "img", false, null,
                new SelectorRule(null, "shot", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 0), 26));
        s.setProperty((short) 16384, 65568, 0, 1);
        s.setProperty((short) 16384, 24, new Color(0x00E0E0E0));
        s.setProperty((short) 16384, 27, new Color(0x00E0E0E0));
        s.setProperty((short) 16384, 28, "solid");
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 30, new Color(0x00E0E0E0));
        s.setProperty((short) 16384, 65562, 0, 1);
        s.setProperty((short) 16384, 16, new Color(0x00FFFFFF));
        s.setProperty((short) 16384, 25, "solid");
        s.setProperty((short) 16384, 65572, 0, 42);
        s.setProperty((short) 16384, 31, "solid");
        s.setProperty((short) 16384, 65577, 0, 42);
        s.setProperty((short) 16384, 65565, 0, 1);
        s.setProperty((short) 16384, 21, new Color(0x00E0E0E0));
        defaultStyleList[9] = s;

        // Style for ".listing .name".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "name", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 25));
        s.setProperty((short) 16384, 65585, 0, 3);
        defaultStyleList[10] = s;

        // Style for ".listing .shot".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "shot", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 24));
        s.setProperty((short) 16384, 65583, 0, 4);
        s.setProperty((short) 16384, 65582, 0, 4);
        s.setProperty((short) 16384, 65577, 0, 45);
        defaultStyleList[11] = s;

        // Style for ".listing .address".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "address", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 23));
        s.setProperty((short) 16384, 65577, 10, 45);
        defaultStyleList[12] = s;

        // Style for ".listing .details".
        s = new Command2();
        // The ".listing .details" rule has a selector but no properties, like "#appBadgeImg".
        s.setSelector(new SelectorRule(null, "details", null, false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 22));
        defaultStyleList[13] = s;

        // Style for "input.input".
        s = new Command2();
        // Both the class and the tag are "input", so this rule needs an element matching both. The
        // form inputs are given class "input", and createPage also copies these values into each
        // input's inline style.
        s.setSelector(new SelectorRule(null, "input", "input", false, null, null, 21));
        s.setProperty((short) 16384, 65568, 0, 1);
        s.setProperty((short) 16384, 17, "assets/shadowdown.png");
        s.setProperty((short) 16384, 27, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 30, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 65578, 0, 0);
        s.setProperty((short) 16384, 31, "solid");
        s.setProperty((short) 16384, 65581, 0, 0);
        s.setProperty((short) 16384, 131084, "left");
        s.setProperty((short) 16384, 65565, 0, 1);
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 24, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 28, "solid");
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 196611, "bold");
        s.setProperty((short) 16384, 65562, 0, 1);
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 25, "solid");
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65577, 10, 90);
        s.setProperty((short) 16384, 21, new Color(0x00B6B6B6));
        defaultStyleList[14] = s;

        // Style for ".listing td".
        s = new Command2();
        // The first argument of the last entry is "top", a string. The padding-like keys use the
        // two-int form.
        s.setSelector(new SelectorRule(null, null, "td", false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 20));
        s.setProperty((short) 16384, 65583, 0, 0);
        s.setProperty((short) 16384, 65585, 0, 0);
        s.setProperty((short) 16384, 65584, 0, 4);
        s.setProperty((short) 16384, 65582, 0, 0);
        s.setProperty((short) 16384, 65597, "top");
        defaultStyleList[15] = s;

        // Style for ".listing a".
        s = new Command2();
        // The tag-only ancestor pattern again: tag "a" with parent class "listing", last argument
        // 19 for index 16.
        s.setSelector(new SelectorRule(null, null, "a", false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 19));
        s.setProperty((short) 16384, 62, "none");
        s.setProperty((short) 16384, 65570, "block");
        s.setProperty((short) 16384, 131082, new Color(0x000000CC));
        defaultStyleList[16] = s;

        // Style for ".listing span".
        s = new Command2();
        s.setSelector(new SelectorRule(null, null, "span", false, null, new SelectorRule(null, "listing", null, false, null, null, 0), 18));
        s.setProperty((short) 16384, 65570, "block");
        s.setProperty((short) 16384, 131084, "left");
        defaultStyleList[17] = s;

        // Style for ".selector".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "selector", null, false, null, null, 17));
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 65578, 0, 0);
        s.setProperty((short) 16384, 65583, 0, 0);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65585, 0, 0);
        s.setProperty((short) 16384, 196614, "none");
        s.setProperty((short) 16384, 65584, 0, 0);
        s.setProperty((short) 16384, 65582, 0, 0);
        s.setProperty((short) 16384, 65581, 0, 0);
        s.setProperty((short) 16384, 131082, new Color(0x00FF0000));
        defaultStyleList[18] = s;

        // Style for ".controlHolder".
        s = new Command2();
        // The ".controlHolder" rule, whose five values are repeated inline on each holder in
        // createPage.
        s.setSelector(new SelectorRule(null, "controlHolder", null, false, null, null, 16));
        s.setProperty((short) 16384, 65583, 0, 3);
        s.setProperty((short) 16384, 65585, 0, 0);
        s.setProperty((short) 16384, 65584, 0, 3);
        s.setProperty((short) 16384, 65582, 0, 3);
        s.setProperty((short) 16384, 131084, "center");
        defaultStyleList[19] = s;

        // Style for ".row".
        s = new Command2();
        // The ".row" rule, matching the three label rows built in createPage.
        s.setSelector(new SelectorRule(null, "row", null, false, null, null, 15));
        s.setProperty((short) 16384, 25, "none");
        s.setProperty((short) 16384, 28, "none");
        s.setProperty((short) 16384, 31, "none");
        s.setProperty((short) 16384, 22, "none");
        s.setProperty((short) 16384, 65577, 10, 100);
        defaultStyleList[20] = s;

        // Style for ".entry".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "entry", null, false, null, null, 14));
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 131084, "left");
        defaultStyleList[21] = s;

        // Style for ".padded".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "padded", null, false, null, null, 13));
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 65583, 0, 10);
        s.setProperty((short) 16384, 65585, 0, 10);
        s.setProperty((short) 16384, 65584, 0, 10);
        s.setProperty((short) 16384, 65582, 0, 10);
        s.setProperty((short) 16384, 131084, "left");
        defaultStyleList[22] = s;

        // Style for ".error".
        s = new Command2();
        // The ".error", ".warning", ".info" and ".success" rules each set only key 131082, each to
        // a different Color, with last arguments 12 down to 9.
        s.setSelector(new SelectorRule(null, "error", null, false, null, null, 12));
        s.setProperty((short) 16384, 131082, new Color(0x00FF0000));
        defaultStyleList[23] = s;

        // Style for ".warning".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "warning", null, false, null, null, 11));
        s.setProperty((short) 16384, 131082, new Color(0x00FFCC00));
        defaultStyleList[24] = s;

        // Style for ".info".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "info", null, false, null, null, 10));
        s.setProperty((short) 16384, 131082, new Color(0x000000CC));
        defaultStyleList[25] = s;

        // Style for ".success".
        s = new Command2();
        s.setSelector(new SelectorRule(null, "success", null, false, null, null, 9));
        s.setProperty((short) 16384, 131082, new Color(0x00009900));
        defaultStyleList[26] = s;

        // Style for ".listing".
        s = new Command2();
        // The ".listing" rule sets 65578 and 65581 to 3 and leaves 65580 and 65579 at 0, plus a
        // border-like group of 65559, 22 and 21.
        s.setSelector(new SelectorRule(null, "listing", null, false, null, null, 8));
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 65578, 0, 3);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65581, 0, 3);
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 65577, 10, 100);
        s.setProperty((short) 16384, 21, new Color(0x00CCCCCC));
        defaultStyleList[27] = s;

        // Style for "body".
        s = new Command2();
        // Tag-only selector for "body". Its thirteen values are the same as the inline bodyStyle
        // in createPage.
        s.setSelector(new SelectorRule(null, null, "body", false, null, null, 7));
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 17, "assets/bg.png");
        s.setProperty((short) 16384, 65584, 0, 0);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 65582, 0, 0);
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 65578, 0, 0);
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 16, new Color(0x00EBEEF0));
        s.setProperty((short) 16384, 65583, 0, 0);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65585, 0, 0);
        s.setProperty((short) 16384, 65581, 0, 0);
        defaultStyleList[28] = s;

        // Style for "button".
        s = new Command2();
        // The "button" rule, at index 29 with 6. createPage copies its full entry list into the
        // Send button's inline style.
        s.setSelector(new SelectorRule(null, null, "button", false, null, null, 6));
        s.setProperty((short) 16384, 65568, 0, 1);
        s.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        s.setProperty((short) 16384, 27, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 30, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 65578, 0, 2);
        s.setProperty((short) 16384, 31, "solid");
        s.setProperty((short) 16384, 65581, 0, 2);
        s.setProperty((short) 16384, 131084, "center");
        s.setProperty((short) 16384, 65565, 0, 1);
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 24, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 28, "solid");
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 196611, "bold");
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 65562, 0, 1);
        s.setProperty((short) 16384, 131082, new Color(0x00000000));
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 16, new Color(0x00F6F6F6));
        s.setProperty((short) 16384, 25, "solid");
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65577, 10, 90);
        s.setProperty((short) 16384, 21, new Color(0x00B6B6B6));
        defaultStyleList[29] = s;

        // Style for "select".
        s = new Command2();
        // The "select" rule has the same keys as "button", but 65578 and 65581 are 0 instead of 2.
        s.setSelector(new SelectorRule(null, null, "select", false, null, null, 5));
        s.setProperty((short) 16384, 65568, 0, 1);
        s.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        s.setProperty((short) 16384, 27, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 65559, 0, 1);
        s.setProperty((short) 16384, 22, "solid");
        s.setProperty((short) 16384, 30, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 65578, 0, 0);
        s.setProperty((short) 16384, 31, "solid");
        s.setProperty((short) 16384, 65581, 0, 0);
        s.setProperty((short) 16384, 131084, "center");
        s.setProperty((short) 16384, 65565, 0, 1);
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 24, new Color(0x00B6B6B6));
        s.setProperty((short) 16384, 28, "solid");
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 196611, "bold");
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 65562, 0, 1);
        s.setProperty((short) 16384, 131082, new Color(0x00000000));
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 16, new Color(0x00F6F6F6));
        s.setProperty((short) 16384, 25, "solid");
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65577, 10, 90);
        s.setProperty((short) 16384, 21, new Color(0x00B6B6B6));
        defaultStyleList[30] = s;

        // Style for "option".
        s = new Command2();
        // The "option" rule uses "normal" for 196611 where the button and select rules use "bold",
        // and it has no border-like entries.
        s.setSelector(new SelectorRule(null, null, "option", false, null, null, 4));
        s.setProperty((short) 16384, 20, "repeat-x");
        s.setProperty((short) 16384, 196609, "small");
        s.setProperty((short) 16384, 17, "assets/modeselector_bg.png");
        s.setProperty((short) 16384, 65584, 0, 7);
        s.setProperty((short) 16384, 196611, "normal");
        s.setProperty((short) 16384, 65582, 0, 7);
        s.setProperty((short) 16384, 18, 10, 0);
        s.setProperty((short) 16384, 131082, new Color(0x00000000));
        s.setProperty((short) 16384, 19, 11, 0);
        s.setProperty((short) 16384, 65578, 0, 0);
        s.setProperty((short) 16384, 65580, 0, 0);
        s.setProperty((short) 16384, 16, new Color(0x00F6F6F6));
        s.setProperty((short) 16384, 65583, 0, 7);
        s.setProperty((short) 16384, 65585, 0, 7);
        s.setProperty((short) 16384, 65579, 0, 0);
        s.setProperty((short) 16384, 65581, 0, 0);
        s.setProperty((short) 16384, 131084, "center");
        defaultStyleList[31] = s;

        // Style for "softkeybar".
        s = new Command2();
        // The "softkeybar", "leftsoftkey" and "rightsoftkey" rules select by tag name alone, at
        // indices 32 to 34 with last arguments 3 to 1.
        s.setSelector(new SelectorRule(null, null, "softkeybar", false, null, null, 3));
        s.setProperty((short) 16384, 16, new Color(0x001873B5));
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        defaultStyleList[32] = s;

        // Style for "leftsoftkey".
        s = new Command2();
        s.setSelector(new SelectorRule(null, null, "leftsoftkey", false, null, null, 2));
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        defaultStyleList[33] = s;

        // Style for "rightsoftkey".
        s = new Command2();
        s.setSelector(new SelectorRule(null, null, "rightsoftkey", false, null, null, 1));
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        defaultStyleList[34] = s;
        // The field is assigned only after all 35 slots are filled, so readers never see a partly
        // built array. Each call replaces the previous array with a new one.
        commands = defaultStyleList;

        // Focused styles.
        Command2[] focusStyleList = new Command2[3];
        // The three focus rules pass true as the flag argument, unlike every default rule. Their
        // last arguments count down 3, 2, 1 for indices 0, 1, 2, the same index-plus-value pattern
        // with a total of 3.
        s = new Command2();
        // The focused "button" rule holds the same three values that createPage writes into the
        // Send button through setStyleValue.
        s.setSelector(new SelectorRule(null, null, "button", true, null, null, 3));
        s.setProperty((short) 16384, 16, new Color(0x001380D0));
        s.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        focusStyleList[0] = s;
        s = new Command2();
        // The focused "select" and "option" rules carry the same three values as the button rule,
        // each in its own Command2.
        s.setSelector(new SelectorRule(null, null, "select", true, null, null, 2));
        s.setProperty((short) 16384, 16, new Color(0x001380D0));
        s.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        focusStyleList[1] = s;
        s = new Command2();
        s.setSelector(new SelectorRule(null, null, "option", true, null, null, 1));
        s.setProperty((short) 16384, 16, new Color(0x001380D0));
        s.setProperty((short) 16384, 17, "assets/modeselector_focus.png");
        s.setProperty((short) 16384, 131082, new Color(0x00FFFFFF));
        focusStyleList[2] = s;
        // Published last, after all three entries are set. Together with commands, this means a
        // successful createPage call rebuilds both rule arrays before any element is created.
        altCommands = focusStyleList;
    }
}
