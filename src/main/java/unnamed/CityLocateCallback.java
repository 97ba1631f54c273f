package unnamed;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.R;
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
        activity.hotCityNames.set(index, name.replace("市", ""));
        if (activity.cityAdapter != null) {
            activity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLocationFailed() {
        // Failure reports the fixed text "Error" and shows the error text in the row, which a tap
        // turns back into locating.
        MainSwitchCityActivity.alertLong(activity, "Error");
        activity.hotCityNames.set(index, activity.getString(R.string.location_error));
        if (activity.cityAdapter != null) {
            activity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLocationUpdate(LocationInfo info) {
    }
}
