package unnamed;

import com.rennedor.util.AppContext;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A text input field.
 */
public class TextInputField implements Editable {

	/** The number of chars in this field */
	protected int length;

	/** The position of the cursor within this field */
	protected int cursor;

	/** The buffer storing the actual contents of this field */
	protected char[] buffer;

	/** Whether the character at the cursor is replaced by the next key press */
	protected boolean replaceMode;

	/** The number of pixels this field is scrolled */
	private int scrollOffset;

	/** The password char if this is a password field */
	private char passwordChar;

	/** The last key typed in this field (0 if none) */
	private int lastKey;

	/** The position within the character cycle of the last key */
	private int keyCycleIndex;

	/**
	 * The form element this field edits. Its type, maxLength, inputMode, readOnly and box are all
	 * read from it at the time of use.
	 */
	private final Form host;

	/**
	 * Create a new input field with a 128-char buffer
	 */
	public TextInputField(final Form host) {
		this(host, 128);
	}

	/**
	 * Create a new input field
	 * 
	 * @param host
	 *            the host frame
	 * @param bufferSize
	 *            the buffer size
	 */
	public TextInputField(final Form host, final int bufferSize) {
		this.host = host;

		replaceMode = false;
		scrollOffset = 0;
		length = 0;
		cursor = 0;
		lastKey = 0;
		keyCycleIndex = 0;
		passwordChar = '\0';

		buffer = new char[bufferSize];
		// Compares with ==, which relies on reference identity, whereas paint and showEditor
		// compare with equals.
		passwordChar = host.type == "password" ? '*' : '\0';
	}

	public Command2 getDefaultStyle() {
		return Styles.boxStyle;
	}

	/**
	 * Get the contents of this field as a string
	 * 
	 * @return the String contained
	 */
	public final String getText() {
		return buildString();
	}

	/**
	 * Prepare to draw this input element
	 */
	public void layout() {

		final LayoutBox theme = host.getTheme();
		final int availWidth = host.getParentLayout().availableWidth(host);

		final Font font = theme.font;

		// The width is the number of characters times the width of 'W', capped by the width the
		// parent layout has available.
		host.width = Math
				.min(availWidth, font.charWidth('W') * host.size);
		host.height = font.getHeight();

	}

	/**
	 * Refresh
	 */
	public final void refresh() {
		host.repaint(host.bounds);
	}

	/**
	 * Move the cursor left one position
	 * 
	 * @return whether the cursor actually was moved
	 */
	public boolean moveLeft() {
		if (cursor > 0) {
			cursor--;
			return true;
		}
		return false;
	}

	/**
	 * Move the cursor right one position
	 * 
	 * @return whether the cursor was actually moved
	 */
	public boolean moveRight() {
		if (cursor < length) {
			cursor++;
			return true;
		}
		return false;
	}

	protected final boolean dispatchEvent(final DomEvent evt) {
		return host.dispatchEvent(evt);
	}

	/**
	 * Insert (or replace at) the cursor position a new character
	 * 
	 * @param chr
	 *            the character to insert
	 * @return whether the character was successfully added
	 */
	private boolean insertChar(final char chr) {
		// Replace mode overwrites the character at the cursor without checking maxLength or
		// changing the length.
		if (replaceMode) {
			buffer[cursor] = chr;
			return true;
		}
		// Insertion is refused once the length reaches host.maxLength. The buffer size is not
		// checked here.
		if (length < host.maxLength) {
			if (cursor != length) {
				// Shifts the tail one slot to the right to open a gap at the cursor.
				System.arraycopy(buffer, cursor, buffer, cursor + 1, length
						- cursor);
			}
			buffer[cursor] = chr;
			length++;
			return true;
		}
		return false;
	}

	/**
	 * Create a string representing the contents of this field
	 * 
	 * @return the string contained here
	 */
	public final String buildString() {
		return new String(buffer, 0, length);
	}

	/**
	 * Move to the end of the text field and select nothing
	 */
	public final void clearSelection() {
		cursor = length;
		replaceMode = false;
	}

