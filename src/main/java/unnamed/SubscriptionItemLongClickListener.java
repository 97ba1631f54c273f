/*
 * Handles a long press on a subscription row. It looks up the row's Sift by position in the
 * activity's list and passes it to showCancelDialog to confirm the cancellation.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 订阅中心的列表长按监听器
 * 
 * 
 */
public final class SubscriptionItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubscriptionsActivity activity;
	
	public SubscriptionItemLongClickListener(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	@Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Sift sift = (Sift) SubscriptionsActivity.getSiftList(activity).get(position);
		SubscriptionsActivity.showCancelDialog(activity, sift);
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
    }
}
