/*
 * A table row node whose children may only be cells. On insert and delete it keeps each cell's
 * cellIndex equal to its position in children. To scripts it exposes cells, rowIndex, insertCell
 * and deleteCell, and each change through a script method calls notifyChanged.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TableRowElement extends ContainerElement {
    protected int rowIndex;

    public TableRowElement() {
        this((Command2) null);
    }

    public TableRowElement(Command2 style) {
        super(style);
        tagName = "TR";
    }

    /**
     * The copy takes only the tag and the source row's default style; cells are added by copy.
     */
    private TableRowElement(TableRowElement row) {
        tagName = "TR";
        setStyle(row.getStyleRules().getDefaultStyle());
    }

    /**
     * A deep copy appends a copy of each cell in order, so the copies get indices 0, 1, 2 and so
     * on through insertChild.
     */
    public final HtmlElement copy(boolean deep) {
        TableRowElement row = new TableRowElement(this);
        if (deep) {
            int cellCount = children.size();
            for (int col = 0; col < cellCount; col++) {
                TableCellElement cell = (TableCellElement) getCell(col).copy(deep);
                row.appendChild(cell);
            }
        }
        return row;
    }

    protected final Command2 getDefaultType() {
        return Styles.baseStyle;
    }

    /**
     * Draws nothing.
     */
    protected final void paintRow(Graphics graphics, int rowIndex) {
    }

    /**
     * Delegates to the row container, not to this row's own list.
     */
    public final int indexOfCell(PropertySource source) {
        return getRowContainer().indexOfCell(source);
    }

    public final Vector getCells() {
        return children;
    }

    /**
     * Appending is inserting at the current size, so the new cell's index equals the old cell
     * count.
     */
    public final void appendChild(HtmlElement cell) {
        insertChild(cell, children.size());
    }

    /**
     * Only TableCellElement children are accepted; anything else throws a RuntimeException.
     */
    public final void insertChild(HtmlElement cell, int insertIndex) {
        if (cell instanceof TableCellElement) {
            TableCellElement tableCell = (TableCellElement) cell;
            super.insertChild(tableCell, insertIndex);
            // Worked example: with cells 0, 1 and 2, inserting at 1 gives the new cell index 1,
            // and the loop moves the old cells 1 and 2 to 2 and 3.
            tableCell.cellIndex = insertIndex;
            int cellCount = children.size();
            for (int col = insertIndex + 1; col < cellCount; col++) {
                TableCellElement nextCell = getCell(col);
                nextCell.cellIndex++;
            }

        } else {
            throw new RuntimeException("Can only add <td> or <th> nodes to a table row");
        }
    }

    /**
     * Removes the cell and lowers the index of each later cell by one. With cells 0 to 3, deleting
     * 1 makes the former 2 and 3 into 1 and 2. An index outside the list makes
     * Vector.removeElementAt throw. The calling script method is the one that calls notifyChanged.
     */
    public final void deleteCell(int deleteIndex) {
        children.removeElementAt(deleteIndex);
        for (int col = deleteIndex; col < children.size(); col++) {
            TableCellElement cell = getCell(col);
            cell.cellIndex--;

        }
    }

    public final TableCellElement getCell(int cellIndex) {
        return (TableCellElement) children.elementAt(cellIndex);
    }

    public final TableElement getTable() {
        return (TableElement) parent;
    }

    /**
     * Returns null while the row has no page. cells wraps the live child list, so later inserts
     * and deletes show through it.
     */
    public final ScriptValue getProperty(String name) {
        Page page = null;
        if ((page = getPage()) == null) {
            return null;
        } else if (name.equals("cells")) {
            return ElementCollection.wrap(page, this.children);
        } else if (name.equals("rowIndex")) {
            return new ScriptValue(page, this.rowIndex);
        } else if (name.equals("deleteCell") || name.equals("insertCell")) {
            return new ScriptValue(page, new MethodFunction(page, this, name));
        } else {
            return super.getProperty(name);
        }
    }

    /**
     * Script calls go straight to invokeMethod.
     */
    public final ScriptValue callMethod(String methodName, Vector args) {
        return invokeMethod(methodName, args);
    }

    /**
     * insertCell(x): an argument of type 1 or the number -1 appends at the end, another number is
     * truncated to an int index, and any other type is reported as an error.
     */
    public final ScriptValue invokeMethod(String methodName, Vector args) {
        Page page = null;
        if ((page = getPage()) == null) {
            return null;
        }
        if (methodName == null || methodName.length() == 0) {
            page.reportError("Error", "Invalid arguments.");
        }
        if (methodName.equals("insertCell")) {
            if (args == null || args.size() != 1) {
                page.reportError("Error", "Invalid arguments.");
            }
            int insertIndex = 0;
            ScriptValue argValue = (ScriptValue) args.elementAt(0);
            // A type 1 value appends. A number is cast to int, so 2.7 gives index 2, and -1 also
            // appends.
            if (argValue.getType() == 1) {
                insertIndex = children.size();
            } else if (argValue.getType() == 4) {
                insertIndex = (int) argValue.toNumber().getNumber();
                if (insertIndex == -1) {
                    insertIndex = children.size();
                }
            } else {
                page.reportError("Error", "Object expected.");
            }
            // The new cell is placed through insertChild, so later cells shift, and it is returned
            // wrapped for the script.
            TableCellElement newCell = new TableCellElement();
            insertChild(newCell, insertIndex);
            notifyChanged();
            return page.wrapElement(newCell);
        }
        if (methodName.equals("deleteCell")) {
            if (args == null || args.size() != 1) {
                page.reportError("Error", "Invalid arguments.");
            }
            int deleteIndex = 0;
            ScriptValue argValue = (ScriptValue) args.elementAt(0);
            // deleteCell accepts only a number, truncated to an int index.
            if (argValue.getType() == 4) {
                deleteIndex = (int) argValue.toNumber().getNumber();
            } else {
                page.reportError("Error", "Object expected.");
            }
            deleteCell(deleteIndex);
            notifyChanged();
            return page.undefinedValue;
        } else {
            // Names other than insertCell and deleteCell go to the superclass.
            return super.invokeMethod(methodName, args);
        }
    }

    /**
     * Rows are never collapsible.
     */
    public final boolean isCollapsible() {
        return false;
    }
}
