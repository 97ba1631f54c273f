/*
 * Handles a tap on a subscription row by starting a SiftLoadTask with the tapped position as its
 * only argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 订阅中心的列表点击监听器
 * 
 * 
 */
public final class SubscriptionItemClickListener2 implements AdapterView.OnItemClickListener{
	final SubscriptionsActivity activity;
	
	public SubscriptionItemClickListener2(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is passed boxed in a one-element Integer array.
		new SiftLoadTask(activity, (byte) 0).execute(new Integer[]{position});
    }
}
