/*
 * Handles clicks on the search screen and always hides the soft keyboard first. Each of the four
 * filter labels builds a semicolon-separated option list and opens a wheel popup with a position
 * code that SearchOptionWheelListener and SearchOptionWheelStateListener switch on. The submit
 * button checks the price and area ranges, saves the filter for the current search type and starts
 * LandZpgActivity. The option keys and region lookups depend on the static
 * SearchActivity.searchType set by SearchRadioCheckedListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandZpgActivity;
import com.solvivo.app.tudi.activity.SearchActivity;

/**
 * 主界面查询点击事件
 */
public final class SearchClickListener2 implements View.OnClickListener {

	final SearchActivity activity;
	
	public SearchClickListener2(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),0);
		
		String values = "";
		TextView selectTextView = null;
		// Every branch that reaches the popup sets its own code, so this starting value is always
		// replaced.
		int position = 1002;
		
        switch (v.getId()) {
	        case R.id.tv_usages:
				position = 1000;
	        	selectTextView = activity.usagesView;
	        	// Options come from kvMap under a key made of the field name and the search type,
	        	// e.g. "usages;2"; for usages one label is renamed before display.
	        	values = activity.kvMap.get("usages;" + SearchActivity.searchType).value.replace("公建及市政用地", "其它用地");
	        	break;
	        case R.id.tv_status:
				position = 1001;
	        	selectTextView = activity.statusView;
	        	values = activity.kvMap.get("status;" + SearchActivity.searchType).value;
	        	break;
	        case R.id.tv_city:
	        	selectTextView = activity.cityView;
	        	// Search type 1 lists area names under code 1004, and other types list province
	        	// names under code 1003; both lists get "不限" in front as the first option.
	        	if (SearchActivity.searchType == 1) {
	        		position = 1004;
					values = "不限" + ";" + activity.regionProvider.getAreaNames();
				} else {
					position = 1003;
					values = "不限" + ";" + activity.regionProvider.getProvinceNames(SearchActivity.searchType);
				}
	        	break;
	        case R.id.tv_remiseways:
				position = 1002;
	        	selectTextView = activity.remiseWaysView;
	        	values = activity.kvMap.get("remiseways;" + SearchActivity.searchType).value;
	        	break;
	        case R.id.btn_sub:
				int priceMin = SearchActivity.getInputValue(activity.priceMinInput);
				int priceMax = SearchActivity.getInputValue(activity.priceMaxInput);

				// If either the price range or the area range fails checkRange, the method returns
				// without saving or navigating.
				if (SearchActivity.checkRange(activity, priceMin, priceMax)) {
					int areaMin = SearchActivity.getInputValue(activity.areaMinInput);
					int areaMax = SearchActivity.getInputValue(activity.areaMaxInput);

					if (SearchActivity.checkRange(activity, areaMin, areaMax)) {
						activity.sift.keyword = activity.searchInput.getText().toString();
						activity.sift.type = String.valueOf(SearchActivity.searchType);
						
						// The filter is saved to the database and cached in siftMap for its search
						// type only when its string form is not empty; navigation happens either
						// way.
						if (!StringUtils.isNullOrEmpty(activity.sift.toString())) {
							activity.secondLevelProvider.saveOrUpdate(activity.sift, "Sift", activity.buildWhereClause());
							activity.siftMap.put(SearchActivity.searchType, activity.sift);
						}
						
						Intent intent = new Intent(SearchActivity.getContext(activity), LandZpgActivity.class);
						intent.putExtra("sift", activity.sift);
						// Null or empty city, province and region names are changed to empty
						// strings.
						activity.sift.CityName = StringUtils.isNullOrEmpty(activity.sift.CityName) ? "" : activity.sift.CityName;
						activity.sift.ProvinceName = StringUtils.isNullOrEmpty(activity.sift.ProvinceName) ? "" : activity.sift.ProvinceName;
						activity.sift.RegionName = StringUtils.isNullOrEmpty(activity.sift.RegionName) ? "" : activity.sift.RegionName;
						intent.putExtra("currentFlag", SearchActivity.searchType);
						intent.putExtra("position", activity.defaultLevelMap);
						intent.putExtra("from", SearchActivity.getFromPage(activity));
						activity.startActivity(intent);
					}
				}
	        	// Returns so that submit never reaches the popup.
	        	return;
	        default:
	        	// Any other view opens the popup with code 1004, no target label and an empty
	        	// option string.
	        	selectTextView = null;
	        	position = 1004;
	        	break;
        }
        
		// For example, "不限;A;B" gives three wheel entries, and an empty string gives a single
		// empty entry.
		SearchActivity.showWheelPopup(activity, position, values.split(";"), selectTextView);
	}

}
