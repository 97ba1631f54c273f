/*
 * Loads one page of land listings off the main thread and shows it in LandZpgActivity's list. The
 * current flag picks the request: flag 1 calls searchMarket, and flags 2 and 3 call
 * searchFinancing, both built from sift fields and the page index; any other flag or a thrown
 * exception yields null. onPreExecute may call refreshList for a first page. onPostExecute
 * replaces rows on page 1 or appends them on later pages, and on failure it empties page 1 or
 * steps the page index back. The static initialLoad is cleared when the query starts and set again
 * at the end of onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.ListInfoList;
import com.solvivo.app.tudi.activity.LandZpgActivity;

/**
地产宗地列表异步请求任务
包含doInBackground/onPreExecute/onPostExecute/onCancelled
根据当前类别分发到不同Api方法
 */
public final class LandListQueryTask extends AsyncTask<String, Void, Object> {
    final LandZpgActivity activity;
    private Exception error;
    /**
     * Set by onCancelled; query checks it once, before sending, so a request already under way
     * still completes.
     */
    private boolean cancelled = false;

    private LandListQueryTask(LandZpgActivity activity) {
        this.activity = activity;
    }

    /**
     * Public entry point; the byte argument is not read and only selects this overload.
     */
    public LandListQueryTask(LandZpgActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(String... args) {
        // Arguments passed to execute are ignored; every input comes from the activity's sift and
        // page index.
        return query();
    }

    private Object query() {
        // Cleared here on the worker thread and set true again as the last step of onPostExecute.
        LandZpgActivity.initialLoad = false;
        if (cancelled) {
            return null;
        }
        try {
            // Both request calls receive the page index first; the flag-1 call also sends location
            // fields mX, mY and radius, while the flag-2/3 call adds the flag, the cooperation id
            // and the region name.
            if (LandZpgActivity.getCurrentFlag(activity) == 1) {
                return ApiRequests.searchMarket(
                    LandZpgActivity.getPageIndex(activity),
                    activity.sift.ProvinceName,
                    activity.sift.CityName,
                    activity.sift.AreaName,
                    activity.sift.usagesid,
                    activity.sift.statusid,
                    activity.sift.remisewaysid,
                    activity.sift.keyword,
                    activity.sift.maxamount,
                    activity.sift.minamount,
                    activity.sift.maxarea,
                    activity.sift.minarea,
                    activity.sift.ishavepic,
                    activity.sift.mOrderName,
                    activity.sift.mOrderType,
                    activity.sift.launchTimeId,
                    activity.sift.mX,
                    activity.sift.mY,
                    activity.sift.radius);
            } else if (LandZpgActivity.getCurrentFlag(activity) == 2
                    || LandZpgActivity.getCurrentFlag(activity) == 3) {
                return ApiRequests.searchFinancing(
                		LandZpgActivity.getPageIndex(activity),LandZpgActivity.getCurrentFlag(activity),activity.sift.keyword,
                        activity.sift.usagesid,
                        activity.sift.cooperationWayid,
                        activity.sift.RegionName,
                        activity.sift.ProvinceName,
                        activity.sift.CityName,
                        activity.sift.maxamount,
                        activity.sift.minamount,
                        activity.sift.maxarea,
                        activity.sift.minarea,
                        activity.sift.mOrderName,
                        activity.sift.mOrderType);
            }
        } catch (Exception e) {
            // A failed call falls through to return null, which onPostExecute treats the same as
            // an unsupported flag.
            e.printStackTrace();
            error = e;
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        // Only a first-page load with the static refreshing flag unset calls refreshList; the flag
        // is reset either way, so it applies to one load.
        if (LandZpgActivity.getPageIndex(activity) <= 1 && !LandZpgActivity.refreshing) {
            LandZpgActivity.refreshList(activity);
        }
        LandZpgActivity.refreshing = false;
    }

    @Override
    protected final void onPostExecute(Object data) {
        // The pull header is hidden first, on success and failure alike.
        activity.pullHeader.setVisibility(View.GONE);
        if (data != null) {
            activity.noResultView.setVisibility(View.GONE);
            // loadData is called for any non-null result, before the rows are inspected.
            LandZpgActivity.loadData(activity);
            ListInfoList list = (ListInfoList) data;
            // Rows are used only when the response has some; an empty page 1 clears old rows and
            // shows a zero count, while an empty later page leaves the list as it was.
            if (list.getResulDic().size() > 0) {
                // pProvince must be non-null here, or equals throws.
                if (!activity.sift.pProvince.equals("0")) {
                	//选择了省份时清空距离
                    for (ListInfo info : list.getResulDic()) {
                        info.distance = "";
                    }
                }
                // Page 1 replaces the stored rows and builds a new adapter by flag: LandZpgAdapter
                // for flag 1 and LandChangeAdapter for flags 2 and 3; both set totalCount from
                // getTotal, which must parse as an integer.
                if (1 == LandZpgActivity.getPageIndex(activity)) {
                    LandZpgActivity.setListInfos(activity,list.getResulDic());
                    if (LandZpgActivity.getCurrentFlag(activity) == 1) {
                        activity.listView.totalCount = Integer.parseInt(list.getTotal());
                        activity.totalNumText.setText(
                            LandZpgActivity.buildResultTitle(activity, list.getTotal()));
                        activity.locationLoader = new LandZpgAdapter(
                            LandZpgActivity.getContextForLocationLoader(activity), LandZpgActivity.getListInfos(activity));
                        activity.listView.setAdapterWithUpdateTime(activity.locationLoader);
                    } else if (LandZpgActivity.getCurrentFlag(activity) == 2
                            || LandZpgActivity.getCurrentFlag(activity) == 3) {
                        activity.listView.totalCount = Integer.parseInt(list.getTotal());
                        activity.totalNumText.setText(
                            LandZpgActivity.buildResultTitle(activity, list.getTotal()));
                        activity.changeAdapter = new LandChangeAdapter(
                            LandZpgActivity.getContextForChangeAdapter(activity), LandZpgActivity.getListInfos(activity));
                        activity.listView.setAdapterWithUpdateTime(activity.changeAdapter);
                    }
                    // Only first-page rows are passed to the history manager, filed under the
                    // current flag.
                    LandZpgActivity.getApp(activity).getHistoryBrowseManager().saveListInfos(
                        LandZpgActivity.getListInfos(activity), LandZpgActivity.getCurrentFlag(activity));
                } else if (LandZpgActivity.getPageIndex(activity) > 1) {
                    // Later pages append to the stored list; the adapters are notified at the end
                    // of this method.
                    LandZpgActivity.getListInfos(activity).addAll(list.getResulDic());
                }
            } else if (1 == LandZpgActivity.getPageIndex(activity)) {
                if (LandZpgActivity.getListInfos(activity) != null && LandZpgActivity.getListInfos(activity).size() > 0) {
                    LandZpgActivity.getListInfos(activity).clear();
                }
                activity.totalNumText.setText(
                    LandZpgActivity.buildResultTitle(activity, "0"));
            }
            // onLoadComplete runs for any non-null result, including an empty one.
            activity.listView.onLoadComplete();
        } else if (1 == LandZpgActivity.getPageIndex(activity)) {
            // A failed first page empties the list; a failed later page keeps the rows shown.
            LandZpgActivity.getListInfos(activity).clear();
            activity.totalNumText.setText(
                LandZpgActivity.buildResultTitle(activity, "0"));
            activity.listView.totalCount = 0;
            LandZpgActivity.reloadData(activity);
            // The empty-result view is shown only on the failed-first-page path; a non-null result
            // hides it above.
            activity.noResultView.setVisibility(View.VISIBLE);
        } else if (1 == LandZpgActivity.getPageIndex(activity)) {
            if (LandZpgActivity.getListInfos(activity) != null && LandZpgActivity.getListInfos(activity).size() > 0) {
                LandZpgActivity.getListInfos(activity).clear();
            }
            if (LandZpgActivity.getListInfos(activity) == null || LandZpgActivity.getListInfos(activity).size() == 0) {
                LandZpgActivity.loadLocation(activity);
                LandZpgActivity.decrementPageIndex(activity);
            } else {
                LandZpgActivity.reloadPage(activity);
            }
            activity.listView.onLoadComplete();
            if (LandZpgActivity.getCurrentFlag(activity) == 1) {
                activity.locationLoader = new LandZpgAdapter(
                    LandZpgActivity.getContextForFallbackLocationLoader(activity), LandZpgActivity.getListInfos(activity));
                activity.listView.setAdapterWithUpdateTime(activity.locationLoader);
            } else if (LandZpgActivity.getCurrentFlag(activity) == 2
                    || LandZpgActivity.getCurrentFlag(activity) == 3) {
                activity.changeAdapter = new LandChangeAdapter(
                    LandZpgActivity.getContextForFallbackChangeAdapter(activity), LandZpgActivity.getListInfos(activity));
                activity.listView.setAdapterWithUpdateTime(activity.changeAdapter);
            }
        } else if (LandZpgActivity.getPageIndex(activity) > 1) {
            activity.listView.onLoadComplete();
            // A failed later page ends the load and steps the page index back.
            LandZpgActivity.decrementPageIndex(activity);
        }
        // Both adapter fields are notified when they are set, whichever flag built them, so
        // appended rows are drawn.
        if (activity.locationLoader != null) {
            activity.locationLoader.notifyDataSetChanged();
        }
        if (activity.changeAdapter != null) {
            activity.changeAdapter.notifyDataSetChanged();
        }
        activity.listView.onRefreshComplete();
        // Set only here, after every view update has run.
        LandZpgActivity.initialLoad = true;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        cancel(true);
        cancelled = true;
    }
}
