/*
 * Map tap handler: a tap on the map hides any open info window, and POI taps return false without
 * doing anything.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.solvivo.app.tudi.activity.LandMapActivity;

public final class MapClickListener implements BaiduMap.OnMapClickListener {
    final LandMapActivity activity;

    public MapClickListener(final LandMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(final MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        this.activity.baiduMap.hideInfoWindow();
    }
}
