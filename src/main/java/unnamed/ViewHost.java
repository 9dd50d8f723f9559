package unnamed;

/**
 * The view a page is shown in.
 */
public interface ViewHost {
	ScreenView asView();

	/**
	 * styles is the source of the styles this width is worked out from.
	 */
	int computeFreeWidth(PropertySource styles);
}
