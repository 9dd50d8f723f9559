/*
 * Filter that accepts PageContext objects whose node name equals the given tag name, lower-casing
 * both sides so case is ignored.
 */
package unnamed;

final class TagNameFilter implements com.rennedor.util.ObjectFilter {

	private String text = null;



	/**
	 * tagName must not be null.
	 */
	public TagNameFilter(DocumentNode owner, String tagName) {
		text = tagName.toLowerCase();
	}

	public final boolean matches(Object object) {
		if (object == null || !(object instanceof PageContext)) {
			return false;
		}
		String tagName;
		tagName = ((PageContext) object).getNodeName();
		// Nodes without a name never match.
		if (tagName == null) {
			return false;
		}
		return tagName.toLowerCase().equals(text);
	}

}
