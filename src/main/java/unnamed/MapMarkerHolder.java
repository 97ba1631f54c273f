package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one land card in the map's marker pager.
 */
final class MapMarkerHolder {
	/**
	 * Set once; the view fields stay null until the adapter fills them.
	 */
	final MapMarkerAdapter adapter;
	TextView nameView, addressView, areaView, purposeView, timeView, distanceView, remiseView, aroundView;
	ImageView stateView, picView;

	MapMarkerHolder(MapMarkerAdapter adapter) {
		this.adapter = adapter;
	}
}
