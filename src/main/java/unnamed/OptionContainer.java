package unnamed;

/**
 * Something that holds option elements.
 */
public interface OptionContainer {
	String getValue();
}
