/*
 * Keeps the header title of the subscriptions screen in step with the list while it scrolls,
 * showing the type of the topmost visible entry.
 */
package unnamed;

import android.widget.AbsListView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 订阅中心的列表滚动监听器
 * 
 * 
 */
public final class SubscriptionScrollListener implements AbsListView.OnScrollListener {
	final SubscriptionsActivity activity;
	
	public SubscriptionScrollListener(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	@Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

	@Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int currentPositon = firstVisibleItem;
		// Acts only when the first visible row changes, so the header is not set again on every
		// scroll callback.
		if (currentPositon != SubscriptionsActivity.getSelectedPosition(activity)) {
			SubscriptionsActivity.setSelectedPosition(activity, currentPositon);
			// The type string is parsed as an int and is assumed to be numeric.
			activity.setHeaderTitle(Integer.parseInt(((Sift) SubscriptionsActivity.getSiftList(activity).get(currentPositon)).type));
		}
    }
}
