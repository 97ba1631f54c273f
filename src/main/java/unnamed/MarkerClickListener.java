/*
 * Handles marker taps on the land map. A marker without an AroundInfo under "mark" only toasts the
 * activity title, if one is set. A data marker becomes the selected one: its icon switches to the
 * blue layout and the previous selection goes back to red. Its info window is then shown and the
 * map pans to it.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.solvivo.app.entity.AroundInfo;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandMapActivity;

public final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final LandMapActivity activity;

    public MarkerClickListener(final LandMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker.getExtraInfo().getParcelable("mark") == null) {
            if (!StringUtils.isEmpty(this.activity.title)) {
                Toast.makeText(this.activity, this.activity.title, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The previous selection's icon is rebuilt with the "id" stored in its extra info.
            if (LandMapActivity.getSelectedMarker(this.activity) != null) {
                LandMapActivity.getSelectedMarker(this.activity).setIcon(LandMapActivity.createMarkerIcon(this.activity, R.layout.red_detail_mark, LandMapActivity.getSelectedMarker(this.activity).getExtraInfo().getInt("id")));
            }
            marker.setIcon(LandMapActivity.createMarkerIcon(this.activity, R.layout.blue_detail_mark, marker.getExtraInfo().getInt("id")));
            LandMapActivity.setSelectedMarker(this.activity, marker);
            final AroundInfo aroundInfo = (AroundInfo) marker.getExtraInfo().getParcelable("mark");
            final MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(marker.getPosition());
            // positions are compared to three decimal places to tell whether the map is already centred on the marker
            if ((int) (marker.getPosition().latitude * 1000.0) == (int) (this.activity.baiduMap.getMapStatus().target.latitude * 1000.0) && (int) (marker.getPosition().longitude * 1000.0) == (int) (this.activity.baiduMap.getMapStatus().target.longitude * 1000.0)) {
                // For example, latitudes 31.2345 and 31.2349 both give 31234, so they count as
                // already centred. In that case the pan starts before the info window opens.
                this.activity.baiduMap.animateMapStatus(newLatLng);
                LandMapActivity.showInfoWindow(this.activity, aroundInfo, marker.getPosition());
            } else {
                // When the map has to move, the info window is opened before the pan starts.
                LandMapActivity.showInfoWindow(this.activity, aroundInfo, marker.getPosition());
                this.activity.baiduMap.animateMapStatus(newLatLng);
            }
        }
        return false;
    }
}
