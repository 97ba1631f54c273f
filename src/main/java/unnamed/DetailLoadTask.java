/*
 * Loads one land detail in the background and renders it on the detail screen. onPreExecute shows
 * loading, and loadDetail posts the user name, land id and shared imei to the financingDetail
 * endpoint. onPostExecute then stores and renders the returned LandDetailsNew, or reports that
 * nothing came back. The cancelled flag is read only at the start of loadDetail.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.LandDetailsNew;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.HashMap;

/**
 * 加载详情数据
 */

public final class DetailLoadTask extends AsyncTask {
    private boolean cancelled;
    final LandDetailsNewActivity activity;

    public DetailLoadTask(LandDetailsNewActivity landDetailsNewActivity) {
        activity = landDetailsNewActivity;
    }

    public DetailLoadTask(LandDetailsNewActivity landDetailsNewActivity, byte flag) {
        this(landDetailsNewActivity);
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return loadDetail();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Null means the task was flagged cancelled, the fetch threw, or fetchObject itself
        // returned null.
        LandDetailsNew landDetail = (LandDetailsNew) o;
        if (landDetail != null) {
            LandDetailsNewActivity.hideProgress(activity);
            // The detail is stored before the favorite check and fillViews, which receive only the
            // activity and so see the new detail through it.
            LandDetailsNewActivity.setLandDetail(activity, landDetail);
            // The box is checked only for a logged-in user whose detail is marked isfavorite "1".
            // The favorite flag is read from the land detail just stored.
            if (LandDetailsNewActivity.getDetailAccountInfo(activity).isLogin &&
                    "1".equals(landDetail.isfavorite)) // 收藏标记
                LandDetailsNewActivity.getFavoriteView(activity).collectionToggle.setChecked(true);
            LandDetailsNewActivity.fillViews(activity);
            LandDetailsNewActivity.updateFavorite(activity);
            // The map is loaded once; a later detail load with the map already ready skips this
            // step.
            if (!LandDetailsNewActivity.isMapReady(activity)) {
                LandDetailsNewActivity.loadMapView(activity);
            }
        } else if (LandDetailsNewActivity.getItemDetail(activity) != null) {
            LandDetailsNewActivity.showEmptyResultToast(activity, "结果为空");
            activity.showError("没有数据", "没有该项目的信息");
        } else {
            LandDetailsNewActivity.showDataUnavailable(activity);
        }
    }

    private LandDetailsNew loadDetail() {
        LandDetailsNew landDetail;
        if (cancelled) {
            landDetail = null;
        } else {
            try {
                // 用户id
                String userName = LandDetailsNewActivity.getUserName(activity);
                LandDetailsNewActivity.getUserId(activity);
                String landId = LandDetailsNewActivity.getLandId(activity);
                HashMap<String, String> localHashMap = new HashMap<String, String>();
                localHashMap.put("messagename", "LandInfoList");
                localHashMap.put("id", landId);
                localHashMap.put("iUserID", userName);
                localHashMap.put("imei", AppConstants.imei);
                landDetail = HttpRequests.fetchObject(
                        "LandApp/financingDetail", localHashMap,
                        LandDetailsNew.class);
            } catch (Exception e) {
                e.printStackTrace();
                landDetail = null;
            }
        }
        return landDetail;
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the loading state shows while the
        // request is out.
        LandDetailsNewActivity.showLoading(activity);
        super.onPreExecute();
    }


    @Override
    protected final void onCancelled() {
        super.onCancelled();
        cancel(true);
        cancelled = true;
    }

}
