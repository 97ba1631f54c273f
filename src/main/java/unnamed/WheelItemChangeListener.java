package unnamed;

/**
 * Told by a WheelView each time its current item is set, with the new index.
 */
public interface WheelItemChangeListener {
	/**
	 * Only the new index is passed, not the previous one.
	 */
	void onWheelChanged(int newIndex);
}
