/*
 * Caches the views of one subscription row and its click listener, so a recycled view reuses both
 * and only the listener's position changes.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SubscriptionHolder {
	final SubscriptionAdapter owner;
	TextView titleView;
	TextView msgCountView;
	TextView headerView;
	LinearLayout headerLayout;
	SubscriptionClickListener clickListener;
	TextView lookView;
	TextView modifyView;

	public SubscriptionHolder(SubscriptionAdapter adapter) {
		owner = adapter;
	}

}
