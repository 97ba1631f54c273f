package unnamed;

import com.solvivo.app.tudi.activity.LandSaleActivity;

/**
 * Pull-to-refresh and reload handling for the land sale list.
 */
public final class LandSaleFilterListener implements LandRefreshListener {
    final LandSaleActivity activity;

    public LandSaleFilterListener(final LandSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh only does anything while more pages remain; it clears the items and marks
        // loading before fetching.
        if (LandSaleActivity.hasMore) {
            LandSaleActivity.clearItems(this.activity);
            LandSaleActivity.loading = true;
            LandSaleActivity.setNewsTask(this.activity, new LandSaleNewsTask(this.activity, (byte) 0));
            LandSaleActivity.getNewsTask(this.activity).execute(new String[0]);
        }
    }

    @Override
    public void onReload() {
        // Reload resets paging first, so the new task fetches from the first page.
        LandSaleActivity.resetPaging(this.activity);
        LandSaleActivity.setNewsTask(this.activity, new LandSaleNewsTask(this.activity, (byte) 0));
        LandSaleActivity.getNewsTask(this.activity).execute(new String[0]);
    }
}
