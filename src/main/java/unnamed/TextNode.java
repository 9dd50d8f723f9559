package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextNode extends HtmlNode {

	// ================================ object fields ================================

	/** The characters of this text node. */
	private String text;
	/** The characters of this text node with white space turned into single spaces. */
	private String normalizedText;

	// ================================ static fields ================================

	// ================================ constructors ================================

	/** Creates empty text node. */
	public TextNode() {
		this("", null);
	}

	/** Creates a text node containing specified text. */
	public TextNode(String text) {
		this(text, null);
	}

	/** Listener version of a text node constructor. */
	public TextNode(String text, final Command2 listener) {
		setText(text);
		nodeName = "#text";
	}

	/** Creates a text node that copies specified element, or null. */
	private TextNode(TextNode source) {
		super(source);
		if (null != source) {
			setText(source.text);
		}
	}

	// ================================ public methods ================================

	public final HtmlElement copy(boolean deep) {
		return new TextNode(this);
	}

	public final void layout(RenderState ctx, boolean display) {

		// Layout works on the normalized text with runs of spaces collapsed, never on the raw
		// characters.
		String text = collapseSpaces(normalizedText);
		resetLines();
		prepareLayout();

		StyleRules rules = getContainerRules();
		PositionedBox lineList = rules.getPositionedBox();
		LineBuilder.layoutItem(lineList, ctx, parent.getLayoutBox(), display);

		LayoutBox layoutBox = getLayoutBox();
		Font font = layoutBox.font;
		// A line is at least two 'M' widths wide, so narrow containers still get room for some
		// characters.
		int minWidth = font.charWidth('M') << 1;
		int lineHeight = font.getHeight();
		ClipState area = rules.getClipState();
		int left = area.left, top = area.top;
		int areaRight = left + Math.max(minWidth, rules.getSpacing(this));
		int x1 = Math.max(left, layoutBox.originX + layoutBox.leftMargin);
		int y1 = Math.max(top, layoutBox.originY + layoutBox.topMargin);
		ClipState line = new ClipState(x1, y1, areaRight, y1 + lineHeight);
		ctx.addItem(lineList, line, 0);

		/* Lay out the characters. */
		int p, breakPos = 0, space = -1, dx = 0;
		int textLength = text.length();
		char[] textArray = text.toCharArray();
		for (p = 0; p < textLength; p += 1) {

			/* Do the layout of words. */
			int charWidth = font.charWidth(textArray[p]);
			// A line overflows when the next character would reach the right edge; the text is
			// then broken at the last space or, failing that, before this character.
			if (line.left + dx + charWidth >= line.right) {

				boolean breakWord = true;
				int end;
				// With no space on this line, a line that does not start at the left edge is
				// simply moved down first; only a line already at the left edge splits the word.
				if ((end = Math.min(space, p - 1)) == -1) {
					if (line.left != left) {
						line = new ClipState(left, line.top + lineHeight, areaRight, line.top + lineHeight
								+ lineHeight);
						ctx.newLine();
						ctx.addItem(lineList, line, line.left + dx + charWidth);
						dx += charWidth;
						continue;
					}
					end = p;
					breakWord = false;
				}
				LayoutBox textItem = trimText(textArray, breakPos, end - breakPos + (breakWord ? 1 : 0));
				LineBuilder.layoutItem(lineList, ctx, textItem, display);
				line = new ClipState(left, line.top + lineHeight, areaRight, line.top + lineHeight
						+ lineHeight);
				ctx.newLine();
				ctx.addItem(lineList, line, 0);
				// Layout resumes at the break, so the characters after it are measured again on
				// the new line, the first of them here.
				p = breakPos = end + (breakWord ? 1 : 0);
				space = -1;
				dx = 0;
				charWidth = font.charWidth(textArray[p]);
			}
			if (textArray[p] == ' ') {
				space = p;
			}
			dx += charWidth;
		}

		// The remaining characters after the last break always become a final run, even when
		// empty.
		LayoutBox textItem = trimText(textArray, breakPos, p - breakPos);
		LineBuilder.layoutItem(lineList, ctx, textItem, display);
		LineBuilder.layoutItem(lineList, ctx, null == nextSibling ? null : nextSibling.getLayoutBox(), display);
	}

	public final void resetAll() {
		super.resetAll();
		int length = null == children ? 0 : children.size();
		for (int i = 0; i < length; i += 1) {
			HtmlElement node;
			node = (HtmlElement) children.elementAt(i);
			node.resetAll();
		}
	}

	public final boolean needsLayout() {
		int length = null == children ? 0 : children.size();
		for (int i = 0; i < length; i += 1) {
			HtmlElement node;
			node = (HtmlElement) children.elementAt(i);
			if (null == node.box) {
				node.resetAll();
			}
			if (node.needsLayout()) {
				return true;
			}
		}
		return false;
	}

	protected final void paintContent(Graphics g, int flags) {
		int length = null == children ? 0 : children.size();
		for (int i = 0; i < length; i += 1) {
			HtmlElement node;
			node = (HtmlElement) children.elementAt(i);
			if (node.isDisplayed()) {
				node.paintNode(g, flags);
			}
		}
	}

	public final void paintText(Graphics g) {
		ClipState clip = styles.getClipState();
		int top = box.top;
		int height = box.height;
		paintRect(g, clip.left, top, clip.right, top + height);
	}

	/** Returns the characters of this text node. */
	public final String getText() {
		return text;
	}

	/** Sets the characters of this text node. */
	public final void setText(String text) {

		resetLines();
		String normalized;
		if (null == text) {
			normalized = "";
		} else {
			String original = text;
			int j = 0;
			char[] array = null;
			boolean prevSpace = false;
			int length = original.length();
			for (int p = 0; p < length; p += 1) {
				char c = original.charAt(p);
				boolean whitespace = false;
				// Mask 0x3600 selects control codes 9, 10, 12 and 13, which are turned into
				// spaces.
				if (c < ' ' && 0 != (0x3600 & 1 << c)) {
					c = ' ';
					whitespace = true;
				}
				if (!prevSpace) {
					if (whitespace) {
						if (null == array) {
							// The array is copied only when the first change is needed; text that
							// needs no change keeps the original string.
							array = original.toCharArray();
							j = p;
						}
					}
					if (null != array) {
						array[j++] = c;
					}
					if (' ' == c) {
						prevSpace = true;
					} else {
						prevSpace = false;
					}
				} else if (' ' == c) {
					if (null == array) {
						array = original.toCharArray();
						j = p;
					}
				} else {
					if (null != array) {
						array[j++] = c;
					}
					prevSpace = false;
				}
			}
			normalized = null != array ? new String(array, 0, j) : original;
		}
		normalizedText = normalized;
		this.text = text;
		invalidate();
	}

	public final StyleRules getStyle() {
		return styles;
	}

	// ================================ protected methods ================================

	// ================================ private methods ================================

	/**
	 * Appends a text run for a range of characters and returns its layout box.
	 * Leading white space is skipped unless the range starts the text, and
	 * trailing white space is skipped for right-aligned text.
	 * @param text the original text, array of characters.
	 * @param start the start offset in the original text.
	 * @param length the number of characters to copy.
	 * @return the layout box of the new text run.
	 */
	private LayoutBox trimText(char[] text, int start, int length) {

		/* Determine whether the text can be trimmed on right. */
		boolean trimRight = getLayoutBox().textAlign == "right";

		/* Find the trimmed range of characters. */
		char[] array = null;
		int i = start, j = start + length;
		// Leading white space is kept only for the run that starts the text.
		if (start != 0) {
			while (i < j && text[i] <= ' ') {
				i += 1;
			}
		}
		if (trimRight == true) {
			while (--j >= i && text[j] <= ' ') {
			}
			j += 1;
		}

		/* Translate white characters to spaces. */
		for (int pn = i; pn < j; pn += 1) {
			if (null != array) {
				array[pn - i] = text[pn];
			}
			if (text[pn] < ' ' && 0 != (0x3600 & 1 << text[pn])) {
				if (null == array) {
					// The array is sized i - j; trimText relies on this call only for runs with no
					// tab, newline, form feed or carriage return.
					array = new char[i - j];
					for (int pf = 0; pf + i < pn; pf += 1) {
						array[pf] = text[pf + i];
					}
				}
				array[pn - i] = ' ';
			}
		}

		/* Construct a substring for the trimmed characters. */
		if (null != array) {
			j -= i;
			i = 0;
		} else {
			array = text;
		}
		String trimmed = new String(array, i, j - i);
		HtmlElement textItem = new TextRun(trimmed);
		appendChild(textItem);
		return textItem.getLayoutBox();
	}

	public final ScriptValue getProperty(String name) {
		Page page = getPage();
		if (name.equals("value") || name.equals("innerText") || name.equals("nodeValue") || name.equals("textContent")) {
			return new ScriptValue(page, getText());
		} else if (name.equals("nodeType")) {
			return new ScriptValue(page, 3L);
		}
		return super.getProperty(name);
	}

	public final void setProperty(String name, ScriptValue value) {
		if (name.equals("value") || name.equals("innerText") || name.equals("nodeValue") || name.equals("textContent")) {
			setText(value.toStringValue().getString());
		} else {
			super.setProperty(name, value);
		}
	}

	/** Returns a slot value, taken from the styles unless an uncomputed low index is asked for. */
	protected final Object getSlot(int index, boolean computed) {
		if (styles == null) {
			// toString is called when styles is still null; getStyleValue below needs styles.
			toString();
		}
		// Uncomputed requests for low byte index 15 and above go to the parent; all others read
		// the style.
		if (!computed && (index & 0xff) >= 15) {
			return super.getSlot(index, computed);
		} else {
			/* Return style value. */
			return styles.getStyleValue(index);
		}
	}

	public final void setListener(Command2 listener) {
	}

	public final void clearState() {
	}

	public final void onChange(int code, Object param) {
		markDirty();
	}

	public final void onShort(short value) {
	}

	// ================================ protected class ================================

	// ================================ private class ================================

}
