/*
 * Receives the location callbacks for the land-choice screen. On success it stores the city name
 * with every "市" removed and rebuilds the views; on failure it shows a toast. Location updates are
 * ignored.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class ChoiceLocationListener
        implements LocationListener {
    final ChoiceNessLandActivity activity;

    public ChoiceLocationListener(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationSuccess(LocationInfo location) {
        // String.replace removes every "市", not only a trailing one.
        ChoiceNessLandActivity.setCityName(activity, location.getCity().replace("市", ""));
        ChoiceNessLandActivity.callInitViews(activity);
    }

    @Override
    public final void onLocationFailed() {
        ChoiceNessLandActivity.forwardToast(activity, "定位失败");
    }

    /**
     * Only the first fix matters here, so later updates do nothing.
     */
    @Override
    public final void onLocationUpdate(LocationInfo currentLocation) {
    }
}
