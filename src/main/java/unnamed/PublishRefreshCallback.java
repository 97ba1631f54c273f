/*
 * Connects the list's pull-to-refresh and load-more gestures to PublishLoadTask and keeps the
 * running task in the activity's loadTask field.
 */
package unnamed;

import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

public final class PublishRefreshCallback implements LoadMoreListener2 {
	final MyLandOrProjectActivity activity;

	public PublishRefreshCallback(MyLandOrProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Refresh is ignored while a load runs, and isRefreshing makes the task skip its progress
		// dialog.
		if (MyLandOrProjectActivity.isInitial) {
			MyLandOrProjectActivity.resetPageIndex(this.activity);
			MyLandOrProjectActivity.isRefreshing = true;
			this.activity.loadTask = new PublishLoadTask(this.activity);
			this.activity.loadTask.execute();
		}
	}

	@Override
	public final void onLoadMore() {
		MyLandOrProjectActivity.incrementPageIndex(this.activity);
		this.activity.loadTask = new PublishLoadTask(this.activity);
		this.activity.loadTask.execute();
	}
}
