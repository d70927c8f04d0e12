package unnamed;

/**
 * Told about the licence gate's state: once when attached, then enabled (licensed) or disabled,
 * and when detached.
 */
public interface FlagListener {
	void onInit();

	/**
	 * Implementations cannot count on the UI thread; AdConfig posts to it itself.
	 */
	void onEnable();

	void onDisable();

	void onDestroy();
}
