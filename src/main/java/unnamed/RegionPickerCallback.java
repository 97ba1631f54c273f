/*
 * Wheel scroll listener for the region pickers in SearchActivity. Scrolling sets the activity's
 * searching flag and finishing clears it. The picker type then decides what is refreshed: type
 * 1003 first refills the city wheel for the chosen province and then shows all three levels, and
 * type 1004 shows two.
 */
package unnamed;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

public final class RegionPickerCallback implements WheelScrollListener {
	final SearchActivity activity;
	final int pickerType;
	final String[] items;
	final WheelView provinceWheel;
	final WheelView cityWheel;

	public RegionPickerCallback(SearchActivity activity, int pickerType,
			String[] items, WheelView provinceWheel, WheelView cityWheel) {
		this.activity = activity;
		this.pickerType = pickerType;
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
		switch (this.pickerType) {
		case 1003:
			String str = this.activity.levelItems[this.provinceWheel.currentItem];
			String items;
			// The city wheel always starts with 不限. Cities from regionProvider are added only when
			// the chosen province is not 不限 and its city list is not blank. For example, a list
			// "A;B" gives "不限;A;B".
			if (!str.equals("不限")
					&& !StringUtils.isBlank(this.activity.regionProvider.getCityList(
							SearchActivity.searchType, str))) {
				items = "不限"
						+ ";"
						+ this.activity.regionProvider.getCityList(
								SearchActivity.searchType, str);
			} else {
				items = "不限";
			}
			// wheelItems is replaced before the label is built, because the label indexes it with
			// the city wheel's position.
			this.activity.wheelItems = items.split(";");
			SearchActivity.setupWheel(this.activity, this.cityWheel,
					items.split(";"));
			this.activity.selectItemView
					.setText(this.items[this.activity.wheelView.currentItem]
							+ "-"
							+ this.activity.levelItems[this.provinceWheel.currentItem]
							+ "-"
							+ this.activity.wheelItems[this.cityWheel.currentItem]);
			break;
		case 1004:
			this.activity.selectItemView
					.setText(this.items[this.activity.wheelView.currentItem]
							+ "-"
							+ this.activity.levelItems[this.provinceWheel.currentItem]);

			break;

		}
	}

}
