/*
 * Loads a company's detail for the company-info screen. onPreExecute, onLoadSuccess and
 * onLoadFailed let the activity switch between its loading, content and error states. The request
 * sends the device imei, the session token and the company id, and a null result stands for any
 * failure.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.Company;
import com.solvivo.app.tudi.activity.CompanyInfoActivity;

import java.util.HashMap;

public final class CompanyInfoLoadTask extends AsyncTask {
    final CompanyInfoActivity activity;

    public CompanyInfoLoadTask(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchCompany();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Company result = (Company) o;
        // A null result covers both a failed request and an exception caught in fetchCompany.
        if (result != null) {
            CompanyInfoActivity.onLoadSuccess(activity);
            CompanyInfoActivity.showCompany(activity, result);
        } else {
            CompanyInfoActivity.onLoadFailed(activity);
        }
    }

    @Override
    protected final void onPreExecute() {
        CompanyInfoActivity.onLoadStart(activity);
    }

    private Company fetchCompany() {
        Company company = null;

        try {
            // The session token is sent as the iUserID parameter.
            String userId = CompanyInfoActivity.getSessionToken(activity);
            String companyId = CompanyInfoActivity.getCompanyId(activity);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("imei", AppConstants.imei);
            params.put("iUserID", userId);
            params.put("companyID", companyId);

            company = HttpRequests.fetchObject(
                    "LandApp/CompanyDetail", params, Company.class);

        } catch (Exception e) {
            // Any exception is printed and swallowed, so the method returns null and the activity
            // shows its failure state.
            e.printStackTrace();
        }

        return company;
    }
}
