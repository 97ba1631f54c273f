/*
 * Handles a pick in a filter popup for the land-rank fragment. It marks the row as selected, shows
 * the option text, and writes the position into the host's shared sift object. The filter type
 * code decides which sift field changes: 1015 sets the ranking index and sort field, 1006 sets the
 * city or statistics range, and 1014 sets the usage. After any of these three it calls
 * refreshTitle, and any other code only updates the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class FilterItemClickListener2 implements AdapterView.OnItemClickListener {
	final LandRankFragment host;
	final ChooseItemAdapter adapter;
	final TextView label;
	final String[] options;
	final int filterType;

	FilterItemClickListener2(final LandRankFragment host, ChooseItemAdapter adapter2, TextView type_popup_label, String[] type_popup_values, int type) {
		super();
		this.host = host;
		adapter = adapter2;
		label = type_popup_label;
		options = type_popup_values;
		filterType = type;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, int position, final long l) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		label.setText(options[position]);

		switch (filterType) {

		case 1015:
			// The index is kept as a string ("0", "1", …), and RankDataAdapter and RankLoadTask
			// switch on it to choose a column or table.
			host.sift.pIndex = String.valueOf(position);

			// 按选中的指标设置排序字段
			if (host.rankType == 0) {
				// The sort field comes from the label text at this position, not from the position
				// itself. A label with no matching case leaves mOrderName unchanged, and so does
				// any rankType other than 0, 1 or 2.
				switch (host.indexValues[position]) {
				case "成交总价(万元)":
					host.sift.mOrderName = "fClosingCost";
					break;
				case "楼面价(元/㎡)":
					host.sift.mOrderName = "fLandPrice";
					break;
				case "溢价率":
					host.sift.mOrderName = "sPremiumRate";
					break;
				case "规划建筑面积(㎡)":
					host.sift.mOrderName = "fPlanningArea";
					break;
				case "建设用地面积(㎡)":
					host.sift.mOrderName = "fBuildArea";
					break;
				}
			} else if (host.rankType == 1) {
				// The field names for rankType 1 differ from the other types for premium rate,
				// building area and the extra land-sale item. They match the getters
				// RankDataAdapter reads for its column type 1.
				switch (host.indexValues[position]) {
				case "楼面价(元/㎡)":
					host.sift.mOrderName = "fLandPrice";
					break;
				case "溢价率":
					host.sift.mOrderName = "fPremiumRate";
					break;
				case "规划建筑面积(㎡)":
					host.sift.mOrderName = "fPlanningArea";
					break;
				case "土地出让金(万元)":
					host.sift.mOrderName = "fDealPrice";
					break;
				case "建设用地面积(㎡)":
					host.sift.mOrderName = "fLandBuildArea";
					break;
				}
			} 
			else if (host.rankType == 2) {
				// Floor price maps to fFloorPrice here, which is the getter the adapter uses for
				// column type 2.
				switch (host.indexValues[position]) {
				case "成交总价(万元)":
					host.sift.mOrderName = "fClosingCost";
					break;
				case "楼面价(元/㎡)":
					host.sift.mOrderName = "fFloorPrice";
					break;
				case "溢价率":
					host.sift.mOrderName = "fPremiumRate";
					break;
				case "规划建筑面积(㎡)":
					host.sift.mOrderName = "fPlanningArea";
					break;
				case "建设用地面积(㎡)":
					host.sift.mOrderName = "fBuildArea";
					break;
				}
			}

			host.refreshTitle();
			break;

		case 1006:

			// 城市
			if (host.rankType == 1) {
				// For the city-level ranking the same popup sets the statistics range instead of
				// the city. pCity is what RankLoadTask uses as an index into areaValues for
				// rankType 3.
				host.sift.mStatisticsRange = String.valueOf(position);
			}
			else {
				host.sift.pCity = String.valueOf(position);
			}

			host.refreshTitle();
			break;

		case 1014:

			// 用途
			host.sift.pUsages = String.valueOf(position);

			host.refreshTitle();
			break;
		}

	}
}
