package unnamed;

/**
 * Told by ClockDisplay's countdown when it reaches zero.
 */
public interface ClockDisplayListener {
	/**
	 * CountdownActivity closes its screen here.
	 */
	void onFinish();
}
