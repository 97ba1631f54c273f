/*
 * Caches the city row's views; tvGps and ivRelocation are set only for the GPS row layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CityLocateViewHolder {
	// 控件
	TextView tvName;
	TextView tvGps;
	ImageView ivRelocation;
	RelativeLayout rlParent;
	final CityListAdapter adapter;

	public CityLocateViewHolder(CityListAdapter cityListAdapter) {
		adapter = cityListAdapter;
	}
}
