/*
 * Loads one land parcel's details in the background and binds them to the details activity.
 * onPreExecute shows a loading state. doInBackground posts the parcel id, user name, device IMEI
 * and VIP flag to the "LandApp/MarketDetail" service. onPostExecute shows an error for a reply
 * with a message but no parcel name, and binds any other non-null reply. A null reply gets an
 * empty-result error if details are already held, or a no-data view if not.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvivo.app.entity.LandDetails;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.HashMap;

public final class LandDetailsTask extends AsyncTask<Object, Object, Object> {
    final LandDetailsNewActivity activity;

    public LandDetailsTask(final LandDetailsNewActivity activity) {
        super();
        this.activity = activity;
    }

    public LandDetailsTask(final LandDetailsNewActivity activity, final byte b) {
        this(activity);
    }

    /**
     * Set in onCancelled; loadDetails checks it and returns null without a request when it is
     * true.
     */
    private boolean cancelled;

    @Override
    protected final void onPreExecute() {
        LandDetailsNewActivity.showLoading(this.activity);
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        this.cancel(true);
        this.cancelled = true;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        final LandDetails landDetails = (LandDetails) o;
        if (landDetails != null) {
            // A reply with a message but an empty parcel name goes to showError; dismissLoading is
            // not called on this branch.
            if (!TextUtils.isEmpty(landDetails.message) && TextUtils.isEmpty(landDetails.sParcelName)) {
                this.activity.showError("没有数据", landDetails.message);
            } else {
                LandDetailsNewActivity.dismissLoading(this.activity);
                LandDetailsNewActivity.bindDetails(this.activity, landDetails);
                // From here the code reads the details back through getDetails, so bindDetails has
                // to store the result first.
                LandDetailsNewActivity.setReadCount(this.activity, LandDetailsNewActivity.getDetails(this.activity).readcount);
                // The favourite toggle is only ever set to checked, for a logged-in user whose
                // details carry isfavorite "1"; nothing here unchecks it.
                if (LandDetailsNewActivity.getLoginInfo(this.activity).isLogin && LandDetailsNewActivity.getDetails(this.activity).isfavorite.equals("1")) {
                    LandDetailsNewActivity.getFavoriteView(this.activity).collectionToggle.setChecked(true);
                }
                LandDetailsNewActivity.updateFavorite(this.activity);
                if (!LandDetailsNewActivity.isDataEmpty(this.activity)) {
                    if (!StringUtils.isEmpty(LandDetailsNewActivity.getDetails(this.activity).sImages_o)) {
                        LandDetailsNewActivity.getImagesLayout(this.activity).setVisibility(View.VISIBLE);
                    }
                    LandDetailsNewActivity.fillDetails(this.activity);
                    // Guests reaching 10 reads see the comment hint: readcount "9" shows nothing,
                    // "10" shows it. readcount must be numeric for parseInt.
                    if (!LandDetailsNewActivity.getLoginInfo(this.activity).isLogin && Integer.parseInt(landDetails.readcount) >= 10) {
                        LandDetailsNewActivity.showCommentHint(this.activity);
                    }
                }
            }
        } else if (LandDetailsNewActivity.getDetails(this.activity) != null) {
            LandDetailsNewActivity.showEmptyResult(this.activity, "结果为空");
            this.activity.showError("没有数据", "没有该项目的信息");
        } else {
            LandDetailsNewActivity.showNoData(this.activity);
        }
    }

    @Override
    protected final Object doInBackground(final Object... array) {
        return this.loadDetails();
    }

    private LandDetails loadDetails() {
        LandDetails fetchObject;
        if (this.cancelled) {
            fetchObject = null;
        } else {
            try {
                final String userName = LandDetailsNewActivity.getUserName(this.activity);
                LandDetailsNewActivity.getUserId(this.activity);
                final String landId = LandDetailsNewActivity.getLandId(this.activity);
                final String isVip = LandDetailsNewActivity.getIsVip(this.activity);
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("messagename", "LandInfoList");
                hashMap.put("sParcelId", landId);
                hashMap.put("iUserID", userName);
                hashMap.put("imei", AppConstants.imei);
                hashMap.put("isvip", isVip);
                // The reply is parsed into LandDetails; any exception is printed and becomes null.
                return fetchObject = HttpRequests.fetchObject("LandApp/MarketDetail", hashMap, LandDetails.class);
            } catch (Exception ex2) {
                ex2.printStackTrace();
                return fetchObject = null;
            }
        }
        return fetchObject;
    }
}
