package unnamed;

/**
 * The key codes a Canvas receives and the screen size, for the device profile the program is set
 * up for. The soft-key codes are also the overlay slots the screens put their soft keys in.
 */
public final class KeyCodes {

	/** The left soft key; its other names are LEFT_SOFT and SOFT_LEFT. */
	public static final int LEFT_SOFT_KEY = -6;
	/**
	 * Aliases of one value, so a slot stored under any of these names is found under the others.
	 */
	public static final int LEFT_SOFT = LEFT_SOFT_KEY;
	public static final int SOFT_LEFT = LEFT_SOFT_KEY;

	/** The right soft key; its other names are RIGHT_SOFT and SOFT_RIGHT. */
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int RIGHT_SOFT = RIGHT_SOFT_KEY;
	public static final int SOFT_RIGHT = RIGHT_SOFT_KEY;

	/** The slot of a screen's single soft key: the right one, where the other screens keep About. */
	public static final int SOFTKEY_SLOT = RIGHT_SOFT_KEY;

	/**
	 * These negative codes are the ones this profile's Canvas reports for the directional and fire
	 * keys.
	 */
	public static final int UP = -1;
	public static final int DOWN = -2;
	public static final int LEFT = -3;
	public static final int RIGHT = -4;
	public static final int FIRE = -5;
	public static final int CLEAR = -8;

	/** Closes an open list: the clear key. */
	public static final int CANCEL = CLEAR;

	/**
	 * The screen of the "nokias40v3" profile (240 x 320). The Monitor
	 * overwrites them with its canvas size when the phone's screen differs, so layout and painting
	 * agree.
	 */
	public static int screenWidth = 240;
	/**
	 * Monitor.layout rewrites both on every layout, so read them when needed rather than keeping a
	 * copy.
	 */
	public static int screenHeight = 320;
}
