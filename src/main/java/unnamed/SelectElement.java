/*
 * A drop-down select control that keeps its option elements in a vector and tracks one selected
 * index. It paints the selected text beside a scroll button and, while open, a popup list of
 * options. Activation opens the list at the selection. Up and down keys move a focus index and
 * scroll the visible window. Activating again commits the focus as the selection, fires onchange
 * if it changed, and closes the list. Scripts read length, value, selectedIndex, options and child
 * links. They add, move, remove and replace options through callMethod, which ends in insertOption
 * and removeOptionAt; these keep selectedIndex on the same option.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SelectElement extends FormControl implements OptionContainer {

	/**
	 * Pixel width kept free at the right of the control and of the popup for the scroll button and
	 * arrows.
	 */
	private int scrollWidth = 10;
	/**
	 * Widest option width, found in layout and then clamped to the screen; every option row and
	 * the popup use this width.
	 */
	private int listWidth;
	/**
	 * Index of the selected option, or -1 when none; setSelectedIndex and removeOptionAt keep it
	 * in step with each option's selected flag.
	 */
	private int selectedIndex = -1;
	private Vector options = new Vector();
	protected boolean open = false;
	/**
	 * First option shown in the popup, or -1 while closed, in which case painting starts from
	 * focusIndex.
	 */
	private int firstVisible = -1;
	/**
	 * Number of options drawn in the popup by the last paint; key navigation and getOptionAt use
	 * it.
	 */
	private int visibleCount = 0;
	/**
	 * Option highlighted in the open list; -1 until the list is first opened or closed, then the
	 * selection or 0.
	 */
	private int focusIndex = -1;
	private int size = 1;
	private boolean multiple = false;

	/**
	 * Screen rectangle of the painted popup, or null once the list is closed.
	 */
	protected ClipState popupBounds;



	public SelectElement() {
		this((Command2) null);
	}

	/**
	 * Used by cloneNode; only size and multiple are copied, and options are added afterwards for a
	 * deep clone.
	 */
	private SelectElement(SelectElement src) {
		super(src);
		size = src.size;
		multiple = src.multiple;
	}

	private SelectElement(Command2 attributes) {
		super();
		nodeName = "SELECT";
		setAttributes(null);
		focusable = true;
	}

	protected final Command2 defaultAttributes() {
		return DefaultStyles.boxStyle;
	}

	public final int getVisibleCount() {
		return getLineCount();
	}

	public final ScreenView getLayoutView() {
		return getParentBlock().asView();
	}

	public final int measure(PropertySource styles) {
		return getParentBlock().computeFreeWidth(this);
	}

	public final ClipState getBounds() {
		int x = getAbsoluteX();
		int y = getAbsoluteY();
		return new ClipState(x, y, x + getWidth(), y + getHeight());
	}

	public final int getTop() {
		return getMinimumWidth();
	}


	public final String getTagName() {
		return "select";
	}

	private String getSelectedValue() {
		String value = null;
		// Gives null when nothing is selected.
		if (selectedIndex >= 0) value = getOption(selectedIndex).getOptionValue();
		return value;
	}

	public final String getValue() {
		return getSelectedValue();
	}

	/**
	 * Each default-selected option is selected in turn, so the last one wins; with none, the
	 * selection is left unchanged.
	 */
	public final void resetDefaultSelection() {
		for (int i = 0; i < options.size(); i++) {
			OptionElement option = getOption(i);
			if (option.isDefaultSelected()) setSelectedIndex(i);
		}
	}

	public final PageContext cloneNode(boolean deep) {
		SelectElement node = new SelectElement(this);
		if (deep) {
			for (int i = 0; i < options.size(); i++) {
				// Copies go to the end of the new list, so insertOption selects the first copy and
				// any copy that reports itself selected.
				OptionElement option = (OptionElement) getOption(i).cloneNode(deep);
				node.insertOption(option, node.options.size());
			}
		}
		return node;
	}

	public final PositionedBox getOptions() {
		// The box is created lazily on first request and reused afterwards.
		if (layoutBox == null) {
			layoutBox = new PositionedBox(this);
		}
		return (PositionedBox) layoutBox;
	}

	/**
	 * Lays out every option to find the widest, then sizes the control to that width plus the
	 * scroll button, capped at the free width, and one font line high. Example: free width 100 and
	 * widest option 120 give width min(100, 130) = 100.
	 */
	public final void layout(LayoutContext context, boolean finalPass) {
		LayoutBox style = getBox();
		Font font = style.font;
		int freeW = getParentBlock().computeFreeWidth(this);
		int size = options.size();
		listWidth = 0;
		for (int i = 0; i < size; i++) {
			OptionElement node = getOption(i);
			node.layout(context, finalPass);
			node.getBox().computeSize();
            int optionWidth = node.getBox().totalWidth;

            if (optionWidth > listWidth) {
				listWidth = optionWidth;
			}
		}
		width = Math.min(freeW, listWidth + scrollWidth);
		height = font.getHeight();
		// The list width is capped at the screen width minus the button and raised to at least the
		// minimum width; e.g. screen 176 and widest 200 give 166.
		listWidth = Math.max(getMinimumWidth(), Math.min(getScreen().getWidth() - scrollWidth, listWidth));
		for (int i = 0; i < size; i++) {
			OptionElement node = getOption(i);
			// Each option is stretched to the list width minus its side margins, so all rows line
			// up in the popup.
			node.width = listWidth - node.layoutBox.leftMargin - node.layoutBox.rightMargin;
		}
		super.layout(context, finalPass);
	}

	/**
	 * Draws a light gray strip at the right edge, a down arrow at its centre and a dividing line
	 * on its left.
	 */
	protected final void paintScrollButton(Graphics g) {
		super.paintScrollButton(g);
		int sbHeight = frame.height;
		int sbWidth = scrollWidth;
		int sbY = frame.y;
		int sbX = frame.x + frame.width - sbWidth;
		g.setColor(Color.LIGHT_GRAY.getRgb());
		g.fillRect(sbX, sbY, sbWidth, sbHeight);
		g.setColor(frame.color);
		drawArrow(g, sbX + sbWidth / 2, sbY + sbHeight / 2 - 1, 3, false);
		g.drawLine(sbX, sbY, sbX, sbY + sbHeight);
	}


	public final void paintOptions(Graphics g, int yOffset) {
		String text = selectedIndex >= 0 ? getOption(selectedIndex).getValue() : null;
		if (text != null) {
			int textX = frame.contentX;
			int textY = frame.contentY;
			int textWidth = frame.contentWidth;
			int textHeight = frame.contentHeight;
			applyForeground(g);
			ClipState savedClip = BrowserUtil.saveClip(g);
			// The clip keeps the selected text from running under the scroll button; the old clip
			// is restored afterwards.
			g.setClip(textX, textY, textWidth - scrollWidth, textHeight);
			drawText(g, text, textX, textY, textWidth - scrollWidth);
			BrowserUtil.restoreClip(g, savedClip);
		}
		// SI esta abierto al pintar
		if (open) {
			ScreenView screen = getScreen();
			int itemsHeight = 0;
			// These two values of room above and below decide which way the popup opens and where
			// the fill stops.
			int distanceTop = frame.contentY - screen.getHeight();
			int distanceBottom = screen.getAvailableHeight() + screen.getHeight() - (frame.y + frame.height);
			// the list opens upwards when there is more room above the control
			boolean above = distanceTop > distanceBottom;
			int step = 1;
			visibleCount = 0;
			// The fill starts at firstVisible, or at focusIndex when no window is set yet, and
			// adds option heights while they fit.
			int end = firstVisible == -1 ? focusIndex : firstVisible;
			do {
				if (end < 0 || end >= options.size()) {
					break; 
				}
				OptionElement option = getOption(end);
				option.getBox();
				int oheight = option.layoutBox.totalHeight;
				// Stops when the next option would exceed the room on the side the list opens to.
				if (above && itemsHeight + oheight > distanceTop || !above && itemsHeight + oheight > distanceBottom && (visibleCount > 3 || distanceTop <= distanceBottom)) {
					break; 
				}
				itemsHeight += oheight;
				// While filling upwards, each added option moves firstVisible one earlier, so the
				// window grows at its top.
				if (step < 0) {
					firstVisible--;
				}
				visibleCount++;
				// after the last option, continue upwards from the first visible one
				if (end == options.size() - 1) {
					end = firstVisible;
					step = -1;
				}
				end += step;
			} while (true);
			int screenWidth = screen.getWidth();
			int dropX = frame.x;
			// The popup starts right below the control, or above it by the total item height plus
			// the top margin.
			int dropY = above ? frame.y - itemsHeight - frame.marginTop : frame.y + frame.height;
			
			int rightEdge;
			// A list that would pass the screen's right edge is shifted left. Example: screen 176,
			// x 100, list 120, control width 60, right margin 2: since 160 > 120, it starts at 162
			// - 120 = 42.
			if (dropX + listWidth > screenWidth) {
				rightEdge = screenWidth;
				int leftEdge = 0;
				if (dropX + frame.width > listWidth) {
					leftEdge = dropX + frame.width + frame.marginRight - listWidth;
				} else {
					leftEdge = rightEdge - listWidth;
				}
				dropX = leftEdge;
			}
			int optionsHeight = 0;
			// Each visible option gets its focus flag and position, then is rendered. The first
			// row gets an up arrow if earlier options exist, and the last row a down arrow if
			// later ones exist.
			for (int i = firstVisible; i < firstVisible + visibleCount; i++) {
				OptionElement option = getOption(i);
				LayoutBox style = option.getBox();
				int oheight = style.totalHeight;
				option.setFocused(focusIndex == i);
				style.setPosition(dropX, dropY + optionsHeight);
				option.updatePosition();
				option.render(g, 15);
				if (i == firstVisible && i != 0) {
					drawArrow(g, dropX + listWidth - scrollWidth / 2, dropY + optionsHeight + oheight / 2, 3, true);
				}
				if (i == firstVisible + visibleCount - 1 && i < options.size() - 1) {
					drawArrow(g, dropX + listWidth - scrollWidth / 2, dropY + optionsHeight + oheight / 2, 3, false);
				}
				optionsHeight += oheight;
			}
			applyForeground(g);
			// The bounds start one pixel left so they include the border drawn below.
			popupBounds = new ClipState(dropX - 1, dropY, (dropX - 1) + listWidth, dropY + optionsHeight);
			g.drawRect(dropX - 1, dropY, listWidth, optionsHeight);
			return;
		}
	}


	/**
	 * While open, clicks and key events go to the focused option instead. Types are compared by
	 * reference, so only the same string instances match, such as equal literals.
	 */
	protected final boolean handleEvent(DomEvent event) {
		String eventType = event.getType();
		if (open && (eventType == "onclick" || eventType == "onkeydown" || eventType == "onkeypress" || eventType == "onkeyup")) {
			OptionElement option = getOption(focusIndex);
			return option.handleEvent(event);
		}
		return super.handleEvent(event);
	}

	private void insertOption(OptionElement option, int index) {
		options.insertElementAt(option, index);
		// The selected option moves down when one is inserted at or before it.
		if (selectedIndex >= index) {
			selectedIndex++;
		}
		option.setSelect(this);
		option.setIndex(index);
		option.update();
		// The first option added, or one already marked selected, becomes the selection.
		if (options.size() == 1 || option.isSelected()) {
			setSelectedIndex(index);
		}
		getScreen().markDirty();
	}

	private void removeOptionAt(int index) {
		if (options.size() > 0 && index >= 0 && index < options.size()) {
			OptionElement option = getOption(index);
			options.removeElementAt(index);
			// The selected option moves up when one before it is removed. Removing the selected one
			// selects the option now at its place, clamped to stay in range; on an empty list it
			// becomes -1.
			if (selectedIndex > index) {
				selectedIndex--;
			}
			if (selectedIndex >= options.size()) {
				selectedIndex = options.size() - 1;
			}
			// The removed option is detached: no index, not selected and no owning select.
			option.setIndex(-1);
			option.setSelected(false);
			option.setSelect(null);
			if (selectedIndex >= 0) {
				getOption(selectedIndex).setSelected(true);
			}
			getScreen().markDirty();
		}
	}

	private void removeOption(OptionElement option) {
		removeOptionAt(options.indexOf(option));
	}

	/**
	 * Throws the Vector's index exception for an index out of range.
	 */
	private OptionElement getOption(int index) {
		return (OptionElement) options.elementAt(index);
	}

	protected final void setSelectedIndex(int index) {
		// Indexes outside -1 to size-1 are ignored without error. The old option is deselected
		// only when another index is selected.
		if (index >= -1 && index < options.size()) {
			if (selectedIndex >= 0 && index != selectedIndex) {
				OptionElement option = (OptionElement) options.elementAt(selectedIndex);
				option.setSelected(false);
			}
			if (index != selectedIndex) {
				selectedIndex = index;
				if (selectedIndex >= 0) {
					getOption(selectedIndex).setSelected(true);
				}
			}
			return;
		}
	}

	private void closeList() {
		open = false;
		// Focus returns to the selection, or 0 when none, so the next opening starts there.
		focusIndex = selectedIndex == -1 ? 0 : selectedIndex;
		firstVisible = -1;
		popupBounds = null;
	}

	/**
	 * Draws a filled triangle of size rows, each 2*start+1 pixels wide around x. Size 3 pointing
	 * down gives rows 5, 3 and 1 pixels wide; pointing up reverses them.
	 */
	private static void drawArrow(Graphics g, int x, int y, int size, boolean up) {
		for (int i = 0; i < size; i++) {
			int start = up ? i : size - i - 1;
			g.drawLine(x - start, y + i, x + start, y + i);
		}
	}

	public final OptionElement getOptionAt(int screenX, int screenY) {
		OptionElement option = null;
		// Only the window of options drawn by the last paint is tested, in order; null when none
		// contains the point.
		int end = firstVisible + visibleCount;
		for (int i = firstVisible; i < end; i++) {
			option = getOption(i);
			if (option.containsPoint(screenX, screenY)) {
				return option;
			}
		}
		return null;
	}

	/**
	 * While open, up and down move focus by one, sending onblur to the old option and onfocus to
	 * the new one. firstVisible shifts by one when focus leaves the window, and cancel closes the
	 * list. All open-list keys return false.
	 */
	protected final boolean handleKey(int keyCode) {
		if (open) {
			OptionElement option;
			if (keyCode == KeyCodes.DOWN) {
				if (focusIndex + 1 < options.size()) {
					option = getOption(focusIndex);
					option.handleEvent(new DomEvent("onblur", option));
					focusIndex++;
					if (focusIndex >= firstVisible + visibleCount) {
						firstVisible++;
					}
					option = getOption(focusIndex);
					option.handleEvent(new DomEvent("onfocus", option));
				}
			} else if (keyCode == KeyCodes.UP) {
				if (focusIndex > 0) {
					option = getOption(focusIndex);
					option.handleEvent(new DomEvent("onblur", option));
					focusIndex--;
					if (focusIndex < firstVisible) {
						firstVisible--;
					}
					option = getOption(focusIndex);
					option.handleEvent(new DomEvent("onfocus", option));
				}
			} else if (keyCode == KeyCodes.CANCEL) {
				closeList();
			}
			return false;
		}
		return super.handleKey(keyCode);
	}

	/**
	 * The first activation with options opens the list at the selection. The next commits the
	 * focused option, fires onchange on the select only if the index changed, and closes the list.
	 * Closed with no options, nothing happens.
	 */
	protected final boolean handleActivate(int keyCode) {
		boolean changed = false;
		if (!open && options.size() > 0) {
			open = true;
			focusIndex = selectedIndex == -1 ? 0 : selectedIndex;
			firstVisible = focusIndex;
		} else if (open) {
			OptionElement option = getOption(focusIndex);
			option.setFocused(false);
			changed = focusIndex != selectedIndex;
			setSelectedIndex(focusIndex);
			if (changed) {
				handleEvent(new DomEvent("onchange", this));
			}
			closeList();
		}
		return false;
	}


	public final ScriptValue getProperty(String propertyName) {
		Page page = getPage();
		if (page == null) {
			return null;
		}
		if (propertyName.equals("length")) {
			return new ScriptValue(page, options.size());
		}
		if (propertyName.equals("multiple")) {
			return new ScriptValue(page, multiple);
		}
		if (propertyName.equals("size")) {
			// A negative size reads as undefined.
			if (size < 0) {
				return page.undefinedValue;
			}
			return new ScriptValue(page, size);
		}
		if (propertyName.equals("value")) {
			return new ScriptValue(page, getSelectedValue());
		}
		if (propertyName.equals("selectedIndex")) {
			return new ScriptValue(page, selectedIndex);
		}
		if (propertyName.equals("options") || propertyName.equals("childNodes")) {
			// options and childNodes give the same array built from the option vector.
			return BrowserUtil.toScriptArray(page, options);
		}
		if (propertyName.equals("firstChild")) {
			if (options.size() == 0) {
				return page.nullValue;
			}
			return page.wrap((PageContext) options.firstElement());
		}
		if (propertyName.equals("lastChild")) {
			if (options.size() == 0) {
				return page.nullValue;
			}
			return page.wrap((PageContext) options.lastElement());
		}
		if (propertyName.equals("hasChildNodes")) {
			if (options.size() == 0) {
				return page.falseValue;
			}
			return page.trueValue;
		}
		if (!propertyName.equals("add") && !propertyName.equals("remove") && !propertyName.equals("appendChild") && !propertyName.equals("insertBefore") && !propertyName.equals("removeChild") && !propertyName.equals("replaceChild")) {
			return super.getProperty(propertyName);
		}
		// The six list-editing names come back as bound methods named after the property.
		return new ScriptValue(page, new BoundMethod(page, this, propertyName));
	}

	public final ScriptValue callMethod(String name, Vector args) {
		Page page = getPage();
		ScriptValue result;
		if (page == null) {
			result = null;
		} else {
			if (name == null || name.length() == 0) {
				page.throwError("Error", "Invalid arguments.");
			}
			// The element is marked modified before dispatch, even for names passed to the
			// superclass.
			markModified();
			if (name.equals("add") || name.equals("appendChild") || name.equals("insertBefore")) {
				int nargs = args == null ? 0 : args.size();
				// appendChild needs only the option, whereas add and insertBefore also need a
				// reference; with no reference the option goes at the end.
				if (!name.equals("appendChild") && nargs != 2 || name.equals("appendChild") && nargs != 1) {
					page.throwError("Error", "Invalid arguments.");
				}
				ScriptValue arg = (ScriptValue) args.elementAt(0);
				OptionElement option = findOption(arg);
				if (option == null) {
					page.throwError("Error", "Object expected.");
				}
				int index = options.size();
				if (nargs != 1) {
					arg = (ScriptValue) args.elementAt(1);
					// A type 64 reference must be an option in this list and gives its index, a
					// type 1 reference keeps the end position, and any other type is an error.
					if (arg.getType() == 64) {
						OptionElement refOpt = findOption(arg);
						index = refOpt == null ? -1 : options.indexOf(refOpt);
						if (index < 0) {
							page.throwError("Error", "Object expected.");
						}
					} else if (arg.getType() != 1) {
						page.throwError("Error", "Object expected.");
					}
				}
				// Example: with A, B, C, insertBefore(A, C) starts at index 2, drops to 1 because
				// A sat at 0, and gives B, A, C.
				SelectElement oldParent = option.getSelect();
				if (oldParent != null) {
					// Taken out of this same list before the target place, it moves that place up.
					if (oldParent == this && options.indexOf(option) < index) {
						index--;
					}
					oldParent.removeOption(option);
				}
				insertOption(option, index);
				// add returns undefined; appendChild and insertBefore return the option.
				result = name.equals("add") ? page.undefinedValue : page.wrap(option);
			} else if (name.equals("remove")) {
				if (args == null || args.size() != 1) {
					page.throwError("Error", "Invalid arguments.");
				}
				ScriptValue value = (ScriptValue) args.elementAt(0);
				// remove takes a type 4 index; removeOptionAt ignores one out of range.
				if (value.getType() != 4) {
					page.throwError("Error", "Invalid arguments.");
				}
				removeOptionAt((int) value.getNumber());
				result = page.undefinedValue;
			} else if (name.equals("removeChild")) {
				if (args == null || args.size() != 1) {
					page.throwError("Error", "Invalid arguments.");
				}
				ScriptValue arg = (ScriptValue) args.elementAt(0);
				OptionElement option = findOption(arg);
				int index = option == null ? -1 : options.indexOf(option);
				if (index < 0) {
					page.throwError("Error", "Object expected.");
				}
				removeOptionAt(index);
				// removeChild returns the option it removed.
				result = page.wrap(option);
			} else if (name.equals("replaceChild")) {
				if (args == null || args.size() != 2) {
					page.throwError("Error", "Invalid arguments.");
				}
				// The second argument is the option to replace and the first is its replacement.
				ScriptValue arg = (ScriptValue) args.elementAt(1);
				OptionElement oldOption = findOption(arg);
				int index = oldOption == null ? -1 : options.indexOf(oldOption);
				if (index < 0) {
					page.throwError("Error", "Object expected.");
				}
				arg = (ScriptValue) args.elementAt(0);
				OptionElement newOption = findOption(arg);
				if (newOption == null) {
					page.throwError("Error", "Object expected.");
				}
				// The old option is removed before the new one is detached. If both are in this
				// list and the new one sat before the old, the target index moves up.
				removeOptionAt(index);
				SelectElement oldParent = newOption.getSelect();
				if (oldParent != null) {
					if (oldParent == this && options.indexOf(newOption) < index) {
						index--;
					}
					oldParent.removeOption(newOption);
				}
				insertOption(newOption, index);
				// replaceChild returns the replaced option.
				result = page.wrap(oldOption);
			} else {
				result = super.callMethod(name, args);
			}
		}
		return result;
	}


	public final void setFocusIndex(int idx) {
		// No range check is made here.
		focusIndex = idx;
	}

	/**
	 * Accepts only a type 64 value whose object is a NodeWrapper around an OptionElement; anything
	 * else gives null, which callers turn into an error.
	 */
	private static OptionElement findOption(ScriptValue value) {
		if (value == null || value.getType() != 64) {
			return null;
		}
		ScriptObject object = value.toObject();
		if (!(object instanceof NodeWrapper)) {
			return null;
		}
		NodeWrapper wrapper = (NodeWrapper) object;
		Attributable node = wrapper.getNode();
		if (!(node instanceof OptionElement)) {
			return null;
		}
		return (OptionElement) node;
	}

	public final void setProperty(String propertyName, ScriptValue value) {
		if (propertyName.equals("size")) {
			// Any value is stored, including negatives that getProperty then reports as undefined;
			// the number is truncated toward zero by the int cast.
			size = (int) value.toNumber().getNumber();
			return;
		}
		if (propertyName.equals("selectedIndex")) {
			// Goes through setSelectedIndex, so out-of-range values are ignored.
			setSelectedIndex((int) value.toNumber().getNumber());
			return;
		}
		super.setProperty(propertyName, value);
	}

	public final void collectNodes(Vector result, com.rennedor.util.ObjectFilter filter) {
		// After the select's own collection, each option's collectNodes is called in list order.
		super.collectNodes(result, filter);
		int size = options.size();
		for (int i = 0; i < size; i++) {
			PageContext node = getOption(i);
			if (node != null) {
				node.collectNodes(result, filter);
			}
		}
	}

}
