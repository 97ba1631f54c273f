/*
 * Refresh and load-more callbacks for the list. Both start a new LandListQueryTask stored in
 * loadTask; a refresh first resets the page index, and a load-more increments it.
 */
package unnamed;

import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgLoadMoreListener implements LoadMoreListener2 {
	public LandZpgLoadMoreListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// A refresh is ignored until the static initialLoad flag is true.
		if (LandZpgActivity.initialLoad) {
			LandZpgActivity.resetPageIndex(activity);
			LandZpgActivity.refreshing = true;
			activity.loadTask = new LandListQueryTask(activity, (byte) 0);
			activity.loadTask.execute(new String[0]);
		}
	}

	@Override
	public final void onLoadMore() {
		LandZpgActivity.incrementPageIndex(activity);
		activity.loadTask = new LandListQueryTask(activity, (byte) 0);
		activity.loadTask.execute(new String[0]);
	}

	final LandZpgActivity activity;
}
