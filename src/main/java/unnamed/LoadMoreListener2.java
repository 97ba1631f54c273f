/*
 * Two-callback variant: one callback reloads from the top, the other loads the next page.
 */
package unnamed;

/**
 * 下拉刷新与上拉加载更多
 */
public interface LoadMoreListener2 {
	void onRefresh();

	void onLoadMore();
}
