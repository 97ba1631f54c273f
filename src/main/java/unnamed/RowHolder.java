/*
 * Caches one table row's horizontal scroller and its seven text views, so a recycled row is
 * refilled without repeated lookups.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

final class RowHolder {
	final LandDataAdapter adapter;
	HorizontalScrollView scrollView;
	TextView dateText, totalText, transferText,transferDetailText, landUseText,buildingPlanText,priceText;
	RowHolder(LandDataAdapter landDataAdapter) {
		adapter=landDataAdapter;
	}
	
}
