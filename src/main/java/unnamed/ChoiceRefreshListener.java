/*
 * Drives pull-to-refresh and load-more for the land list. Each action creates a fresh
 * LandListLoadTask, because an AsyncTask can only run once.
 */
package unnamed;

import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class ChoiceRefreshListener
        implements LoadMoreListener2 {
    final ChoiceNessLandActivity activity;

    public ChoiceRefreshListener(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // LandListLoadTask clears isFirstLaunch while its query runs, so a second pull is dropped
        // until that task finishes. Setting isLoading makes the task's onPreExecute skip
        // callLoadData.
        if (ChoiceNessLandActivity.isFirstLaunch) {
            ChoiceNessLandActivity.resetPage(activity);
            ChoiceNessLandActivity.isLoading = true;
            ChoiceNessLandActivity.setLandTask(activity, new LandListLoadTask(activity, (byte) 0));
            ChoiceNessLandActivity.getLandTask(activity).execute(new String[0]);
        }
    }

    @Override
    public final void onLoadMore() {
        // Advances the page, loading the next page.
        ChoiceNessLandActivity.nextPage(activity);
        // No in-flight check is done here. LandListLoadTask steps the page back if this load
        // fails.
        ChoiceNessLandActivity.setLandTask(activity, new LandListLoadTask(activity, (byte) 0));
        ChoiceNessLandActivity.getLandTask(activity).execute(new String[0]);
    }
}
