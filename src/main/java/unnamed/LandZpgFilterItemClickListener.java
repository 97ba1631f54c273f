/*
 * Handles a pick in the location filter list: it highlights the tapped row, shows the option text
 * and updates the activity's sift filter before reloading. Sub-filter type 1005 stores the
 * position as pCity, and 1006 stores it as pArea. Any other type only updates the highlight and
 * the text. In every case the sift is then stored in siftByProvince under the current flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgFilterItemClickListener implements
		AdapterView.OnItemClickListener {

	public LandZpgFilterItemClickListener(LandZpgActivity activity,
			TextView textview) {
		this.activity = activity;
		this.textView = textview;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		String s;
		// The previously selected row is kept in the ListView's tag, so its highlight can be
		// cleared before the new row is marked.
		if (((ListView) adapterview).getTag() != null)
			((View) ((ListView) adapterview).getTag())
					.setBackgroundDrawable(null);
		((ListView) adapterview).setTag(view);
		view.setBackgroundResource(R.drawable.choose_item_selected);
		// Position i indexes cityOptions, so that array must line up with the adapter's rows.
		s = activity.cityOptions[i];
		textView.setText(s);
		switch (LandZpgActivity.getSubFilterType(activity)) {
		case 1005:
			activity.sift.pRegion = String.valueOf(LandZpgActivity
					.getRegionPos(activity));
			activity.sift.pProvince = String.valueOf(LandZpgActivity
					.getProvincePos(activity));
			activity.sift.pCity = String.valueOf(i);
			// 不限 ("no limit") widens the filter to the whole province, keeping only ProvinceName.
			if (s.equals("不限")) {
				activity.sift.RegionName = "";
				activity.sift.ProvinceName = LandZpgActivity.getProvinceName(activity);
				activity.sift.CityName = "";
				textView.setText(LandZpgActivity
						.getDisplayLocation(activity.sift));
			} else {
				// A specific city clears the region and province names, so only CityName narrows
				// the query.
				activity.sift.ProvinceName = activity.sift.RegionName = "";
				activity.sift.CityName = s;
				textView.setText(LandZpgActivity
						.getDisplayLocation(activity.sift));
				activity.sift.CityName = s;
			}
			activity.reload();
			break;

		case 1006:
			activity.sift.pProvince = String.valueOf(LandZpgActivity
					.getProvincePos(activity));
			activity.sift.pCity = String.valueOf(LandZpgActivity.getCityIdx(activity));
			activity.sift.pArea = String.valueOf(i);
			// 不限 keeps the city and clears the area. Both branches also clear mX, radius and mY,
			// which drops any nearby search.
			if (s.equals("不限")) {
				activity.sift.RegionName = "";
				activity.sift.ProvinceName = "";
				activity.sift.CityName = LandZpgActivity.getCityName(activity);
				activity.sift.AreaName = "";
				activity.sift.mX = activity.sift.radius = activity.sift.mY = "";
				textView.setText(LandZpgActivity
						.getDisplayLocation(activity.sift));
			} else {
				activity.sift.RegionName = "";
				activity.sift.ProvinceName = LandZpgActivity.getProvinceName(activity);
				activity.sift.CityName = LandZpgActivity.getCityName(activity);
				activity.sift.AreaName = s;
				activity.sift.mX = activity.sift.radius = activity.sift.mY = "";
				textView.setText(LandZpgActivity.getAreaName(activity.sift));
			}
			activity.reload();
			break;

		default:
			break;
		}
		activity.siftByProvince.put(LandZpgActivity.getCurrentFlag(activity),
				activity.sift);
	}

	final LandZpgActivity activity;
	final TextView textView;

}
