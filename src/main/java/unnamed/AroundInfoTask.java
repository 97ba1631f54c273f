/*
 * Fetches nearby map items for the map activity in the background and draws them. onPreExecute
 * shows a progress dialog. doInBackground builds a request from the activity's current category,
 * status tab, map centre and search radius, and calls the "LandApp/MapSearch" service.
 * onPostExecute dismisses the dialog and picks one of three outcomes: a positive count gives a
 * count toast and markers, zero clears the map, and a null result gives a failure toast. The
 * centre marker is refreshed afterwards in all three cases.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solvivo.app.entity.AroundInfo;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.LandMapActivity;

import java.util.HashMap;

public final class AroundInfoTask extends AsyncTask<String, Void, Object> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, which assumes it is set.
     */
    Dialog dialog;
    final LandMapActivity activity;

    private AroundInfoTask(final LandMapActivity activity) {
        super();
        this.activity = activity;
    }

    AroundInfoTask(final LandMapActivity activity, final byte b) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        // A new dialog is created only when none is showing for this task.
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.dialog = CommonUtils.showProcessDialog((Context) this.activity);
        }
    }

    @Override
    protected final Object doInBackground(final String... array) {
        return this.queryAroundInfo();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        this.dialog.dismiss();
        if (o != null) {
            final QueryResult queryResult = (QueryResult) o;
            // allResultNum is a numeric string; a non-numeric value makes parseInt throw on the UI
            // thread.
            if (Integer.parseInt(queryResult.allResultNum) > 0) {
                Toast.makeText(LandMapActivity.getMapContext(this.activity), "该地区附近含有" + queryResult.allResultNum + "个" + LandMapActivity.getDefaultConforming(this.activity), Toast.LENGTH_SHORT).show();
                LandMapActivity.showMarkers(this.activity, queryResult.getList());
            } else {
                Toast.makeText(LandMapActivity.getMapContext(this.activity), "该地块附近没有" + LandMapActivity.getDefaultConforming(this.activity) + "信息", Toast.LENGTH_SHORT).show();
                // With zero results every overlay on the map is removed, including markers from an
                // earlier query.
                this.activity.baiduMap.clear();
            }
        } else {
            Toast.makeText(LandMapActivity.getPopupContext(this.activity), "加载失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after success, empty and failure alike.
        LandMapActivity.refreshCenterMarker(this.activity);
    }

    private QueryResult queryAroundInfo() {
        QueryResult fetchQueryResult;
        try {
            int mapType = LandMapActivity.getMapType(this.activity);
            int tabIndex = LandMapActivity.getTabIndex(this.activity);
            double centerLng = LandMapActivity.getCenterLng(this.activity);
            double centerLat = LandMapActivity.getCenterLat(this.activity);
            int searchRadius = LandMapActivity.getSearchRadius(this.activity);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category", String.valueOf(mapType));
            hashMap.put("status", String.valueOf(tabIndex));
            hashMap.put("x", String.valueOf(centerLng));
            hashMap.put("y", String.valueOf(centerLat));
            hashMap.put("radius", String.valueOf(searchRadius));
            // x carries the longitude and y the latitude. Any exception is printed and turned into
            // null, which onPostExecute reports as a load failure.
            fetchQueryResult = HttpRequests.fetchQueryResult("LandApp/MapSearch", hashMap, "node", AroundInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            fetchQueryResult = null;
        }
        return fetchQueryResult;
    }
}
