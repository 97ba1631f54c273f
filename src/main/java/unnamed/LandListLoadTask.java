/*
 * Loads one page of land-choice entries for the list screen and merges it into the activity's
 * landList. Request flags 2 and 3 pick the API method; the province and city codes plus page and
 * count go in the query. Page 1 replaces the list, sets the total, builds a new adapter and caches
 * the list through the DAO; later pages append. A failed page 1 falls back to the cached list, and
 * a failed later page steps the page number back. The static isFirstLaunch and isLoading flags
 * coordinate with ChoiceRefreshListener.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.ChoicenessLandList;
import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

import java.util.HashMap;

public final class LandListLoadTask extends AsyncTask<String, Void, Object> {
    private Exception error;
    /**
     * Set in onCancelled and checked before the request starts.
     */
    private boolean cancelled;
    final ChoiceNessLandActivity activity;

    public LandListLoadTask(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    public LandListLoadTask(ChoiceNessLandActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(String... params) {
        return queryLandList();
    }

    private Object queryLandList() {
        Object result = null;
        // Cleared before the request so onRefresh ignores pulls until onPostExecute sets
        // it again.
        ChoiceNessLandActivity.isFirstLaunch = false;
        if (!cancelled) {
            try {
                // Only flags 2 and 3 send a request. Any other flag returns null, which
                // onPostExecute handles like a failed load.
                if (ChoiceNessLandActivity.getCurrentFlag(activity) == 2 || ChoiceNessLandActivity.getCurrentFlag(activity) == 3) {
                    int currentPage = ChoiceNessLandActivity.getPage(activity);
                    String provinceId = ChoiceNessLandActivity.getFatherCode(activity);
                    String cityId = ChoiceNessLandActivity.getCityCode(activity);
                    // Flag 2 calls FinancingSelectLand and flag 3 calls FinancingSelectItem.
                    String methodName = ChoiceNessLandActivity.getCurrentFlag(activity) == 2 ? "LandApp/FinancingSelectLand" : "LandApp/FinancingSelectItem";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", cityId);
                    params.put("province", provinceId);
                    // Pages are 20 entries each, numbered from the activity's page counter.
                    params.put("count", "20");
                    params.put("page", String.valueOf(currentPage));
                    result = HttpRequests.fetchJson(methodName, params, ChoicenessLandList.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
        }
        return result;
    }

    @Override
    protected final void onPreExecute() {
        // callLoadData runs only for the first page when the load was not started by a
        // pull-refresh. ChoiceRefreshListener sets isLoading to suppress it, and the flag is reset
        // right after so later loads see false.
        if (ChoiceNessLandActivity.getPage(activity) <= 1) {
            if (!ChoiceNessLandActivity.isLoading) {
                ChoiceNessLandActivity.callLoadData(activity);
            }
        }
        ChoiceNessLandActivity.isLoading = false;
    }

    @Override
    protected final void onPostExecute(Object result1) {
        ChoiceNessLandActivity.getPullHeader(activity).setVisibility(View.GONE);
        if (result1 != null) {
            ChoiceNessLandActivity.onLoadSuccess(activity);
            ChoiceNessLandActivity.getErrorLayout(activity).setVisibility(View.GONE);
            ChoicenessLandList result = (ChoicenessLandList) result1;
            // A non-empty page on page 1 replaces the list and rebuilds the adapter. On later
            // pages it is appended to the list page 1 assigned.
            if (result.getResulDic().size() > 0) {
                ChoiceNessLandActivity.getEmptyView(activity).setVisibility(View.GONE);
                if (1 == ChoiceNessLandActivity.getPage(activity)) {
                    activity.landList = result.getResulDic();
                    if (ChoiceNessLandActivity.getCurrentFlag(activity) == 2 || ChoiceNessLandActivity.getCurrentFlag(activity) == 3) {
                        // totalCount comes from the server's total string, which must parse as an
                        // int. For example, "57" with 20 per page means three pages.
                        activity.landListView.totalCount = Integer.parseInt(result.getTotal());
                        ChoiceNessLandActivity.setLandAdapter(activity, new ChoicenessLandAdapter(ChoiceNessLandActivity.getAdapterContext(activity), activity.landList));
                        activity.landListView.setAdapter(ChoiceNessLandActivity.getLandAdapter(activity));
                    }
                    // Only page-1 results are cached. This cache is what the failure branch
                    // reloads.
                    ChoiceNessLandActivity.getMyApplication(activity).getLandDao().saveChoicenessLands(activity.landList);
                } else {
                    if (ChoiceNessLandActivity.getPage(activity) > 1) {
                        activity.landList.addAll(result.getResulDic());
                    }
                }
            } else {
                // An empty result clears the list and zeroes the total, so load-more has nothing
                // further to fetch.
                activity.landList.clear();
                activity.landListView.totalCount = 0;
                ChoiceNessLandActivity.onLoadEmpty(activity);
                ChoiceNessLandActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
            activity.landListView.onLoadComplete();
        } else {
            // When page 1 fails, the list is replaced by the DAO cache. If that cache is empty
            // too, the failure state is shown and the page counter steps back.
            if (1 == ChoiceNessLandActivity.getPage(activity)) {
                if (activity.landList != null && activity.landList.size() > 0) {
                    activity.landList.clear();
                }
                activity.landList = ChoiceNessLandActivity.getAppInstance(activity).getLandDao().loadChoicenessLands();
                if (activity.landList == null || activity.landList.size() == 0) {
                    ChoiceNessLandActivity.onLoadFailed(activity);
                    ChoiceNessLandActivity.prevPage(activity);
                } else {
                    ChoiceNessLandActivity.onCacheLoaded(activity);
                }
                activity.landListView.onLoadComplete();
                if (ChoiceNessLandActivity.getCurrentFlag(activity) == 2 || ChoiceNessLandActivity.getCurrentFlag(activity) == 3) {
                    ChoiceNessLandActivity.setLandAdapter(activity, new ChoicenessLandAdapter(ChoiceNessLandActivity.getCacheAdapterContext(activity), activity.landList));
                    activity.landListView.setAdapter(ChoiceNessLandActivity.getLandAdapter(activity));
                }
            } else {
                // A failed later page steps the counter back so the next load-more asks for the
                // same page again. For example, page 3 fails, the counter returns to 2, and the
                // next load-more requests 3 again.
                if (ChoiceNessLandActivity.getPage(activity) > 1) {
                    activity.landListView.onLoadComplete();
                    ChoiceNessLandActivity.prevPage(activity);
                }
            }
        }
        if (ChoiceNessLandActivity.getLandAdapter(activity) != null) {
            ChoiceNessLandActivity.getLandAdapter(activity).notifyDataSetChanged();
        }
        activity.landListView.onRefreshComplete();
        // This re-arms pull-to-refresh, which was disabled when the query began.
        ChoiceNessLandActivity.isFirstLaunch = true;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // cancel(true) also interrupts the background thread if the task is still running it.
        cancel(true);
        cancelled = true;
    }
}
