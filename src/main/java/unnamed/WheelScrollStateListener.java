package unnamed;

/**
 * Told by a WheelView when the user starts and stops scrolling it.
 */
public interface WheelScrollStateListener {
	/**
	 * Same events as WheelScrollListener, under other method names.
	 */
	void onScrollStart();

	void onScrollEnd();
}
