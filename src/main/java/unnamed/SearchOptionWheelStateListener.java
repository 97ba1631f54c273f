/*
 * Tracks dragging of the first wheel. onScrollStart sets the searching flag that mutes the change
 * listeners, and onScrollEnd clears it, rebuilds the following wheels from the final first-wheel
 * value and writes the combined choice to selectItemView. The items field holds the first wheel's
 * options, which are indexed by activity.wheelView.currentIndex.
 */
package unnamed;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

/**
 * 第一列滑动状态监听器
 */
public final class SearchOptionWheelStateListener implements WheelScrollStateListener {

	final SearchActivity activity;
	final int position;
	final String[] items;
	final WheelView wheelView;
	final WheelView wheelView2;
	
	public SearchOptionWheelStateListener(SearchActivity activity, int position, String[] items, WheelView wheelView, WheelView wheelView2) {
		this.activity = activity;
		this.position = position;
		this.items = items;
		this.wheelView = wheelView;
		this.wheelView2 = wheelView2;
	}
	
	@Override
	public final void onScrollStart() {
		SearchActivity.setSearching(activity, true);
	}
	
	/**
	 * 滑动停止后刷新后续列选项并更新选中文字
	 */
	@Override
	public final void onScrollEnd() {
		SearchActivity.setSearching(activity, false);
		String itemValue = "";
		// This local hides the items field, so the first-wheel options are read through this.items
		// below.
		String[] items = null;
		
		switch (position) {
		case 1003:
			itemValue = this.items[activity.wheelView.currentIndex];
			if (!itemValue.equals("不限") && !StringUtils.isNullOrEmpty(activity.regionProvider.getCityNames(SearchActivity.searchType, itemValue))) {
				items = ("不限" + ";" + activity.regionProvider.getCityNames(SearchActivity.searchType, itemValue)).split(";");
			} else {
				items = "不限".split(";");
			}
			activity.levelItems = items;
			
			
			// The third-level list is also looked up with the first-wheel value, itemValue.
			if (!itemValue.equals("不限") && !StringUtils.isNullOrEmpty(activity.regionProvider.getDistrictNames(SearchActivity.searchType, itemValue))) {
				items = ("不限" + ";" + activity.regionProvider.getDistrictNames(SearchActivity.searchType, itemValue)).split(";");
			} else {
				items = "不限".split(";");
			}
			activity.wheelItems = items;
			
			
			// Only the second wheel's options are reset here; the third wheel is moved to index 1
			// when it has entries beyond "不限", otherwise to 0.
			SearchActivity.setupWheel(activity, wheelView, activity.levelItems);
			wheelView2.setCurrentItem(activity.wheelItems.length > 1 ? 1 : 0);
			// Each level shows index 1 when its list has more than "不限", otherwise "不限"; e.g. P
			// with ["不限","C1"] and ["不限","D1"] shows "P-C1-D1".
			activity.selectItemView.setText(this.items[activity.wheelView.currentIndex] + "-" + activity.levelItems[activity.levelItems.length > 1 ? 1 : 0] + "-" + activity.wheelItems[activity.wheelItems.length > 1 ? 1 : 0]);
			break;
		case 1004:
			itemValue = "";
			if (this.items[activity.wheelView.currentIndex].equals("不限") || StringUtils.isNullOrEmpty(activity.regionProvider.getDistrictNames(SearchActivity.searchType, this.items[activity.wheelView.currentIndex]))) {
				items = "不限".split(";");
			} else {
				items = ("不限" + ";" + activity.regionProvider.getDistrictNames(SearchActivity.searchType, this.items[activity.wheelView.currentIndex])).split(";");
			}
			SearchActivity.setupWheel(activity, wheelView, items);
			activity.levelItems = items;
			
			// Two-level text, e.g. area A with districts ["不限","D1"] shows "A-D1".
			activity.selectItemView.setText(this.items[activity.wheelView.currentIndex] + "-" + activity.levelItems[activity.levelItems.length > 1 ? 1 : 0]);
			break;
		default:
			// Single-column popups show only the first wheel's value.
			activity.selectItemView.setText(this.items[activity.wheelView.currentIndex]);
			break;
		}
	}
	
}
