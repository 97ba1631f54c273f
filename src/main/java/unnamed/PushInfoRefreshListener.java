/*
 * Connects the list's pull-to-refresh and load-more callbacks to PushInfoLoadTask, creating a new
 * task for each load because an AsyncTask can run only once. A refresh resets the page index and
 * marks isRefreshing so onPreExecute skips refreshPage, and it is ignored while isFirstLoad is
 * false. A load-more moves to the next page without that check.
 */
package unnamed;

import com.solvivo.app.tudi.activity.PushInfoActivity;

public final class PushInfoRefreshListener implements LoadMoreListener2 {

	final PushInfoActivity activity;
	
	public PushInfoRefreshListener(PushInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		if (PushInfoActivity.isFirstLoad) {
			PushInfoActivity.resetPageIndex(activity);
			PushInfoActivity.isRefreshing = true;
			activity.loadTask = new PushInfoLoadTask(activity);
			activity.loadTask.execute();
		}
	}

	@Override
	public final void onLoadMore() {
		PushInfoActivity.incrementPageIndex(activity);
		activity.loadTask = new PushInfoLoadTask(activity);
		activity.loadTask.execute();
	}

}
