/*
 * Wheel scroll listener for a three-wheel picker in SearchActivity: while a wheel scrolls it sets
 * the activity's searching flag, and when scrolling stops it clears the flag and writes the three
 * current choices, joined by hyphens, into the selection label.
 */
package unnamed;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

public final class AreaPickerCallback implements WheelScrollListener {
	final SearchActivity activity;
	final String[] items;
	final WheelView provinceWheel;
	final WheelView cityWheel;

	public AreaPickerCallback(SearchActivity activity, String[] items,
			WheelView provinceWheel, WheelView cityWheel) {
		this.activity = activity;
		this.items = items;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	@Override
	public final void onScrollingStarted() {
		SearchActivity.setSearching(activity, true);
	}

	@Override
	public final void onScrollingFinished() {
		SearchActivity.setSearching(activity, false);
		// The third part indexes the activity's wheelItems with the city wheel's position, so that
		// array must already hold the city wheel's entries.
		this.activity.selectItemView.setText(this.items[this.activity.wheelView.currentItem]
				+ "-"
				+ this.activity.levelItems[this.provinceWheel.currentItem]
				+ "-"
				+ this.activity.wheelItems[this.cityWheel.currentItem]);
	}

}
