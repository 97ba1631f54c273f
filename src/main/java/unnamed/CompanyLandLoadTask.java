/*
 * Loads the lands a company has acquired in one city and shows them with a count summary. The
 * activity's shared land list is cleared and refilled with the result, then its adapter is
 * notified. A null result, which also covers any request exception, switches the activity to its
 * failure state.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;

import com.solvivo.app.entity.CompanyLand;
import com.solvivo.app.tudi.activity.CompanyLandActivity;

import java.util.HashMap;
import java.util.List;

public final class CompanyLandLoadTask extends AsyncTask {
    final CompanyLandActivity activity;

    public CompanyLandLoadTask(CompanyLandActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchCompanyLands();
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<CompanyLand> result = (List<CompanyLand>) o;
        if (result != null) {
            CompanyLandActivity.onLoadSuccess(activity);

            // The count is wrapped in an orange font tag and rendered through Html.fromHtml. A
            // result of 3 lands shows the company name, "在", the city, and then "共拿地" with the
            // number 3 in orange followed by "宗".
            String landSummary = CompanyLandActivity.getCompanyName(activity)
                    + "在"
                    + CompanyLandActivity.getCityName(activity)
                    + "共拿地<font color=\"#FF9900\">"
                    + result.size() + "</font>宗";

            CompanyLandActivity.getLandNumView(activity).setText(Html.fromHtml(landSummary));
            // Clearing before addAll makes the list mirror this result exactly. An empty result
            // gives a count of 0 and an empty list.
            CompanyLandActivity.getLandList(activity).clear();
            CompanyLandActivity.getLandList(activity).addAll(result);

            // The adapter may not exist yet. When it is missing, the refilled list is shown once
            // an adapter is attached.
            if (CompanyLandActivity.getLandAdapter(activity) != null) {
                CompanyLandActivity.getLandAdapter(activity).notifyDataSetChanged();
            }
        } else {
            CompanyLandActivity.onLoadFailed(activity);
        }
    }

    @Override
    protected final void onPreExecute() {
        CompanyLandActivity.onLoadStart(activity);
    }

    private List<CompanyLand> fetchCompanyLands() {
        List<CompanyLand> landList = null;

        try {
            String userId = CompanyLandActivity.getSessionToken(activity);
            String companyId = CompanyLandActivity.getCompanyId(activity);
            String cityName = CompanyLandActivity.getCityName(activity);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("imei", AppConstants.imei);
            params.put("iUserID", userId);
            params.put("companyID", companyId);
            params.put("cityName", cityName);

            // "node" is passed to fetchList along with the CompanyLand class used for each entry.
            landList = HttpRequests.fetchList(
                    "LandApp/CompanyLand", params, "node", CompanyLand.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return landList;
    }
}
