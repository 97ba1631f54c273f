/*
 * Fetches the user's type by mobile phone in the background and configures the ranking screen from
 * it. A non-null reply sets usage mode when the type is "creis" and picks the title from that
 * mode. It then builds the views from the stored city, or starts a location lookup. A null reply
 * reloads the ranking instead.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.UserInfo;
import com.solvivo.app.tudi.activity.LandRankActivity;

public final class UserTypeTask extends AsyncTask<Object, Object, Object> {
    final LandRankActivity activity;

    private UserTypeTask(final LandRankActivity activity) {
        super();
        this.activity = activity;
    }

    public UserTypeTask(final LandRankActivity activity, final byte b) {
        this(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Object o) {
        final UserInfo userInfo = (UserInfo) o;
        super.onPostExecute(userInfo);
        if (userInfo != null) {
            // The reply must carry a non-null usertype, since equals is called on it.
            LandRankActivity.setUsageMode(this.activity, userInfo.usertype.equals("creis"));
            this.activity.showMessage("返回", (LandRankActivity.isUsageMode(this.activity)) ? "地块排行榜" : "土地排行榜", "");
            // A stored city is used as it is; without one a fresh location is requested.
            if (StringUtils.hasValue(LandRankActivity.getMyApp(this.activity).getLocation().getCity())) {
                // Every 市 is stripped, so a stored city "X市" becomes "X".
                LandRankActivity.setCityName(this.activity, LandRankActivity.getMyAppRef(this.activity).getLocation().getCity().replace("市", ""));
                LandRankActivity.initViews(this.activity);
            } else {
                LandRankActivity.initLocation(this.activity);
            }
        } else {
            LandRankActivity.reloadRank(this.activity);
        }
    }

    @Override
    protected Object doInBackground(final Object... array) {
        // Runs on the worker thread with the phone number from the app's stored user info.
        return ApiRequests.getUserType(LandRankActivity.getMyApp(this.activity).getUserInfo().getMobilePhone());
    }
}
