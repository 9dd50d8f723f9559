/*
 * Supplies a style sheet, plus style property values looked up by integer code.
 */
package unnamed;

public interface PropertySource {
    public ClipLayout getStyleSheet();

    public Object getProperty(int code);
}
