/*
 * Callback that receives a view's new left and top scroll offsets.
 */
package unnamed;

public interface OnScrollListener {
	public abstract void onScrolled(int left, int top);
}
