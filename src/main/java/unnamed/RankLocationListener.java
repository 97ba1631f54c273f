/*
 * Location callbacks for the ranking screen. A successful fix stores the city name with every 市
 * character removed and builds the views. A failure shows a toast, and updates are ignored.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.LandRankActivity;

public final class RankLocationListener implements LocationListener {
    final LandRankActivity activity;

    public RankLocationListener(final LandRankActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationSuccess(final LocationInfo locationInfo) {
        LandRankActivity.setCityName(this.activity, locationInfo.getCity().replace("市", ""));
        LandRankActivity.initViews(this.activity);
    }

    @Override
    public void onLocationFailed() {
        LandRankActivity.showToast(this.activity, "定位失败");
    }

    @Override
    public void onLocationUpdate(final LocationInfo locationInfo) {
    }
}
