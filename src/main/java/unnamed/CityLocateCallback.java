package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

/**
 * 地理定位回调
 * 接收定位结果
 */
public final class CityLocateCallback implements
        LocationListener {

    final MainSwitchCityActivity activity;

    final int index;

    public CityLocateCallback(MainSwitchCityActivity s, int i) {
        activity = s;
        index = i;
    }

    @Override
    public final void onLocationSuccess(LocationInfo info) {
        // Strips every "市" in the located city name before storing it at the given row index, then
        // refreshes the list if an adapter exists.
        String name = info.getCity();
        activity.displayNames.set(index, name.replace("市", ""));
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLocationFailed() {
        // Failure reports the fixed text "Error" and leaves the row unchanged.
        MainSwitchCityActivity.showLocationError(activity, "Error");
    }

    @Override
    public final void onLocationUpdate(LocationInfo info) {
    }
}
