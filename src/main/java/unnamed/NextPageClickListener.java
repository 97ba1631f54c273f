/*
 * Moves the marker pager to the next page, but only when the map holds more than one marker.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MapSearchActivity;

public final class NextPageClickListener implements View.OnClickListener {

	final MapSearchActivity activity;

	public NextPageClickListener(final MapSearchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		if (this.activity.markers.size() > 1) {
			final PagerView pager = MapSearchActivity.getPager(this.activity);
			pager.setCurrentItem(MapSearchActivity.getPager(this.activity).getCurrentItem() + 1);
		}
	}
}
