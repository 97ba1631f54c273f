/*
 * Single-method callback fired when a list should load its next page.
 */
package unnamed;

/**
 * 列表滚动到限定位置时请求加载更多
 */
public interface LoadMoreListener {
	void onLoadMoreRequested();
}
