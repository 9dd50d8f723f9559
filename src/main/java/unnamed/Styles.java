/*
 * Builds, once in a static initializer, a table of default property values and a set of shared
 * Command2 styles for HTML elements, each filled by numeric property keys, keywords, colours and
 * createLength values. The defaults are registered with Command2.setDefaults before zeroInsets is
 * built. Each parent style is configured before another style inherits it, so the initializer's
 * step order matters. The non-final colour fields feed constructors and border settings while the
 * class initializes.
 */
package unnamed;

/**
 * Defines default style commands for different HTML tags.
 */
public final class Styles {

    //Colour constants
    public static final Color defaultForeground = Color.BLACK;
    /**
     * Used for all four border colours of borderBaseStyle.
     */
    private static Color borderColor = Color.BLACK;
    private static Color altBackground = Color.DARK_BLUE;
    private static Color altForeground = Color.WHITE;
    public static final Color defaultColor = Color.BLACK;
    public static final Color altColor = Color.DARK_GRAY;
    /**
     * centerForeground and centerBackground are read only when centerStyle is built.
     */
    private static Color centerBackground = Color.HIGHLIGHT;
    private static Color centerForeground = Color.BLACK;
    public static final Color primaryColor = Color.TRANSPARENT;
    /**
     * linkColor and linkBackground are passed to both leftStyle and leftUnderlineStyle.
     */
    private static Color linkColor = Color.LINK;
    private static Color linkBackground = Color.TRANSPARENT;
    public static final Insets zeroInsets;

    //Style constants
    public static final Command2 plainStyle;
    public static final Command2 linkStyle;
    public static final Command2 blockStyle;
    public static final Command2 headingStyle;
    public static final Command2 sectionStyle;
    /**
     * Private intermediate parent that tableStyle inherits from.
     */
    private static Command2 cellStyle;
    public static final Command2 tableStyle;
    public static final Command2 tableCellStyle;
    public static final Command2 boxStyle;
    public static final Command2 heading1Style;
    public static final Command2 heading2Style;
    public static final Command2 heading3Style;
    public static final Command2 heading4Style;
    public static final Command2 heading5Style;
    public static final Command2 heading6Style;
    public static final Command2 centerStyle;
    public static final Command2 leftStyle;
    public static final Command2 leftUnderlineStyle;
    public static final Command2 discListStyle;
    public static final Command2 decimalListStyle;
    public static final Command2 baseStyle;
    public static final Command2 rowStyle;
    public static final Command2 tableHeaderStyle;
    public static final Command2 imageStyle;
    /**
     * Private parent holding the solid, width-1 border settings that cellStyle, boxStyle and
     * borderedStyle inherit.
     */
    private static Command2 borderBaseStyle;
    public static final Command2 monospaceStyle;
    public static final Command2 boldStyle;
    public static final Command2 italicStyle;
    public static final Command2 monoStyle;
    public static final Command2 underlineStyle;
    public static final Command2 largeStyle;
    public static final Command2 smallStyle;
    public static final Command2 borderedStyle;
    public static final Command2 dottedStyle;

