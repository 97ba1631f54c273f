/*
 * Background search for the keyword search screen. The request depends on the current tab: tab 1
 * calls the market search and tabs 2 and 3 call the financing search, with every filter taken from
 * the current sift. The result is applied on the UI thread according to the page index: page 1
 * replaces the recommended list and caches it, later pages append, and a failed page 1 falls back
 * to the cached list. Two static flags on the activity are involved: defaultFlagTrue is false
 * while a request runs and true once it is applied, and defaultFlagFalse suppresses a single
 * refresh before start.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.ListInfoList;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;

import java.util.ArrayList;

/**
 *
 * KeywordSearchActivity搜索AsyncTask
 *
 */
final public class KeywordSearchTask extends AsyncTask<String, Void, Object>
{
    final KeywordSearchActivity activity;
    /**
     * Holds the exception from a failed request; the background step then returns null.
     */
    private Exception error;
    /**
     * This list is not read by any method here.
     */
    ArrayList results = new ArrayList();

    /**
     * Set in onCancelled and checked at the start of fetchResults, where true returns null without
     * a request.
     */
    private boolean cancelled;


    private KeywordSearchTask(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    /**
     * The byte argument is not read; this constructor only delegates to the private one.
     */
    public KeywordSearchTask(KeywordSearchActivity activity, byte b)
    {
        this(activity);
    }

    @Override
    protected final Object doInBackground(String... params)
    {
        return fetchResults();
    }

    private Object fetchResults()
    {
        // The flag is cleared before any request, including a cancelled one. It is set back to
        // true only at the end of onPostExecute.
        KeywordSearchActivity.defaultFlagTrue = false;

        if (cancelled) return null;
        try
        {
            // The tab is read again for each branch. Tab 2 or 3 sends the page, the tab and 12
            // sift fields to the financing search. Any tab other than 1, 2 or 3 makes no request
            // and returns null.
            if (1 == KeywordSearchActivity.getCurrentTab(this.activity))
            {
                // The market search takes the page index and 18 sift fields, including the mX, mY
                // and radius written by the location callback.
                return ApiRequests.searchMarket(KeywordSearchActivity.getPageIndex(this.activity), KeywordSearchActivity
                        .getCurrentSift(this.activity).ProvinceName, KeywordSearchActivity
                        .getCurrentSift(this.activity).CityName, KeywordSearchActivity
                        .getCurrentSift(this.activity).AreaName, KeywordSearchActivity
                        .getCurrentSift(this.activity).usagesid, KeywordSearchActivity
                        .getCurrentSift(this.activity).statusid, KeywordSearchActivity
                        .getCurrentSift(this.activity).remisewaysid, KeywordSearchActivity
                        .getCurrentSift(this.activity).keyword, KeywordSearchActivity
                        .getCurrentSift(this.activity).maxamount, KeywordSearchActivity
                        .getCurrentSift(this.activity).minamount, KeywordSearchActivity
                        .getCurrentSift(this.activity).maxarea, KeywordSearchActivity
                        .getCurrentSift(this.activity).minarea, KeywordSearchActivity
                        .getCurrentSift(this.activity).ishavepic, KeywordSearchActivity
                        .getCurrentSift(this.activity).mOrderName, KeywordSearchActivity
                        .getCurrentSift(this.activity).mOrderType, KeywordSearchActivity
                        .getCurrentSift(this.activity).launchTimeId, KeywordSearchActivity
                        .getCurrentSift(this.activity).mX, KeywordSearchActivity
                        .getCurrentSift(this.activity).mY, KeywordSearchActivity
                        .getCurrentSift(this.activity).radius);
            } else if (2 == KeywordSearchActivity.getCurrentTab(this.activity)
                    || 3 == KeywordSearchActivity.getCurrentTab(this.activity)) return ApiRequests
                    .searchFinancing(KeywordSearchActivity.getPageIndex(this.activity), KeywordSearchActivity
                            .getCurrentTab(this.activity), KeywordSearchActivity
                            .getCurrentSift(this.activity).keyword, KeywordSearchActivity
                            .getCurrentSift(this.activity).usagesid, KeywordSearchActivity
                            .getCurrentSift(this.activity).cooperationWayid, KeywordSearchActivity
                            .getCurrentSift(this.activity).RegionName, KeywordSearchActivity
                            .getCurrentSift(this.activity).ProvinceName, KeywordSearchActivity
                            .getCurrentSift(this.activity).CityName, KeywordSearchActivity
                            .getCurrentSift(this.activity).maxamount, KeywordSearchActivity
                            .getCurrentSift(this.activity).minamount, KeywordSearchActivity
                            .getCurrentSift(this.activity).maxarea, KeywordSearchActivity
                            .getCurrentSift(this.activity).minarea, KeywordSearchActivity
                            .getCurrentSift(this.activity).mOrderName, KeywordSearchActivity
                            .getCurrentSift(this.activity).mOrderType);
        } catch (final Exception e)
        {
            // Errors are logged and kept in error, then control falls through to return null,
            // which onPostExecute treats as a failed page.
            e.printStackTrace();
            this.error = e;
        }
        return null;
    }


    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        // On page 1 or lower the recommendation view is refreshed before the request unless
        // defaultFlagFalse is set. The flag is cleared right after, so it skips at most one
        // refresh.
        if (KeywordSearchActivity.getPageIndex(this.activity) <= 1 && true != KeywordSearchActivity.defaultFlagFalse)
            KeywordSearchActivity.refreshRecommend(this.activity);
        KeywordSearchActivity.defaultFlagFalse = false;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (result != null)
        {
            // Any non-null result is cast to ListInfoList, so both search calls must return that
            // type.
            KeywordSearchActivity.reloadSiftsAgain(this.activity);
            final ListInfoList listInfoList = (ListInfoList) result;
            // An empty page 1 only clears a non-empty shown list, and an empty later page changes
            // nothing.
            if (listInfoList.getResulDic().size() > 0)
            {
                // Outside nearby mode, meaning pProvince is not "0", distances are blanked so that
                // no row shows one.
                if (!KeywordSearchActivity.getCurrentSift(this.activity).pProvince.equals("0"))
                    for (final ListInfo infoItem : listInfoList.getResulDic())
                        infoItem.distance = "";
                // Page 1 keeps at most the first 5 items; with 8 results, items 1 to 5 are kept
                // and 3 are dropped. The kept list gets a new adapter and is cached for this tab.
                // Later pages append every item to the existing list.
                if (1 == KeywordSearchActivity.getPageIndex(this.activity))
                {
                    KeywordSearchActivity.getListInfos(this.activity).clear();
                    for (final ListInfo infoItem : listInfoList.getResulDic())
                        if (KeywordSearchActivity.getListInfos(this.activity).size() < 5) KeywordSearchActivity
                                .getListInfos(this.activity).add(infoItem);
                    KeywordSearchActivity.setRecommendHelper(this.activity, new ListInfoAdapter(this.activity, KeywordSearchActivity
                            .getListInfos(this.activity), KeywordSearchActivity.getCurrentTab(this.activity)));
                    KeywordSearchActivity.getRecommendList(this.activity).setAdapter(
                            KeywordSearchActivity.getRecommendHelper(this.activity));
                    KeywordSearchActivity.getApp(this.activity).getRecommendCache().saveListInfos(KeywordSearchActivity.getListInfos(this.activity),
                            KeywordSearchActivity.getCurrentTab(this.activity));
                } else if (KeywordSearchActivity.getPageIndex(this.activity) > 1) KeywordSearchActivity
                        .getListInfos(this.activity).addAll(listInfoList.getResulDic());
            } else if (1 == KeywordSearchActivity.getPageIndex(this.activity)
                    && KeywordSearchActivity.getListInfos(this.activity) != null
                    && KeywordSearchActivity.getListInfos(this.activity).size() > 0) KeywordSearchActivity.getListInfos(
                    this.activity).clear();
        } else if (1 == KeywordSearchActivity.getPageIndex(this.activity))
        {
            // A failed page 1 clears the shown list, then replaces it with the cached list for
            // this tab.
            if (KeywordSearchActivity.getListInfos(this.activity) != null
                    && KeywordSearchActivity.getListInfos(this.activity).size() > 0) KeywordSearchActivity.getListInfos(
                    this.activity).clear();
            KeywordSearchActivity.setListInfos(this.activity, KeywordSearchActivity.getAppRef(this.activity).getRecommendCache().loadListInfos(KeywordSearchActivity.getCurrentTab(this.activity)));
            if (KeywordSearchActivity.getListInfos(this.activity) == null
                    || KeywordSearchActivity.getListInfos(this.activity).size() == 0)
            {
                // If the cache is also empty, the type popup is refreshed and decrementPageIndex
                // is called. Otherwise the sifts are reloaded.
                KeywordSearchActivity.refreshTypePopup(this.activity);
                KeywordSearchActivity.decrementPageIndex(this.activity);
            } else
            {
                KeywordSearchActivity.reloadSifts(this.activity);
            }
            // A new adapter is built even when the cached list is null or empty.
            KeywordSearchActivity.setRecommendHelper(this.activity, new ListInfoAdapter(this.activity, KeywordSearchActivity
                    .getListInfos(this.activity), KeywordSearchActivity.getCurrentTab(this.activity)));
            KeywordSearchActivity.getRecommendList(this.activity).setAdapter(KeywordSearchActivity.getRecommendHelper(this.activity));
        } else if (KeywordSearchActivity.getPageIndex(this.activity) > 1)
        {
            // A failed later page calls decrementPageIndex so the index does not count a page that
            // never loaded.
            KeywordSearchActivity.decrementPageIndex(this.activity);
        }
        // The adapter is notified whether or not it was just replaced, so items appended on later
        // pages show up.
        if (KeywordSearchActivity.getRecommendHelper(this.activity) != null) KeywordSearchActivity.getRecommendHelper(
                this.activity).notifyDataSetChanged();
        // This flag is set last, after every list change, to mark the request as finished.
        KeywordSearchActivity.defaultFlagTrue = true;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        // Besides the base handling, cancellation with interruption is requested and recorded in
        // cancelled.
        cancel(true);
        cancelled = true;
    }

}
