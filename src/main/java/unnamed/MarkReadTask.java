/*
 * Tells the server a saved record has been read by sending it to favoriteLand with the action
 * "read" on a background thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class MarkReadTask extends AsyncTask {
	final MyCollectionActivity activity;

	private MarkReadTask(MyCollectionActivity activity) {
		this.activity = activity;
	}

	MarkReadTask(MyCollectionActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only params[0] is used, and CollectionItemClickListener passes a one-element array.
		return markAsRead((MyCollection[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((CheckResult) result);
	}

	private CheckResult markAsRead(MyCollection[] params) {

		MyCollection localMyCollection = params[0];
		CheckResult localCheckResult = null;
		try {
			localCheckResult = ApiRequests.favoriteLand(
					localMyCollection.type,
					localMyCollection.id,
					MyCollectionActivity.getUserId(this.activity),
					localMyCollection.name, "read", localMyCollection.area);
		} catch (Exception localException) {
		}
		return localCheckResult;
	}
}