	public void paint(final Graphics target) {
		Form.drawBackground(host, target);

		final int l = host.box.left;
		final int t = host.box.top;
		final int w = host.box.width;
		final int h = host.box.height;
		char[] text = buffer;

		if (host.type
				.equals("password")) {
			// In password mode only the character just being cycled in replace mode stays visible;
			// every other character is masked.
			text = new char[length];
			for (int i = 0; i < length; i++) {
				if (replaceMode && i == cursor) {
					text[i] = buffer[i];
				} else {
					text[i] = passwordChar;
				}
			}
		}
		final Font font = host.box.font;
		final int cursorX = font.charsWidth(text, 0, cursor);

		if (!host.hasFocus()) {
			scrollOffset = 0;
		} else {
			if (cursorX < scrollOffset || cursorX > scrollOffset + w) {
				// Scrolls in steps of a third of the width so the cursor comes back into view. For
				// example, with w = 90 and cursorX = 100, the offset is 30 * (3 - 1) = 60.
				scrollOffset = Math.max(0, w / 3 * (cursorX / (w / 3) - 1));
			}
		}
		final ClipState clip = ClipHelper.save(target);
		if (text.length != 0) {
			target.setClip(l, t, w, h);

			final String align = host.box.textAlign;

			// A focused field is always drawn left-aligned, so the scroll offset lines up with the
			// cursor position.
			if (align == "left" || host.hasFocus()) {
				target.drawChars(text, 0, length, l - scrollOffset, t,
						Graphics.LEFT | Graphics.TOP);
			} else if (align == "right") {
				target.drawChars(text, 0, length, l + w - scrollOffset, t,
						Graphics.RIGHT | Graphics.TOP);
			} else if (align == "center") {
				target.drawChars(text, 0, length, l + w / 2 - scrollOffset,
						t, Graphics.HCENTER | Graphics.TOP);
			}
		}

		if (host.hasFocus()) {
			drawCursor(target, text, l + cursorX - scrollOffset, t);
		}
		ClipHelper.restore(target,
				clip);
	}

	protected final void drawCursor(final Graphics target, final char[] text,
			final int x, final int y) {
		final Font font = host.box.font;
		final int height = font.getHeight();
		target.setColor(host.box.color);

		if (replaceMode) {
			// In replace mode the character under the cursor is drawn inverted on a filled cell
			// one pixel wider than the glyph.
			final char highlighted = text[cursor];
			final int cellWidth = font.charWidth(highlighted) + 1;
			target.fillRect(x, y, cellWidth, height);
			target.setColor(host.box.backgroundColor);
			target.drawChar(highlighted, x, y, Graphics.LEFT | Graphics.TOP);
		} else {
			target.fillRect(x, y, 1, height);
		}
	}

	/**
	 * Show a dialog that allows editing this text field
	 * 
	 * @return an indication of whether an Editor could be shown
	 */
	public final boolean showEditor() {
		clearSelection();
		final String contents = buildString();

		if (contents.length() > host.maxLength) {
			return false;
		}
		final TextBox tb = new TextBox("Edit text field", contents,
				host.maxLength, TextField.ANY);
		final Command okCommand = new Command("OK", Command.OK, 1);
		final Command cancelCommand = new Command("Cancel", Command.CANCEL,
				1);
		final ScreenController controller = Display2.getScreenController();
		tb.addCommand(okCommand);
		tb.addCommand(cancelCommand);

		// Map the field's input mode to the TextBox constraints
		final int passwordFlag = "password".equals(host.type) ? TextField.PASSWORD
				: 0;
		// inputMode values 1 to 5 map to EMAILADDR, NUMERIC, PHONENUMBER, DECIMAL and URL. Any
		// other value leaves only the password flag.
		tb.setConstraints(4 == host.inputMode ? passwordFlag | TextField.DECIMAL
				: 2 == host.inputMode ? passwordFlag | TextField.NUMERIC
				: 1 == host.inputMode ? passwordFlag | TextField.EMAILADDR
				: 3 == host.inputMode ? passwordFlag | TextField.PHONENUMBER
				: 5 == host.inputMode ? passwordFlag | TextField.URL
				: passwordFlag);

		final CommandListener2 cl = new CommandListener2(this,
				okCommand, tb, controller);
		tb.setCommandListener(cl);

		// The controller is suspended only while the TextBox is being made current, and the
		// finally block resumes it even if that call throws.
		controller.setSuspended(true);
		try {
			synchronized (ScreenController.LOCK) {
				AppContext.getDisplay().setCurrent(tb);
			}
		} finally {
			controller.setSuspended(false);
		}

		return true;
	}

	static Form getHost(TextInputField inputField) {
		return inputField.host;
	}

	final LayoutBox getTheme() {
		return host.getTheme();
	}

