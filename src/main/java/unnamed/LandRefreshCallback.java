/*
 * Connects the land list's pull and scroll events to LandListLoadTask2. Refresh restarts at the
 * first page, but only while no load is in flight; load-more advances the page before starting a
 * task.
 */
package unnamed;

import com.solvivo.app.tudi.activity.IndexActivity;

/**
 * 土地列表下拉刷新功能实现
 * 
 */
public final class LandRefreshCallback implements LoadMoreListener2 {
	final IndexActivity activity;

	public LandRefreshCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (IndexActivity.isFirstLaunch) {
			activity.resetPageNumber();
			activity.landTask = new LandListLoadTask2(activity, (byte) 0);
			activity.landTask.execute(new String[0]);
		}
	}

	@Override
	public void onLoadMore() {
		activity.nextPageNumber();
		activity.landTask = new LandListLoadTask2(activity, (byte) 0);
		activity.landTask.execute(new String[0]);
	}
}
