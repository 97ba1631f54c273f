/*
 * Refills the third wheel with district names when the second wheel changes, only for the
 * province-city-district popup (code 1003) and only while no drag is in progress. It uses num as
 * an index into activity.levelItems and stores the result in activity.wheelItems.
 */
package unnamed;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

/**
 * 第二列选项变化时刷新第三列
 */
public final class SearchOptionWheelScrollListener implements WheelItemChangeListener {

	final SearchActivity activity;
	final int position;
	final WheelView wheelView;
	
	public SearchOptionWheelScrollListener(SearchActivity activity, int position, WheelView wheelView) {
		this.activity = activity;
		this.position = position;
		this.wheelView = wheelView;
	}

	@Override
	public final void onWheelChanged(int num) {
		if (!SearchActivity.isSearching(activity)) {
			String itemValue = "";
			String[] wheelItems = null;
			
			switch (position) {
			case 1003:
				// For example, with levelItems ["不限", "X"] and num = 1, the third wheel gets "不限"
				// followed by the districts returned for X.
				itemValue = activity.levelItems[num];
				if (!itemValue.equals("不限") && !StringUtils.isNullOrEmpty(activity.regionProvider.getDistrictNames(SearchActivity.searchType, itemValue))) {
					wheelItems = ("不限" + ";" + activity.regionProvider.getDistrictNames(SearchActivity.searchType, itemValue)).split(";");
				} else {
					// Choosing "不限", or a city with no districts, leaves only "不限".
					wheelItems = "不限".split(";");
				}
				activity.wheelItems = wheelItems;
				
				SearchActivity.setupWheel(activity, wheelView, wheelItems);
				break;
			}
		}
	}

}
