/*
 * Pull-to-refresh and load-more callbacks for the land sale list; each starts a fresh
 * LandSaleNewsTask and stores it on the activity.
 */
package unnamed;

import com.solvivo.app.tudi.activity.LandSaleActivity;

public final class LandSaleFilterListener implements LoadMoreListener2 {
    final LandSaleActivity activity;

    public LandSaleFilterListener(final LandSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh acts only while the static firstLoad flag is set. It resets the page index and
        // sets the static loadingMore flag before starting the task.
        if (LandSaleActivity.firstLoad) {
            LandSaleActivity.resetPageIndex(this.activity);
            LandSaleActivity.loadingMore = true;
            LandSaleActivity.setTask(this.activity, new LandSaleNewsTask(this.activity, (byte) 0));
            LandSaleActivity.getTask(this.activity).execute(new String[0]);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more moves to the next page before the new task fetches it.
        LandSaleActivity.increasePageIndex(this.activity);
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once.
        LandSaleActivity.setTask(this.activity, new LandSaleNewsTask(this.activity, (byte) 0));
        LandSaleActivity.getTask(this.activity).execute(new String[0]);
    }
}
