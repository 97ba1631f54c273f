/*
 * Holds the views of one area row, found once at inflation and kept in the row view's tag so that
 * recycled rows skip the lookups.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AreaViewHolder {
	final AreaListAdapter adapter;
	TextView titleText;
	TextView subtitleText;
	LinearLayout dataContainer;
	HorizontalScrollView scrollView;

	AreaViewHolder(AreaListAdapter adapter) {
		this.adapter = adapter;
	}
}
