package unnamed;

/**
 * An element that holds other elements.
 */
public class ContainerElement extends HtmlElement {
	public ContainerElement() {
	}

	public ContainerElement(Attributes style) {
		super(style);
	}

	/**
	 * Copies source (may be null) without its children.
	 */
	public ContainerElement(HtmlElement source) {
		super(source);
	}

	/**
	 * The table a row of this kind belongs to.
	 */
	public final TableElement getRowContainer() {
		// A parent that is not a TableElement raises ClassCastException; a null parent gives null.
		return (TableElement) parent;
	}
}
