/*
 * Keeps the map in step with the result pager. Selecting page p recentres the map on marker p,
 * restores the previous marker's red icon, paints the new one blue and shows its ordinal. Marker
 * ids and page positions differ by one, so page 0 is marker id 1.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MapSearchActivity;

public final class MarkerPageChangeListener implements ViewPager.OnPageChangeListener {

	final MapSearchActivity activity;

	public MarkerPageChangeListener(final MapSearchActivity activity) {
		this.activity = activity;
	}

	public final void onPageSelected(final int position) {
		// Set before animating so the map-status listener skips the search that the camera move
		// would otherwise trigger.
		MapSearchActivity.setMarkersLoaded(activity, true);
		final Marker marker = activity.markers.get(position);
		final int id = position + 1;
		final MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
		MapSearchActivity.getBaiduMap(activity).animateMapStatus(u);
		if (activity.selectedMarker != null) {
			final Marker m = activity.selectedMarker;
			int label = m.getExtraInfo().getInt("id");
			// Ids 1 to 10 get a numbered icon drawn from a layout, while higher ids share one
			// plain small icon, so id 12 reverts to smallRedIcon.
			if (label < 11) {
				m.setIcon(MapSearchActivity.getNumberedIcon(activity, R.layout.red_poi_mark, m.getExtraInfo().getInt("id")));
			} else {
				m.setIcon(activity.smallRedIcon);
			}
		}

		if (id < 11) {
			marker.setIcon(MapSearchActivity.getNumberedIcon(activity, R.layout.blue_poi_mark, id));
		} else {
			marker.setIcon(activity.smallBlueIcon);
		}

		// Remembered so the next selection can turn it back to red.
		activity.selectedMarker = marker;

		MapSearchActivity.getLandNumView(activity).setText("第" + id + "个");
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageScrollStateChanged(int state) {
	}
}
