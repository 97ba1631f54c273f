package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 百度地图点击监听器
 * 处理地图点击事件
 */
public final class MapClickListener2 implements BaiduMap.OnMapClickListener {

    final MapSearchActivity activity;

    public MapClickListener2(MapSearchActivity s) {
        activity = s;
    }

    @Override
    public final boolean onMapPoiClick(MapPoi mappoi) {
        // False leaves POI clicks to the map's default handling.
        return false;
    }

    @Override
    public final void onMapClick(LatLng latlng) {
        // Any tap on the map hides the bottom bar.
        MapSearchActivity.getBottomBar(activity).setVisibility(View.GONE);
    }
}