    static
    {
        //Default values for all properties
        Command2 defaults = new Command2();
        defaults.set(15, "scroll");
        defaults.set(16, Color.TRANSPARENT);
        defaults.setLength(18, 0, 0);
        defaults.setLength(19, 0, 0);
        defaults.set(20, "repeat");
        // Four groups share one shape: Color.BLACK, "none" and createLength(0, 1).
        // borderBaseStyle, dottedStyle and leftUnderlineStyle later override the "none" keys 22,
        // 25, 28 and 31.
        defaults.set(21, Color.BLACK);
        defaults.set(22, "none");
        defaults.set(65559, defaults.createLength(0, 1));
        defaults.set(24, Color.BLACK);
        defaults.set(25, "none");
        defaults.set(65562, defaults.createLength(0, 1));
        defaults.set(27, Color.BLACK);
        defaults.set(28, "none");
        defaults.set(65565, defaults.createLength(0, 1));
        defaults.set(30, Color.BLACK);
        defaults.set(31, "none");
        defaults.set(65568, defaults.createLength(0, 1));
        defaults.set(65569, "none");
        defaults.set(65571, "none");
        defaults.set(196622, "visible");
        // Keys 65582 to 65585 start at createLength(0, 0); boxStyle, imageStyle and rowStyle raise
        // all four to length (0, 1).
        defaults.set(65582, defaults.createLength(0, 0));
        defaults.set(65583, defaults.createLength(0, 0));
        defaults.set(65584, defaults.createLength(0, 0));
        defaults.set(65585, defaults.createLength(0, 0));

        defaults.set(65587, "auto");

        defaults.set(65593, defaults.createLength(0, 0));
        defaults.set(65594, defaults.createLength(0, 0));
        defaults.set(65595, defaults.createLength(0, 0));
        defaults.set(65596, defaults.createLength(0, 0));

        defaults.set(65589, "static");

        // Key 65592 starts as Command2.INITIAL_VALUE; linkStyle overrides it with Integer 0.
        defaults.set(65592, Command2.INITIAL_VALUE);
        defaults.set(131084, "left");

        Command2 colorCommand = new Command2();
        colorCommand.set(131082, altForeground);
        colorCommand.set(16, altBackground);
        // zeroInsets is built from Command2.defaults only after setDefaults has run with the table
        // above.
        Command2.setDefaults(defaults);
        // The insets are built with 0 and 0.
        zeroInsets = new Insets(Command2.defaults, 0, 0);

        plainStyle = new Command2();
        linkStyle = new Command2();
        cellStyle = new Command2();
        tableStyle = new Command2();
        tableCellStyle = new Command2();

        heading1Style = new Command2();
        heading2Style = new Command2();
        heading3Style = new Command2();
        heading4Style = new Command2();
        heading5Style = new Command2();
        heading6Style = new Command2();

        // The three-argument constructor takes a keyword and two colours; leftStyle and
        // leftUnderlineStyle receive identical arguments and differ only by later settings.
        centerStyle = new Command2("center", centerForeground, centerBackground);
        leftStyle = new Command2("left", linkColor, linkBackground);
        leftUnderlineStyle = new Command2("left", linkColor, linkBackground);
        discListStyle = new Command2();
        decimalListStyle = new Command2();
        baseStyle = new Command2();
        rowStyle = new Command2();
        tableHeaderStyle = new Command2();
        imageStyle = new Command2();
        borderBaseStyle = new Command2();
        monospaceStyle = new Command2();
        boldStyle = new Command2();
        italicStyle = new Command2();
        monoStyle = new Command2();
        underlineStyle = new Command2();
        largeStyle = new Command2();
        smallStyle = new Command2();
        borderedStyle = new Command2("left", defaultForeground, Color.WHITE);
        dottedStyle = new Command2();

        //Link style
        linkStyle.set(131084, "left");
        // Links get Color.WHITE on key 16, defaultForeground on 131082, and createLength(0, 4) on
        // the four keys 65578 to 65581.
        linkStyle.set(16, Color.WHITE);
        linkStyle.set(131082, defaultForeground);
        linkStyle.set(65578, linkStyle.createLength(0, 4));
        linkStyle.set(65579, linkStyle.createLength(0, 4));
        linkStyle.set(65580, linkStyle.createLength(0, 4));
        linkStyle.set(65581, linkStyle.createLength(0, 4));
        linkStyle.set(65592, new Integer(0));

        //Heading style
        heading1Style.setFontWeight("bold");
        // All six heading styles are bold and share createLength(7, 6) on key 65578. Only the font
        // size steps down, from xx-large at level 1 through medium at 4 and x-small at 5 to
        // xx-small at 6.
        heading1Style.setFontSize("xx-large");
        heading1Style.set(65578, heading1Style.createLength(7, 6));
        heading2Style.setFontWeight("bold");
        heading2Style.setFontSize("x-large");
        heading2Style.set(65578, heading2Style.createLength(7, 6));
        heading3Style.setFontWeight("bold");
        heading3Style.setFontSize("large");
        heading3Style.set(65578, heading3Style.createLength(7, 6));

        heading4Style.setFontWeight("bold");
        heading4Style.setFontSize("medium");
        heading4Style.set(65578, heading4Style.createLength(7, 6));

        heading5Style.setFontWeight("bold");
        heading5Style.setFontSize("x-small");
        heading5Style.set(65578, heading5Style.createLength(7, 6));

        heading6Style.setFontWeight("bold");
        heading6Style.setFontSize("xx-small");
        heading6Style.set(65578, heading6Style.createLength(7, 6));

        //Inline style
        boldStyle.setFontWeight("bold");
        italicStyle.setFontStyle("italic");
        monoStyle.setFontFamily("monospace");
        underlineStyle.setTextDecoration("underline");
        largeStyle.setFontSize("large");
        smallStyle.setFontSize("small");

        //Block style
        blockStyle = new Command2();
        headingStyle = new Command2();
        // headingStyle carries only the (7, 6) lengths on 65578 and 65581, without the bold weight
        // or font size of the numbered heading styles.
        headingStyle.set(65581, headingStyle.createLength(7, 6));
        headingStyle.set(65578, headingStyle.createLength(7, 6));
        sectionStyle = new Command2();
        sectionStyle.set(65578, sectionStyle.createLength(5, 1));
        sectionStyle.set(65579, sectionStyle.createLength(0, 10));
        sectionStyle.set(65580, sectionStyle.createLength(0, 10));

        //Generic border style
        borderBaseStyle.setBorderWidths(1, 1, 1, 1);
        // setBorderWidths gets 1 four times and every border colour is borderColor. The keys 31,
        // 22, 28 and 25, "none" in the defaults, switch to "solid".
        borderBaseStyle.setBorderColors(borderColor, borderColor, borderColor, borderColor);
        borderBaseStyle.set(31, "solid");
        borderBaseStyle.set(22, "solid");
        borderBaseStyle.set(28, "solid");
        borderBaseStyle.set(25, "solid");
        borderBaseStyle.set(16, Color.WHITE);

        //Generic table cell style
        cellStyle.inherit(borderBaseStyle);
        // cellStyle inherits borderBaseStyle only after that style is complete. It then replaces
        // the four border colours with white and dark grey pairs and sets the font keys 196608 to
        // 196611.
        cellStyle.setBorderColors(Color.WHITE, Color.DARK_GRAY, Color.DARK_GRAY, Color.WHITE);
        cellStyle.set(131084, "center");
        cellStyle.set(196608, "arial");
        cellStyle.set(196609, "small");
        cellStyle.set(196610, "normal");
        cellStyle.set(196611, "normal");
        // tableStyle inherits the finished cellStyle, then overrides key 16 with Color.HEADER and
        // 131082 with defaultForeground.
        tableStyle.inherit(cellStyle);
        tableStyle.set(16, Color.HEADER);
        tableStyle.set(131082, defaultForeground);

        // tableCellStyle inherits no border settings; it only sets key 16 to Color.HIGHLIGHT.
        tableCellStyle.set(16, Color.HIGHLIGHT);

        //Dotted border style
        dottedStyle.setBorderWidths(1, 1, 1, 1);
        // dottedStyle sets the four style keys to "dotted" with width 1 but assigns no border
        // colours.
        dottedStyle.set(28, "dotted");
        dottedStyle.set(25, "dotted");
        dottedStyle.set(31, "dotted");
        dottedStyle.set(22, "dotted");

        //Box style
        boxStyle = new Command2("left", defaultForeground, Color.WHITE);
        // boxStyle combines the constructor's colours, everything from borderBaseStyle and (0, 1)
        // lengths on keys 65582 to 65585. monospaceStyle later inherits it, so these steps must
        // come first.
        boxStyle.inherit(borderBaseStyle);
        boxStyle.setLength(65583, 0, 1);
        boxStyle.setLength(65584, 0, 1);
        boxStyle.setLength(65585, 0, 1);
        boxStyle.setLength(65582, 0, 1);

        //Border style
        borderedStyle.inherit(borderBaseStyle);

        // leftStyle adds only an underline; leftUnderlineStyle adds the same underline plus
        // width-1 dotted borders on the four style keys.
        leftStyle.setTextDecoration("underline");

        leftUnderlineStyle.setTextDecoration("underline");
        leftUnderlineStyle.setBorderWidths(1, 1, 1, 1);
        leftUnderlineStyle.set(28, "dotted");
        leftUnderlineStyle.set(25, "dotted");
        leftUnderlineStyle.set(31, "dotted");
        leftUnderlineStyle.set(22, "dotted");

        //List styles
        discListStyle.set(196614, "disc");
        // Both list styles set key 196614 to their marker keyword and put createLength(5, 4) on
        // 65583.
        discListStyle.set(65583, discListStyle.createLength(5, 4));

        decimalListStyle.set(196614, "decimal");
        decimalListStyle.set(65583, decimalListStyle.createLength(5, 4));

        //Image style
        imageStyle.set(16, Color.WHITE);
        imageStyle.set(131082, defaultForeground);
        // imageStyle repeats the box lengths (0, 1) on 65582 to 65585 and the white and
        // defaultForeground colours, but sets no border keys.
        imageStyle.setLength(65583, 0, 1);
        imageStyle.setLength(65584, 0, 1);
        imageStyle.setLength(65585, 0, 1);
        imageStyle.setLength(65582, 0, 1);

        //PRE element style
        monospaceStyle.inherit(boxStyle);
        // monospaceStyle is boxStyle plus a monospace family, so PRE blocks get the box borders
        // and lengths.
        monospaceStyle.setFontFamily("monospace");

        //Base element style
        baseStyle.inherit(plainStyle);
        // baseStyle inherits plainStyle and adds createLength(0, 1) on keys 196616 and 196617.
        baseStyle.set(196616, baseStyle.createLength(0, 1));
        baseStyle.set(196617, baseStyle.createLength(0, 1));

        //Row element style
        rowStyle.inherit(blockStyle);
        // rowStyle sets the four keys 65582 to 65585 to (0, 1) and repeats cellStyle's font keys,
        // adding 65597 "middle" and 131084 "left".
        rowStyle.set(65583, rowStyle.createLength(0, 1));
        rowStyle.set(65584, rowStyle.createLength(0, 1));
        rowStyle.set(65585, rowStyle.createLength(0, 1));
        rowStyle.set(65582, rowStyle.createLength(0, 1));
        rowStyle.set(65597, "middle");
        rowStyle.set(131084, "left");
        rowStyle.set(196608, "arial");
        rowStyle.set(196609, "small");
        rowStyle.set(196610, "normal");
        rowStyle.set(196611, "normal");

        tableHeaderStyle.inherit(rowStyle);
        // tableHeaderStyle must follow the completed rowStyle; it keeps the row settings, adds
        // bold and turns key 131084 from "left" to "center".
        tableHeaderStyle.setFontWeight("bold");
        tableHeaderStyle.set(131084, "center");
    }
}
