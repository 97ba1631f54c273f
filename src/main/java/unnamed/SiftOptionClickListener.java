/*
 * Click handler that applies a wheel picker's choice in SearchActivity. It closes the popup, reads
 * the wheels' current positions, and writes the chosen labels and their indexes into the
 * activity's sift. The picker type decides which fields change: 1000 to 1002 are single lists and
 * 1003 to 1006 are region levels. The updated sift is then stored under the current search type in
 * siftMap and siftHistory, and the given text view shows the label with the choices.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.SearchActivity;
import com.solvivo.app.wheel.WheelView;

public final class SiftOptionClickListener implements
		View.OnClickListener {
	final SearchActivity activity;
	final PopupWindow popup;
	final String[] items;
	final int pickerType;
	final WheelView provinceWheel;
	final WheelView cityWheel;
	final TextView textView;
	final String label;

	public SiftOptionClickListener(SearchActivity activity,
			PopupWindow popup, String[] items, int pickerType,
			WheelView provinceWheel, WheelView cityWheel, TextView textView,
			String label) {
		this.activity = activity;
		this.popup = popup;
		this.items = items;
		this.pickerType = pickerType;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.textView = textView;
		this.label = label;
	}

	@Override
	public final void onClick(View arg0) {
		this.popup.dismiss();
		// The first wheel's position is both the index into items and the stored p-field value;
		// for example, position 2 is saved as "2".
		int position = this.activity.wheelView.currentItem;
		this.activity.usagesKey = this.items[position];
		if (this.pickerType == 1003) {
			this.activity.sift.pRegion = String.valueOf(position);
			// For region picks, the second and third wheels' labels are kept in statusKey and
			// remiseWaysKey, which the cases below read; a null label leaves the previous key in
			// place.
			if (this.activity.levelItems[this.provinceWheel.currentItem] != null) {
				this.activity.statusKey = this.activity.levelItems[this.provinceWheel.currentItem];
				this.activity.sift.pProvince = String
						.valueOf(this.provinceWheel.currentItem);
			}
			if (this.activity.wheelItems[this.cityWheel.currentItem] != null) {
				this.activity.remiseWaysKey = this.activity.wheelItems[this.cityWheel.currentItem];
				this.activity.sift.pCity = String.valueOf(this.cityWheel.currentItem);
			}
		} else if (this.pickerType == 1004) {
			this.activity.sift.pRegion = String.valueOf(position);
			if (this.activity.levelItems[this.provinceWheel.currentItem] != null) {
				this.activity.statusKey = this.activity.levelItems[this.provinceWheel.currentItem];
				this.activity.sift.pProvince = String
						.valueOf(this.provinceWheel.currentItem);
			}
		}
		// This default label is replaced in cases 1003, 1004 and 1005, and it is kept for the
		// others.
		this.textView.setText(this.label + " (" + this.activity.usagesKey
				+ ")");
		switch (this.pickerType) {
		case 1000:
			this.activity.sift.usages = this.activity.usagesKey;
			this.activity.sift.pUsages = String.valueOf(position);
			break;
		case 1001:
			this.activity.sift.status = this.activity.usagesKey;
			this.activity.sift.pStatus = String.valueOf(position);
			break;
		case 1002:
			this.activity.sift.remiseways = this.activity.usagesKey;
			this.activity.sift.pRemiseways = String.valueOf(position);
			break;
		case 1003:
			this.activity.sift.RegionName = this.activity.usagesKey;
			this.activity.sift.ProvinceName = this.activity.statusKey;
			this.activity.sift.CityName = this.activity.remiseWaysKey;
			// Picking a higher region level resets both the area name and the area id to empty
			// strings.
			this.activity.sift.AreaName = "";
			// region table depends on the search type
			String table = "tdzr";
			// Search type 3 reads table xmzr; type 2 and any other type keep tdzr.
			switch (SearchActivity.searchType) {
			case 2:
				table = "tdzr";
				break;
			case 3:
				table = "xmzr";
				break;
			default:
				break;
			}
			// Single quotes in the region name are doubled, so the name stays one SQL string
			// literal.
			this.activity.sift.region = this.activity.regionProvider
					.queryString("SELECT RegionID FROM "
							+ table
							+ " where Level='1'" + " and RegionName='"
							+ String.valueOf(this.activity.usagesKey).replace("'", "''") + "'");
			// Province and city ids are looked up by name through regionProvider for the current
			// search type.
			this.activity.sift.province = this.activity.regionProvider.getProvinceId(
					SearchActivity.searchType, this.activity.statusKey);
			this.activity.sift.city = this.activity.regionProvider.getCityId(
					SearchActivity.searchType, this.activity.remiseWaysKey);
			this.activity.sift.area = "";
			this.textView.setText(this.label + " (" + this.activity.usagesKey
					+ ") " + "(" + this.activity.statusKey + ")" + "("
					+ this.activity.remiseWaysKey + ")");
			break;

		case 1004:
			// For type 1004 the first wheel holds provinces and the second holds cities, so
			// usagesKey and statusKey become the province and city names.
			this.activity.sift.ProvinceName = this.activity.usagesKey;
			this.activity.sift.CityName = this.activity.statusKey;
			this.activity.sift.AreaName = "";
			this.activity.sift.province = this.activity.regionProvider.getProvinceId(
					SearchActivity.searchType, this.activity.usagesKey);
			this.activity.sift.city = this.activity.regionProvider.getCityId(
					SearchActivity.searchType, this.activity.statusKey);
			this.activity.sift.area = "";
			this.textView.setText(this.label + " (" + this.activity.usagesKey
					+ ") " + "(" + this.activity.statusKey + ")");
			break;
		case 1005:
			this.activity.sift.CityName = this.activity.usagesKey;
			this.activity.sift.AreaName = "";
			this.activity.sift.city = this.activity.regionProvider.getCityId(
					SearchActivity.searchType, this.activity.usagesKey);
			this.activity.sift.area = "";
			// The city-level label is built from the whole sift through getRegionText, not from
			// the picked name alone.
			this.textView.setText(this.label + " ("
					+ SearchActivity.getRegionText(this.activity.sift) + ")");
			break;
		case 1006:
			// An area pick sets only the area name; the label stays the default set above.
			this.activity.sift.AreaName = this.activity.usagesKey;
			break;
		}
		this.activity.siftMap.put(SearchActivity.searchType,
				this.activity.sift);
		this.activity.siftHistory.put(
				SearchActivity.searchType, this.activity.sift);
	}

}
