package unnamed;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 地图定位回调
 * 接收定位结果并触发搜索
 */
public final class MapLocateCallback implements LocationListener {

    final MapSearchActivity activity;

    public MapLocateCallback(MapSearchActivity s) {
        activity = s;
    }

    @Override
    public final void onLocationSuccess(LocationInfo info) {

        activity.loadingDialog.dismiss();

        MapSearchActivity.setLongitude(activity, String.valueOf(info.getLongitude()));
        MapSearchActivity.setLatitude(activity, String.valueOf(info.getLatitude()));

        // A located search clears the named region and any earlier coordinate and radius filters.
        activity.siftParams.ProvinceName = activity.siftParams.CityName = activity.siftParams.RegionName = "";
        activity.siftParams.mX = activity.siftParams.mY = activity.siftParams.radius = "";

        activity.areaText.setText("附近");
        activity.siftParams.pProvince = "0";

        // Centres on the fix at zoom 14 before the search task runs.
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(info.getLatitude(), info.getLongitude()), 14F);
        MapSearchActivity.getBaiduMap(activity).setMapStatus(mapstatusupdate);

        (new MapSearchTask(activity, (byte) 0)).execute(new String[] {
                ""
        });
    }

    @Override
    public final void onLocationFailed() {
        activity.loadingDialog.dismiss();
        // Failure drops back to the area label "区域" with coordinate filters cleared.
        MapSearchActivity.applyAreaFilter(activity, "定位失败");
        activity.siftParams.mX = activity.siftParams.mY = activity.siftParams.radius = "";
        activity.areaText.setText("区域");
    }

    @Override
    public final void onLocationUpdate(LocationInfo info) {
        activity.loadingDialog.dismiss();
        // An update is handled like a failure here, but goes through the state filter instead.
        MapSearchActivity.applyStateFilter(activity, "定位失败");
        activity.siftParams.mX = activity.siftParams.mY = activity.siftParams.radius = "";
        activity.areaText.setText("区域");
    }
}
