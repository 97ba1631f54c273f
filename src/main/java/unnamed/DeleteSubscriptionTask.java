/*
 * Runs the deletion of one Sift off the UI thread. It calls ApiRequests.subscribeLand with the
 * Sift's sid and the activity's user id. The CheckResult it gets back drives a long toast showing
 * either the server's message or a timeout notice.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**
 * 删除订阅
 * 
 * 
 */
public final class DeleteSubscriptionTask extends AsyncTask {
	final SubscriptionsActivity activity;
	private Sift sift;
	
	private DeleteSubscriptionTask(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	DeleteSubscriptionTask(final SubscriptionsActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
    protected final Object doInBackground(Object... params) {
		// The caller must pass a Sift[] whose first element is the target, as
		// DeleteSubscriptionClickListener does.
		sift = ((Sift[]) params)[0];
		CheckResult result = ApiRequests.subscribeLand(sift.sid, SubscriptionsActivity.getUserId(activity));
		return result;
    }

	@Override
	protected final void onPreExecute() {
    }
	
	@Override
	protected final void onPostExecute(Object o) {
		CheckResult result = (CheckResult) o;
		super.onPostExecute(result);
		if (!isCancelled()) {
			// A null result is reported as a network timeout.
			if (result == null) {
				SubscriptionsActivity.getViewContext(activity);
				CommonUtils.showToastLong("网络连接超时，请稍后再试！");
			} else {
				SubscriptionsActivity.getActivityContext(activity);
				CommonUtils.showToastLong(result.message);
			}
		}
	}
}
