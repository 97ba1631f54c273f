/*
 * Starts loading the next page of collections when the last row scrolls into view and the activity
 * reports more pages.
 */
package unnamed;

import android.widget.AbsListView;

import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class CollectionScrollListener implements AbsListView.OnScrollListener {
	final MyCollectionActivity activity;

	public CollectionScrollListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last row is on screen when the sum equals the total, so 12 + 8 == 20 triggers a
		// load.
		if ((MyCollectionActivity.isHasMore(this.activity))
				&& (firstVisibleItem + visibleItemCount == totalItemCount)) {
			MyCollectionActivity.resetHasMore(this.activity);
			int i = MyCollectionActivity.getPageIndex(this.activity);
			MyCollectionActivity.setPageIndex(this.activity, i + 1);
			// With isRefreshing set, the new task skips refreshList and the next page is appended
			// to the rows already shown.
			MyCollectionActivity.isRefreshing = true;
			new CollectionLoadTask(this.activity, (byte) 0).execute(new Void[0]);
		}
	}
}
