package unnamed;

/**
 * An input control under another name; see BaseControl.
 */
public class TextInput extends BaseControl {
	/**
	 * Type, value and style go to BaseControl unchanged.
	 */
	public TextInput(String type, String value, Command2 style) {
		super(type, value, style);
	}
}
