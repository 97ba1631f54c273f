/*
 * Re-runs the map search when the user finishes panning or zooming, unless the move came from
 * selecting a marker page. statusChanging records that a change started. The activity's
 * markers-loaded flag, set by the page listener, suppresses one search and is cleared after each
 * finish.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.solvivo.app.tudi.activity.MapSearchActivity;

public final class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
	final MapSearchActivity activity;
	boolean statusChanging = false;

	public MapStatusChangeListener(final MapSearchActivity activity) {
		this.activity = activity;
	}

	public final void onMapStatusChangeStart(final MapStatus s) {
		this.statusChanging = true;
	}

	public final void onMapStatusChange(final MapStatus s) {
	}

	public final void onMapStatusChangeFinish(final MapStatus s) {
		if (this.statusChanging && !MapSearchActivity.isMarkersLoaded(this.activity)) {
			// Searches only at zoom 10 or closer. The area filters are reset to the -1/empty
			// map-position state, and the centre and radius from fillCenterAndRadius are passed to
			// MapSearchTask; at lower zooms applyCategoryFilter receives the message instead.
			if (s.zoom >= 10.0F) {
				MapSearchActivity.getBottomBar(this.activity).setVisibility(View.GONE);
				this.activity.areaText.setText("地图位置");
				activity.siftParams.pProvince =  activity.siftParams.pCity = activity.siftParams.pRegion = "-1";
				activity.siftParams.ProvinceName =  activity.siftParams.CityName = activity.siftParams.RegionName = "";

				MapSearchActivity.fillCenterAndRadius(this.activity);
				new MapSearchTask(activity, (byte) 0).execute(new String[] {
						activity.siftParams.mX, activity.siftParams.mY, activity.siftParams.radius
				});
			} else {
				MapSearchActivity.applyCategoryFilter(this.activity, "您的缩放比例已经超过规定范围");
			}
		}

		// Both flags are reset on every finish, so each gesture is judged on its own.
		MapSearchActivity.setMarkersLoaded(this.activity, false);
		this.statusChanging = false;
	}
}
