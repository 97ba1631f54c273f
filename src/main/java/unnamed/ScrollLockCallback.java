package unnamed;

/**
 * Told by LandDataListView which way a gesture goes: true for a vertical one, which stops the
 * sideways sync of the table rows.
 */
public interface ScrollLockCallback {
	/**
	 * Called for each gesture; false lets the sideways sync resume.
	 */
	void setVerticalScroll(boolean vertical);
}