	/**
	 * Handle a keypress event from a linked Keyboard Handler
	 * 
	 * @param keyCode
	 *            the keyCode
	 * @return false if the key moved the cursor or deleted text, true
	 *         otherwise
	 */
	public synchronized boolean handleKey(final int keyCode) {
		boolean handled = false;
		if (keyCode == KeyCodes.LEFT) {
			handled = moveLeft();
			replaceMode = false;
		} else if (keyCode == KeyCodes.RIGHT) {
			handled = moveRight();
			replaceMode = false;
		} else {
			if (host.readOnly) {
				// Cannot modify a read-only field
				return true;
			}
			int num = -1;
			if (keyCode >= 48 && keyCode <= 57) {
				// Keys '0' to '9' (48 to 57) map to 0 to 9 through their low four bits.
				num = keyCode & 0xF;
			}
			// CLEAR and '*' (42) delete. In replace mode they remove the character at the cursor;
			// otherwise they remove the character before the cursor.
			if (keyCode == KeyCodes.CLEAR
					|| keyCode == 42) {
				// Delete the character at the cursor (replace mode) or before it
				if (replaceMode) {
					System.arraycopy(buffer, cursor + 1, buffer, cursor,
							length - cursor - 1);
					length--;
					handled = true;
				} else if (cursor > 0) {
					System.arraycopy(buffer, cursor, buffer, cursor - 1,
							length - cursor);
					length--;
					moveLeft();
					handled = true;
				}
				replaceMode = false;
			}

			else if (num >= 0) {
				// A different key commits the pending replace character by moving right, then
				// restarts the cycle at index -1.
				if (keyCode != lastKey) {
					if (replaceMode) {
						moveRight();
					}
					replaceMode = false;
					keyCycleIndex = -1;
				}
				keyCycleIndex %= Form.keyChars[num].length;
				final int initialKeyCycleIndex = keyCycleIndex;
				char chr = '\0';

				// Steps through the key's characters and takes the first one the input mode
				// accepts. If a full cycle lands back on the starting index, the current character
				// is committed and a new one is begun.
				for (int i = 0; i < Form.keyChars[num].length; i++) {
					keyCycleIndex++;
					final char check = Form.keyChars[num][keyCycleIndex
							% Form.keyChars[num].length];
					if (isAccepted(check)) {
						chr = check;
						if (keyCycleIndex % Form.keyChars[num].length == initialKeyCycleIndex) {
							moveRight();
							replaceMode = false;
						}
						break;
					}
				}
				if (chr != '\0'
						&& insertChar(chr)) {
					// Replace mode stays on so the next press of the same key overwrites this
					// character instead of inserting another.
					replaceMode = true;
					dispatchEvent(new DomEvent(
							"onchange", host));
				}

			} else if (keyCode == 35 && isAccepted(' ')) {
				if (replaceMode) {
					moveRight();
				}
				replaceMode = false;
				if (insertChar(' ')) {
					dispatchEvent(new DomEvent(
							"onchange", host));
					moveRight();
				}
			} else {
				if (!isAccepted(keyCode)) {
					return true;
				}
				if (insertChar((char) keyCode)) {
					dispatchEvent(new DomEvent(
							"onchange", host));
					moveRight();
				}
				replaceMode = false;
			}

		}
		lastKey = keyCode;
		// Returns false when the key was consumed by a cursor move or a deletion.
		return !handled;
	}

	/**
	 * Check whether a character is allowed by this field
	 * 
	 * @param chr
	 *            the character to check
	 * @return whether the character is allowed
	 */
	private boolean isAccepted(final int chr) {
		if (0 == host.inputMode) {
			// General text - always true
			return (chr >= ' ');
		}
		final char[] allowed = Form.modeChars[host.inputMode];
		for (int i = 0; i < allowed.length; i++) {
			if (allowed[i] == chr) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set the contents of this field
	 * 
	 * @param newValue
	 *            the new contents of this field
	 */
	public void setText(final String newValue) {
		copyText(newValue);
		dispatchEvent(new DomEvent("onchange",
				host));
	}

	/**
	 * Copy text directly into the buffer without changing anything else or
	 * issuing a refresh
	 * 
	 * @param str
	 *            the string to copy
	 */
	public final void copyText(final String str) {
		// Text longer than the buffer is cut to the buffer size; clampLength trims to maxLength
		// afterwards.
		length = Math.min(str.length(), buffer.length);
		System.arraycopy(str.toCharArray(), 0, buffer, 0, length);
		if (cursor > length) {
			cursor = length;
		}
	}

	public final void clampLength() {
		if (length > host.maxLength) {
			length = host.maxLength;
		}
	}

}
