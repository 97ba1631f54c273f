/*
 * Refills the second wheel when the first wheel's selection changes, but only while no drag is in
 * progress. Code 1003 loads the city names for the selected province and code 1004 the district
 * names for the selected area; other codes change nothing. It reads the selection from
 * activity.wheelView.currentIndex rather than the num argument, and stores the new list in
 * activity.levelItems, where SearchOptionWheelScrollListener indexes it.
 */
package unnamed;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

/**
 * 第一列选项变化时刷新第二列
 */
public final class SearchOptionWheelListener implements WheelItemChangeListener {

	final SearchActivity activity;
	final int position;
	final String[] items;
	final WheelView wheelView;
	
	public SearchOptionWheelListener(SearchActivity activity, int position, String[] items, WheelView wheelView) {
		this.activity = activity;
		this.position = position;
		this.items = items;
		this.wheelView = wheelView;
	}
	
	@Override
	public final void onWheelChanged(int num) {
		// SearchOptionWheelStateListener sets the searching flag when a scroll starts, so updates
		// wait until onScrollEnd recomputes everything.
		if (!SearchActivity.isSearching(activity)) {
			String itemValue = "";
			String[] levelItems;
			
			switch (position) {
			case 1003:
				itemValue = items[activity.wheelView.currentIndex];
				// The list is only "不限" when that entry itself is selected or the lookup returns
				// nothing; otherwise "不限" is placed in front of the looked-up names.
				if (!itemValue.equals("不限") && !StringUtils.isNullOrEmpty(activity.regionProvider.getCityNames(SearchActivity.searchType, itemValue))) {
					levelItems = ("不限" + ";" + activity.regionProvider.getCityNames(SearchActivity.searchType, itemValue)).split(";");
				} else {
					levelItems = "不限".split(";");
				}
				activity.levelItems = levelItems;
				
				SearchActivity.setupWheel(activity, wheelView, levelItems);
				break;
			case 1004:
				levelItems = null;
				
				if (items[activity.wheelView.currentIndex].equals("不限") || StringUtils.isNullOrEmpty(activity.regionProvider.getDistrictNames(SearchActivity.searchType, items[activity.wheelView.currentIndex]))) {
					levelItems = "不限".split(";");
				} else {
					levelItems = ("不限" + ";" + activity.regionProvider.getDistrictNames(SearchActivity.searchType, items[activity.wheelView.currentIndex])).split(";");
				}
				activity.levelItems = levelItems;
				
				SearchActivity.setupWheel(activity, wheelView, levelItems);
				break;
			}
		}
	}

}
