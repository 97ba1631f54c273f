/*
 * Loads the next message page once the last row scrolls into view, provided the activity reports
 * that another page exists.
 */
package unnamed;

import android.widget.AbsListView;

import com.solvivo.app.tudi.activity.MessageListActivity;

public final class MessageListScrollListener implements AbsListView.OnScrollListener {
	final MessageListActivity activity;

	public MessageListScrollListener(final MessageListActivity activity) {
		this.activity = activity;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (MessageListActivity.getHasNextPage(this.activity)) {
			// First visible index plus visible count equal to the total, as in 10+10=20, means the
			// last row is on screen. The next-page flag is cleared first so further scroll events
			// do not start duplicate loads.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				MessageListActivity.clearHasNextPage(this.activity);
				MessageListActivity.setPageIndex(this.activity, MessageListActivity.getPageIndex(this.activity) + 1);
				// Setting isRefreshing to true makes LoadMessagesTask skip showListView for this
				// appended page.
				MessageListActivity.isRefreshing = true;
				new LoadMessagesTask(this.activity, (byte) 0).execute(new Void[0]);
			}
		}
	}
}
