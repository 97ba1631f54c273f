package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 地图城市项点击监听器
 * 处理地图区域选择
 */
public final class MapCityItemClickListener implements AdapterView.OnItemClickListener {

    final MapSearchActivity activity;

    final TextView textView;

    public MapCityItemClickListener(MapSearchActivity s, TextView textview) {
        activity = s;
        textView = textview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l) {
        String childName = activity.childNames[i];

        // Acts only when request 1005 is pending; other values only re-save the parameters.
        switch (MapSearchActivity.getPendingRequest(activity)) {
            case 1005:
                activity.siftParams.radius = "";
                // Clears the coordinates through the setters, which return the value stored, so mX
                // and mY also become "".
                activity.siftParams.mX = activity.siftParams.mY = MapSearchActivity.setLongitude(activity, MapSearchActivity.setLatitude(activity, ""));
                // Stores both the region index from the first list and this row's index.
                activity.siftParams.pProvince = String.valueOf(MapSearchActivity.getCityIndex(activity));
                activity.siftParams.pCity = String.valueOf(i);
                activity.siftParams.ProvinceName = activity.dataSource.getNearbyName().split(";")[MapSearchActivity.getCityIndex(activity) - 1];
                activity.siftParams.CityName = childName;
                textView.setText(MapSearchActivity.getAreaName(activity.siftParams));
                activity.searchLands();
                break;
        }
        activity.siftMap.put(1, activity.siftParams);
    }
}
