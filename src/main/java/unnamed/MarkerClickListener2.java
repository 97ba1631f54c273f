/*
 * Maps a tapped marker to its pager page. Each marker carries an id extra where 0 is the user's
 * own position and n corresponds to page n-1.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.solvivo.app.tudi.activity.MapSearchActivity;

public final class MarkerClickListener2
		implements BaiduMap.OnMarkerClickListener {
	final MapSearchActivity activity;

	public MarkerClickListener2(final MapSearchActivity activity) {
		this.activity = activity;
	}

	public final boolean onMarkerClick(final Marker marker) {
		MapSearchActivity.getBottomBar(this.activity).setVisibility(
				View.VISIBLE);
		int id = marker.getExtraInfo().getInt("id");
		if (id == 0) {
			Toast.makeText(this.activity, "我的位置", Toast.LENGTH_SHORT).show();
		} else if (MapSearchActivity.getPager(this.activity).getCurrentItem() == id - 1) {
			new MarkerPageChangeListener(this.activity).onPageSelected(id - 1);
		} else {
			MapSearchActivity.getPager(this.activity).setCurrentItem(id - 1);
		}
		// Returning false leaves the click unconsumed by this listener.
		return false;
	}
}
